// Stand-in for the LevelPlay ads SDK (see LevelPlay and LevelPlayFullscreenAd): an interstitial ad.
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayFullscreenAd;

public class LevelPlayInterstitialAd extends LevelPlayFullscreenAd<LevelPlayInterstitialAdListener> {

    public LevelPlayInterstitialAd(String adUnitId) {
        super(adUnitId, "interstitial");
    }
}
