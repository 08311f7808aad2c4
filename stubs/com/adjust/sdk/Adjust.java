// Stand-in for the Adjust SDK: a tracked event is logged with its token instead of being sent.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent: " + event.eventToken);
    }
}
