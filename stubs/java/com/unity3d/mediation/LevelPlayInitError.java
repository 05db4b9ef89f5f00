// Stand-in for the LevelPlay ads SDK (see LevelPlay): why init failed.
package com.unity3d.mediation;

public class LevelPlayInitError {

    public final String ErrorMessage;

    LevelPlayInitError(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
