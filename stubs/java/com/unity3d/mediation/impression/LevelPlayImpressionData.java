// Stand-in for the LevelPlay ads SDK (see LevelPlay): one impression and its revenue. The stand-in's
// network pays a flat REVENUE (USD) for each impression.
package com.unity3d.mediation.impression;

import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayImpressionData {

    public static final double REVENUE = 0.002;

    private final LevelPlayAdInfo AdInfo;

    public LevelPlayImpressionData(LevelPlayAdInfo adInfo) {
        AdInfo = adInfo;
    }

    public String getAdFormat() {
        return AdInfo.getAdFormat();
    }

    public Double getRevenue() {
        return REVENUE;
    }

    public String getAdNetwork() {
        return "stand-in network";
    }

    public String getInstanceName() {
        return AdInfo.getAdFormat() + " stand-in";
    }

    public String getInstanceId() {
        return AdInfo.AdUnitId;
    }
}
