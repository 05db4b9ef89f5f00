// Stand-in for the LevelPlay ads SDK (see LevelPlay): a rewarded ad's callbacks.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayFullscreenAdListener;

public interface LevelPlayRewardedAdListener extends LevelPlayFullscreenAdListener {

    void onAdRewarded(LevelPlayReward reward, LevelPlayAdInfo adInfo);
}
