// Stand-in for the LevelPlay ads SDK (see LevelPlay): the ad that a callback is about.
package com.unity3d.mediation;

public class LevelPlayAdInfo {

    public final String AdUnitId;
    private final String AdFormat;

    public LevelPlayAdInfo(String adUnitId, String adFormat) {
        AdUnitId = adUnitId;
        AdFormat = adFormat;
    }

    public String getAdFormat() {
        return AdFormat;
    }
}
