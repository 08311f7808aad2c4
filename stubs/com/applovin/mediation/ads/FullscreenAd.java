// Part of the AppLovin MAX stand-in: a full-screen ad whose load lands on the main thread, and fails
// while the device is offline, and whose show logs its ad unit id in place of the ad's screen.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    private final Context context;
    private boolean ready;
    L listener;

    FullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    // What the user sees between the ad's display and its close.
    abstract void play(MaxAd ad);

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = AppLovinSdk.isOnline(context);
                if (ready)
                    listener.onAdLoaded(new MaxAd());
                else
                    listener.onAdLoadFailed(adUnitId, new MaxError() {});
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        Log.i("AppLovinSdk", "showAd: " + adUnitId);
        MaxAd ad = new MaxAd();
        // Displayed and hidden before showAd returns; MAX hides on the user's close.
        listener.onAdDisplayed(ad);
        play(ad);
        listener.onAdHidden(ad);
    }
}
