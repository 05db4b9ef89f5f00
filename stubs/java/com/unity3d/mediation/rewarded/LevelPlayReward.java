// Stand-in for the LevelPlay ads SDK (see LevelPlay): the reward of a watched rewarded ad.
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
}
