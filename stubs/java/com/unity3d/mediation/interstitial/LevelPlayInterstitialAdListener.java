// Stand-in for the LevelPlay ads SDK (see LevelPlay): an interstitial ad's callbacks.
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayFullscreenAdListener;

public interface LevelPlayInterstitialAdListener extends LevelPlayFullscreenAdListener {
}
