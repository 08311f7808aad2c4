// Stand-in for AppLovin MAX's banner view: a plain coloured strip in place of the ad, darker while
// pressed; its load lands on the main thread and a click on it goes to its listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;
    private final MaxAd ad = new MaxAd();

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFF1A237E));
        background.addState(new int[0], new ColorDrawable(0xFF3F51B5));
        setBackground(background);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads, even offline, unlike MAX, whose banner can fail to load.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    // The stand-in's banner has no other ads to refresh to.
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
