// Stand-in for the LevelPlay ads SDK (see LevelPlay and LevelPlayFullscreenAd): a rewarded ad,
// whose reward is given once the ad has been watched, before it is closed.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayFullscreenAd;

public class LevelPlayRewardedAd extends LevelPlayFullscreenAd<LevelPlayRewardedAdListener> {

    public LevelPlayRewardedAd(String adUnitId) {
        super(adUnitId, "rewarded_video");
    }

    @Override
    protected void onAdWatched(LevelPlayAdInfo adInfo) {
        Listener.onAdRewarded(new LevelPlayReward(), adInfo);
    }
}
