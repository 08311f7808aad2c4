/*
 * Runs one session with no assertions: Robolectric prints the app's log to standard output, and
 * after each group of calls the main looper is drained, so the work that the ad classes post runs,
 * and its log lines print, between one group of calls and the next.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the app and plays the engine's part: the calls that the game's scripts make to JSBridge.
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Robolectric.setupActivity(MainActivity.class);
        run();
        JSBridge.report(0);
        JSBridge.report(1);
        run();
        JSBridge.showBanner();
        run();
        JSBridge.showNative(40);
        run();
        JSBridge.hideNative();
        run();
        JSBridge.showRewardAd();
        run();
        JSBridge.shake();
        run();
    }

    private static void run() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
