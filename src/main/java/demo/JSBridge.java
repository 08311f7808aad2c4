/*
 * Connects the game's JavaScript layer to native code: static methods called by the game post ad
 * and vibration requests onto the main thread, and static callbacks send results back by running
 * JavaScript through ConchJNI. Numeric event codes from the game are mapped to EventId values; the
 * four one-time events pass through a per-process gate that only lets them through for a first-run
 * user, as set by AdHelp.setNewUser. All ad work is delegated to AdHelp.Instance.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import java.util.HashMap;
import java.util.Map;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;

public class JSBridge {
    /**
     * Handler bound to the main looper; calls from the game run on another thread, so view and ad
     * work is posted here. AdHelp also uses it to schedule delayed ad reloads.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;

    /**
     * Keys are doubles because the game passes numbers as double; report(2) autoboxes to 2.0 and
     * maps to LEVEL_FIRST_1.
     */
    public  static Map<Double, EventId> eventMap = new HashMap<Double, EventId>() {{
        put(0.0, EventId.GAME_FIRST_LOADED);
        put(1.0, EventId.GAME_FIRST_START);
        put(2.0, EventId.LEVEL_FIRST_1);
        put(3.0, EventId.LEVEL_FIRST_FAIL);

        put(4.0, EventId.REWARD_FIRST_CLICK);
        put(5.0, EventId.REWARD_FIRST_SHOW);
        put(6.0, EventId.REWARD_CLICKS);
        put(7.0, EventId.REWARD_SHOWS);

        put(8.0, EventId.BAN_BAV_FIRST_CLICK);
        put(9.0, EventId.BAN_BAV_CLICKS);

    }};

    /**
     * Each flag lets its one-time event through once per process run, then stays false until the
     * process restarts.
     */
    private static boolean firstLoad = true;
    private static boolean firstStart = true;
    private static boolean firstGame = true;
    private static boolean firstFail = true;
    /**
     * Set by AdHelp.setNewUser during Init; before that it reads true.
     */
    public  static  boolean isNew=true;


    public static boolean getISNewUser(){
        return isNew;
    }

    public static void createSmallView(double size)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void shake()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Needs mMainActivity to be set before the posted runnable runs; it vibrates for
                // 100 ms.
                Vibrator vib = (Vibrator)JSBridge.mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(100);
            }
        });

    }

    public static void showBanner() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdHelp.Instance.showBannerAd();
            }
        });
    }

    public static void showBanner2() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdHelp.Instance.showBannerAd();
            }
        });

    }

    public static void hideBanner() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdHelp.Instance.hideBannerAd();
            }
        });
    }

    public static void showRewardAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdHelp.Instance.showRewardedAd();
            }
        });
    }

    public static void showNative(double margin) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates the game's margin toward zero, so 12.9 becomes a 12-pixel
                // bottom margin.
                AdHelp.Instance.showNativeAd((int) margin);
            }
        });
    }

    public static void hideNative() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdHelp.Instance.hideNativeAd();
            }
        });
    }

    public static void showTextInfo(final boolean bFlag) {

    }

    public static void setFontColor(final String color) {

    }

    public static void bgColor(final String color) {

    }

    public static void setTips(final JSONArray tips) {

    }

    public static void showInterstitialAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdHelp.Instance.showInterstitialAd();
            }
        });
    }

    public static void hideSplash() {

    }

    public static void loading(final double value) {

    }

    public static void showInstream(final double videoW, final double videoH, final double videoY) {

    }

    public static void hideInstream() { }

    public static void report(double id) {
        EventId eventId =eventMap.get(id);


        // Only the four one-time events are gated; every other event falls through the switch and
        // is always reported.
        switch (eventId)
        {
            case GAME_FIRST_LOADED:
            case GAME_FIRST_START:
            case LEVEL_FIRST_1:
            case LEVEL_FIRST_FAIL:
            {
                // one-time events are only reported once for a new user
                if (!checkFirst(eventId))
                    return;
            }

        }

        // Reporting is posted to the main thread, after the gate has already run on the calling
        // thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdHelp.Instance.Report(eventId);
            }
        });
    }

    /**
     * Returns true at most once per one-time event per process, and only for a first-run user; for
     * returning users and for any other event it returns false without changing a flag.
     */
    public static Boolean checkFirst(EventId id) {
        if (!getISNewUser())
           return false;

        switch (id) {
            case GAME_FIRST_LOADED: {
                if (firstLoad) {
                    firstLoad = false;
                    return true;
                }
                break;
            }
            case GAME_FIRST_START: {
                if (firstStart) {
                    firstStart = false;
                    return true;
                }
                break;
            }
            case LEVEL_FIRST_1: {
                if (firstGame) {
                    firstGame = false;
                    return true;
                }
                break;
            }
            case LEVEL_FIRST_FAIL: {
                if (firstFail) {
                    firstFail = false;
                    return true;
                }
                break;
            }

        }
        return false;
    }

    public static void interstitialAdCallback(int result) {
        // Builds a JavaScript call with the integer inlined, for example result 1 runs
        // window.JSAndroid.interstitialAdCallback(1) in the game.
        String instr = "window.JSAndroid.interstitialAdCallback(" + result + ")";
        ConchJNI.RunJS(instr);
    }


    public static void BannerCallback(int result) {
        String instr = "window.JSAndroid.BannerCallback(" +result + ")";
        ConchJNI.RunJS(instr);
    }

    public static void RewardCallback(int result){
        // The game-side function is VideoCallBack; AdHelp passes 1 on video completion and 0 when
        // the rewarded ad is hidden.
        String instr = "window.JSAndroid.VideoCallBack("+result + ")";
        ConchJNI.RunJS(instr);
    }


}
