// Stand-in for the LevelPlay ads SDK (see LevelPlay): why an ad failed to load or show.
package com.unity3d.mediation;

public class LevelPlayAdError {

    private final String ErrorMessage;

    public LevelPlayAdError(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }
}
