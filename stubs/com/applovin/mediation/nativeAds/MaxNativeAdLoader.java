// Stand-in for AppLovin MAX's native ad loader: a load lands on the main thread with the given
// view, whose call-to-action button reports clicks to the listener, or fails while the device is offline.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!AppLovinSdk.isOnline(context)) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError() {});
                    return;
                }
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
