/*
 * Checks what JSBridge's calls do through the log lines that the Adjust, AppLovin and ConchJNI
 * classes on the test classpath write: tracked events under tag Adjust, shown full-screen ads
 * under AppLovinSdk and scripts handed to the game under ConchJNI. Each test starts from a new
 * AdHelp and a started MainActivity. Those ad classes post SDK start-up and ad loads to the main
 * looper, so the tests idle the looper before asserting on results.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elriza.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The game's calls into JSBridge on a started app; JSBridge's first-time flags live on between tests,
// so each one-time event is reported by one test only.
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    private MainActivity activity;

    @Before
    public void start() {
        // AdHelp.Instance is static, so without a new one a test would see the ads, views and
        // click flag left by the test before.
        AdHelp.Instance = new AdHelp();
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the posted SDK start-up and first loads, so ads are loaded before a test asks for
        // them.
        idle();
    }

    @Test
    public void startPlacesTheBannerHiddenAndMarksOnlyTheFirstStartAsNew() {
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_view)).getChildCount());
        assertEquals(View.GONE, banner().getVisibility());
        assertTrue(JSBridge.getISNewUser());
        // A second start of the activity in the same process ends the new-user state.
        Robolectric.setupActivity(MainActivity.class);
        assertFalse(JSBridge.getISNewUser());
    }

    @Test
    public void oneTimeEventsGoOnceAndOnlyForANewUserOthersEveryTime() {
        // Event 0 is one-time, so its second report is dropped; event 6 is tracked on each call,
        // giving the counts 1 and 2 below.
        JSBridge.report(0);
        JSBridge.report(0);
        JSBridge.report(6);
        JSBridge.report(6);
        idle();
        assertEquals(1, reports(R.string.event_game_loaded_id));
        assertEquals(2, reports(R.string.event_reward_clicks_id));
        // After this second start the user is no longer new, so the one-time event 1 is not
        // tracked at all.
        Robolectric.setupActivity(MainActivity.class);
        JSBridge.report(1);
        idle();
        assertEquals(0, reports(R.string.event_game_start_id));
    }

    @Test
    public void bannerShowsAndHidesAndClicksOnItAndTheNativeAdAreReported() {
        JSBridge.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        JSBridge.hideBanner();
        idle();
        assertEquals(View.GONE, banner().getVisibility());
        JSBridge.showBanner2();
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        // Clicks on the native ad's call-to-action and on the banner share two events: one tracked
        // per click, one tracked once while AdHelp.clicked is unset.
        View nativeCta = AdHelp.Instance.nativeAdView.findViewById(R.id.cta_button);
        nativeCta.performClick();
        nativeCta.performClick();
        AdHelp.Instance.clicked = false; // as on the app's next run
        banner().performClick();
        banner().performClick();
        // Two native and two banner clicks give 4 per-click events, and 2 once-events because
        // clicked was reset between the pairs.
        assertEquals(2, reports(R.string.event_ban_nav_click_id));
        assertEquals(4, reports(R.string.event_ban_nav_clicks_id));
    }

    @Test
    public void nativeAdShowsOverTheBannerWithItsMarginAndTheNextLoadsWhenClosed() {
        JSBridge.showBanner();
        JSBridge.showNative(30);
        idle();
        // The native ad takes the banner's place, so showing it hides the banner.
        assertEquals(View.GONE, banner().getVisibility());
        View ad = nativeLayout().getChildAt(0);
        // showNative's argument becomes the ad view's bottom margin in the native layout: 30 here.
        assertEquals(30, ((FrameLayout.LayoutParams) ad.getLayoutParams()).bottomMargin);
        // Closing removes the ad view and starts the next load, so the next showNative shows a
        // different view.
        ad.findViewById(R.id.close_btn).performClick();
        idle();
        assertEquals(0, nativeLayout().getChildCount());
        JSBridge.showNative(30);
        idle();
        assertNotSame(ad, nativeLayout().getChildAt(0));
        JSBridge.hideNative();
        idle();
        assertEquals(0, nativeLayout().getChildCount());
    }

    @Test
    public void rewardedVideoReportsAndCallsBackAndIsNotReadyUntilTheNextLoads() {
        // The first call shows the loaded ad; the second comes before the next ad has loaded and
        // gets the toast; after idling, the third shows the reloaded ad.
        JSBridge.showRewardAd();
        JSBridge.showRewardAd();
        idle();
        assertEquals("No advertising", ShadowToast.getTextOfLatestToast());
        JSBridge.showRewardAd();
        idle();
        // Over the two shows, the one-time show and click events count 1 and the per-show ones 2.
        assertEquals(1, reports(R.string.event_reward_show_id));
        assertEquals(2, reports(R.string.event_reward_shows_id));
        assertEquals(1, reports(R.string.event_reward_click_id));
        assertEquals(2, reports(R.string.event_reward_clicks_id));
        String completed = "RunJS: window.JSAndroid.VideoCallBack(1)";
        String closed = "RunJS: window.JSAndroid.VideoCallBack(0)";
        // Each of the two shows must hand the game VideoCallBack(1) and then VideoCallBack(0), so
        // the list holds that pair twice.
        assertEquals(Arrays.asList(completed, closed, completed, closed), messages("ConchJNI"));
    }

    @Test
    public void interstitialShowsWhenReadyAndTheNextLoadsAfterItCloses() {
        // The idle between the calls lets the next interstitial load after the first closes, so
        // both calls show an ad.
        JSBridge.showInterstitialAd();
        idle();
        JSBridge.showInterstitialAd();
        idle();
        String shown = "showAd: " + activity.getString(R.string.interstitial_id);
        assertEquals(2, Collections.frequency(messages("AppLovinSdk"), shown));
    }

    @Test
    public void adsAskedForBeforeTheSdkIsReadyAreNotShown() {
        // Init with no idle leaves the posted SDK start-up unrun, so all three requests come
        // before the SDK is ready.
        AdHelp.Instance = new AdHelp();
        AdHelp.Instance.Init(activity);
        AdHelp.Instance.showBannerAd();
        AdHelp.Instance.showRewardedAd();
        AdHelp.Instance.showInterstitialAd();
        idle();
        assertEquals("No advertising", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsThatFailToLoadOfflineLoadAgainLater() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the AppLovin ad loads here fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdHelp.Instance = new AdHelp();
        // A new AdHelp and activity, so the first loads happen while offline.
        activity = Robolectric.setupActivity(MainActivity.class);
        JSBridge.showRewardAd();
        idle();
        assertEquals("No advertising", ShadowToast.getTextOfLatestToast());
        // Restores the network, then lets a minute of main-looper time pass; the test expects the
        // reloads after the failed loads to run and succeed within it.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        JSBridge.showNative(0);
        JSBridge.showRewardAd();
        JSBridge.showInterstitialAd();
        idle();
        assertEquals(1, nativeLayout().getChildCount());
        assertTrue(messages("AppLovinSdk").containsAll(Arrays.asList("showAd: " + activity.getString(R.string.reward_id),
                "showAd: " + activity.getString(R.string.interstitial_id))));
    }

    @Test
    public void shakeVibratesFor100ms() {
        JSBridge.shake();
        idle();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void callbacksHandTheGameItsScripts() {
        // No idle: the callbacks hand the game their script at once, with their argument in it.
        JSBridge.interstitialAdCallback(1);
        JSBridge.BannerCallback(2);
        assertEquals(Arrays.asList("RunJS: window.JSAndroid.interstitialAdCallback(1)",
                "RunJS: window.JSAndroid.BannerCallback(2)"), messages("ConchJNI"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view that start() places as banner_view's only child.
     */
    private View banner() {
        return ((ViewGroup) activity.findViewById(R.id.banner_view)).getChildAt(0);
    }

    private ViewGroup nativeLayout() {
        return activity.findViewById(R.id.native_ad_layout);
    }

    // How often Adjust tracked the event whose token is this string of strings.xml.
    private int reports(int tokenId) {
        // The token is read from the activity's resources, so the count follows whatever
        // strings.xml holds.
        return Collections.frequency(messages("Adjust"), "trackEvent: " + activity.getString(tokenId));
    }

    /**
     * The tag's log messages in the order they were written during this test.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }
}
