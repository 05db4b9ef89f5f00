// Stand-in for the LevelPlay ads SDK (see LevelPlay): told of each impression.
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {

    void onImpressionSuccess(LevelPlayImpressionData impressionData);
}
