/*
 * Shows AppLovin MAX ads (rewarded, interstitial, native and banner) in an Android game and
 * reports fixed analytics events to Adjust. A single shared instance is set up through Init, which
 * keeps the activity, builds the event-to-token map, marks whether this is a first run, and starts
 * the SDK. Each ad format loads only after SDK initialization completes, and its listener reloads
 * it after it is hidden or fails, with exponential backoff. JSBridge posts the game's requests
 * onto the main thread and calls the show, hide and Report methods; results go back through
 * JSBridge callbacks.
 */
package demo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.elriza.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdHelp {


    /**
     * Both full-screen ad objects are created once in their load methods and reused, with loadAd
     * called again from their listeners.
     */
    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;

    /**
     * Retry counter that both the rewarded and the interstitial listeners increment on load
     * failure, and that a successful load of either resets to zero.
     */
    private int retryAttempt;
    private int nativeRetryAttempt;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    /**
     * The ad shown before the newest load, kept so hideNativeAd can destroy it through the loader.
     */
    private MaxAd preNativeAd;
    private Activity activity;
    private MaxAdView adView;
    /**
     * Created when the class loads, but it is not usable until Init has stored an activity,
     * because every load and show call reads it.
     */
    public static AdHelp Instance = new AdHelp();
    private static final String TAG="ZS";
    public static Map<EventId, String> eventIdMap;
    MaxNativeAdView nativeAdView;
    /**
     * True from the first loadNativeAd call until a native ad loads; hideNativeAd skips a reload
     * while it is set.
     */
    boolean nativeLoading = false;
    boolean nativeShowed = false;
    /**
     * Shared by the banner and native click listeners, so only the first click on either reports
     * the first-click event.
     */
    boolean clicked = false;
    /**
     * firstReward guards the first-show event and firstRewardComplate the first-completion event;
     * both last only for this process.
     */
    boolean firstReward = false;
    boolean firstRewardComplate = false;
    /**
     * The order matters: the event map must exist before any listener can call Report, and the SDK
     * must be initialized before any ad loads.
     */
    public void Init(Activity activity) {
        this.activity = activity;
       initEventMap();

        AdSettings.setDataProcessingOptions(new String[]{});

        applovinInit();

           setNewUser("flag");
    }

    private void initEventMap()
    {
        // Rebuilt on every Init call; each event maps to an Adjust event token read from string
        // resources.
        AdHelp.eventIdMap = new HashMap<EventId, String>() {{
            put(EventId.GAME_FIRST_LOADED, activity.getString(R.string.event_game_loaded_id));
            put(EventId.GAME_FIRST_START, activity.getString(R.string.event_game_start_id));
            put(EventId.LEVEL_FIRST_1, activity.getString(R.string.event_level_1_id));
            put(EventId.LEVEL_FIRST_FAIL, activity.getString(R.string.event_level_fail_id));


            put(EventId.REWARD_FIRST_CLICK, activity.getString(R.string.event_reward_click_id));
            put(EventId.REWARD_FIRST_SHOW, activity.getString(R.string.event_reward_show_id));
            put(EventId.REWARD_CLICKS, activity.getString(R.string.event_reward_clicks_id));
            put(EventId.REWARD_SHOWS, activity.getString(R.string.event_reward_shows_id));


            put(EventId.BAN_BAV_FIRST_CLICK, activity.getString(R.string.event_ban_nav_click_id));
            put(EventId.BAN_BAV_CLICKS, activity.getString(R.string.event_ban_nav_clicks_id));


        }};
    }

    /**
     * Treats an empty marker file in the app's private files directory as proof of an earlier
     * launch. On the first launch the file is missing, so it is created and isNew becomes true;
     * later launches find it and set false. If file access throws, the exception is swallowed and
     * isNew keeps its prior value, which starts as true.
     */
    void setNewUser(String flag){
        try {

            File file=new File(activity.getFilesDir(),flag);
            if (!file.exists()){
                file.createNewFile();

                JSBridge.isNew=true;
            }else {
                JSBridge.isNew=false;
            }
            Log.i(TAG, "setNewUser: "+JSBridge.isNew);
        }catch (Exception e){
            
        }
    }

    private void applovinInit() {
        // The mediation provider is set on the SDK instance before initializeSdk so that MAX
        // mediation is used for all later loads.
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // No ad is requested before this callback, so every ad object is created only
                // after the SDK is ready.
                loadRewardedAd();
                loadInterstitialAd();
                loadNativeAd();
                loadBanner();
            }
        } );
    }
    /**
     * The loader is created once here; later reloads from hideNativeAd and the retry path reuse it
     * with a fresh template view.
     */
    void loadNativeAd() {

        nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.native_id), activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Keep the previous ad so it can be destroyed when the native view is hidden.
                Log.i(TAG, "onNativeAdLoaded: ");
                // The previous ad moves into preNativeAd only when there is one, so the very first
                // load leaves preNativeAd null.
                if (AdHelp.this.nativeAd != null)
                    preNativeAd = nativeAd;

                AdHelp.this.nativeAd = ad;
                // Stores the view the SDK filled; showNativeAd attaches this view, so it stays
                // null until the first successful load.
                AdHelp.this.nativeAdView = nativeAdView;
                AdHelp.this.nativeLoading = false;
                nativeRetryAttempt = 0;

            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // Native ad load failed
                // load again after 2, 4 ... up to 64 seconds
                nativeRetryAttempt++;
                // Delay is 1000 ms shifted by the attempt count, capped at 6: attempt 1 waits 2000
                // ms, attempt 3 waits 8000 ms, and attempt 6 or later waits 64000 ms.
                JSBridge.m_Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each retry needs a new view inflated from the template, as every load is
                        // given its own view.
                        nativeAdLoader.loadAd(createNativeAdView());
                    }
                }, 1000L << Math.min(6, nativeRetryAttempt));
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                if (!clicked) {
                    Report(EventId.BAN_BAV_FIRST_CLICK);
                    clicked = true;
                }

                Report(EventId.BAN_BAV_CLICKS);
            }
        });
        nativeLoading = true;

        nativeAdLoader.loadAd(createNativeAdView());
        Log.i(TAG, "loadNativeAd: ");
    }

    /**
     * Binds the native_template layout's title, body, advertiser, icon, media and call-to-action
     * views so the SDK can fill them with ad content.
     */
    private MaxNativeAdView createNativeAdView()
    {
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.native_template )
                .setTitleTextViewId( R.id.title_text_view )
                .setBodyTextViewId( R.id.body_text_view )
                .setAdvertiserTextViewId( R.id.advertiser_textView )
                .setIconImageViewId( R.id.icon_image_view )
                .setMediaContentViewGroupId( R.id.media_view_container )
                .setCallToActionButtonId( R.id.cta_button )
                .build();
        return new MaxNativeAdView( binder, activity );
    }

    /**
     * The banner is hidden first so it and the native ad are never visible together; if no native
     * ad has loaded yet the call returns after hiding the banner.
     */
    public void showNativeAd(int margin) {
        hideBannerAd();
        if (nativeAdView == null)
            return;
        Log.i(TAG, "showNativeAd: "+margin);
        FrameLayout layout = activity.findViewById(R.id.native_ad_layout);
        // Clears the container in case the same view or an older one is still attached, since a
        // view can have only one parent.
        layout.removeAllViews();

      // The template's close button, when present, lets the user dismiss the ad through
      // hideNativeAd.
      ImageView imgView=  nativeAdView.findViewById(R.id.close_btn);
      if (imgView!=null)
          imgView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              hideNativeAd();
          }
      });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is in pixels; the view spans the container width and sits above the given
        // bottom offset.
        lp.bottomMargin=margin;
        nativeAdView.setLayoutParams(lp);
        layout.addView(nativeAdView);
        nativeShowed = true;
    }

    public void hideNativeAd() {
        Log.i(TAG, "hideNativeAd: ");
        FrameLayout layout = activity.findViewById(R.id.native_ad_layout);
        layout.removeAllViews();
        // A new ad is requested only after one has actually been shown and no load is pending, so
        // repeated hides without a show do not trigger extra loads.
        if (!nativeLoading && nativeShowed) {
            nativeAdLoader.loadAd(createNativeAdView());
        }
        // Destroys the ad that the latest load replaced, not the one currently held in nativeAd.
        if (preNativeAd != null)
            nativeAdLoader.destroy(preNativeAd);
        nativeShowed = false;
    }

    /**
     * Creates the banner view once, inserts it into the banner_view container hidden, and starts
     * loading; showBannerAd and hideBannerAd later just toggle visibility and auto-refresh.
     */
    public void loadBanner() {
        adView = new MaxAdView( activity.getString(R.string.banner_id), activity );
        // Banner height comes from a dimension resource, converted to whole pixels for the layout
        // params.
        int height=activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (!clicked) {
                    Report(EventId.BAN_BAV_FIRST_CLICK);
                    clicked = true;
                }

                Report(EventId.BAN_BAV_CLICKS);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);

        adView.setLayoutParams(lp);
        ViewGroup view=activity.findViewById(R.id.banner_view);
        // Starts hidden so the banner stays invisible until the game requests it, even though
        // loading begins right away.
        adView.setVisibility(View.GONE);
        view.addView(adView);
        adView.loadAd();

    }

    public void showBannerAd() {
        Log.i(TAG, "showBannerAd: ");
        if (adView==null)
            return;
        adView.setVisibility(View.VISIBLE);
        // Auto-refresh runs only while visible; hideBannerAd stops it again.
        adView.startAutoRefresh();
    }

    public void hideBannerAd() {
        if (adView==null)
            return;
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    void loadRewardedAd() {


        // Gets the SDK's rewarded ad object for the reward unit and attaches the listener before
        // the first load.
        rewardedAd = MaxRewardedAd.getInstance(activity.getString(R.string.reward_id), activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {

                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                retryAttempt++;
                // Uses the same 2 to 64 second backoff as the other formats, but reads the counter
                // it shares with the interstitial listener.
                JSBridge.m_Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd();
                    }
                }, 1000L << Math.min(6, retryAttempt));
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {

                // Sends 0 to the game whenever the ad closes, so after a completed video the game
                // receives 1 and then 0, and after an early close only 0.
                JSBridge.RewardCallback(0);
                rewardedAd.loadAd();

            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // Rewarded ad failed to display; load the next one.

                rewardedAd.loadAd();

            }

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
            }

            @Override
            public void onRewardedVideoStarted(final MaxAd ad) {  }


            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {
                // Completing the video is what counts as a reward click here: the first completion
                // reports the first-click event, and every completion reports the clicks event and
                // a 1 result to the game.
                if (!firstRewardComplate) {
                    Report(EventId.REWARD_FIRST_CLICK);
                    firstRewardComplate = true;
                }

                Report(EventId.REWARD_CLICKS);
                JSBridge.RewardCallback(1);
            }
        });

        // load the first rewarded ad
        rewardedAd.loadAd();
        Log.i(TAG, "loadRewardedAd: ");
    }

    void showRewardedAd() {

        // Show events are reported only when an ad is actually ready; otherwise the user sees a
        // toast and no game callback is sent.
        if (rewardedAd != null && rewardedAd.isReady()) {
            if (!firstReward) {
                Report(EventId.REWARD_FIRST_SHOW);
                firstReward = true;
            }

            Report(EventId.REWARD_SHOWS);
            rewardedAd.showAd();
        } else {

            Toast.makeText(activity.getBaseContext(), "No advertising", Toast.LENGTH_LONG).show();

        }
        Log.i(TAG, "showRewardedAd: ");
    }



    public void loadInterstitialAd() {

        Log.i(TAG, "loadInterstitialAd: ");

        // A new interstitial object is built on every call to this method, replacing the field.
        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.interstitial_id), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

                // Reset retry attempt
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.i(TAG, "onInterstitialAdLoadFailed: ");
                retryAttempt++;
                // Backoff delay as for the other formats: 2000 ms after the first failure,
                // doubling up to 64000 ms.
                JSBridge.m_Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, 1000L << Math.min(6, retryAttempt));
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad) {
                // Interstitial ad is hidden. Pre-load the next ad

                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                interstitialAd.loadAd();
            }
        });

        // Load the first ad
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {


            // When no interstitial is ready the call does nothing, and the game gets no notice.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            }


        Log.i(TAG, "showInterstitialAd: ");
    }
    /**
     * Looks up the event token for the id in the map built by Init and sends it to Adjust as a
     * single event.
     */
    public void Report(EventId id) {


        String eventId = AdHelp.eventIdMap.get(id);
        AdjustEvent event = new AdjustEvent(eventId);
        Adjust.trackEvent(event);
        Log.i(TAG, "Report: " + eventId);

    }
}
