// Stand-in for the LevelPlay ads SDK (see LevelPlay): the result of init.
package com.unity3d.mediation;

public interface LevelPlayInitListener {

    void onInitFailed(LevelPlayInitError error);

    void onInitSuccess(LevelPlayConfiguration configuration);
}
