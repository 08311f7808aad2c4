// Part of the AppLovin MAX stand-in: a full-screen ad whose load lands on the main thread
// and whose show logs its ad unit id in place of the ad's screen.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    private boolean ready;
    L listener;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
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
                ready = true;
                listener.onAdLoaded(new MaxAd());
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
        listener.onAdDisplayed(ad);
        play(ad);
        listener.onAdHidden(ad);
    }
}
