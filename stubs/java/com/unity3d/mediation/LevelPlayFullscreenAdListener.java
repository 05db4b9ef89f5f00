// Stand-in for the LevelPlay ads SDK (see LevelPlay): the callbacks that interstitial and rewarded ads share.
package com.unity3d.mediation;

public interface LevelPlayFullscreenAdListener {

    void onAdLoaded(LevelPlayAdInfo adInfo);

    void onAdLoadFailed(LevelPlayAdError error);

    void onAdDisplayed(LevelPlayAdInfo adInfo);

    void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo);

    void onAdClosed(LevelPlayAdInfo adInfo);
}
