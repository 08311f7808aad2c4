// Stand-in for AppLovin MAX's rewarded ad: the video plays to its end and rewards the user.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd<MaxRewardedAdListener> {
    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    /**
     * Always new; MAX shares one per unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }

    @Override
    void play(MaxAd ad) {
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward());
    }
}
