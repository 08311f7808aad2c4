// Stand-in for AppLovin MAX's native ad loader: a load lands on the main thread with the given
// view, whose call-to-action button reports clicks to the listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final MaxAd ad = new MaxAd();
                view.findViewById(view.binder.callToActionButtonId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNativeAdClicked(ad);
                    }
                });
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    // The stand-in's ads hold nothing to free.
    public void destroy(MaxAd ad) {
    }
}
