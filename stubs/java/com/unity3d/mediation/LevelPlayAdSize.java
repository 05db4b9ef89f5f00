// Stand-in for the LevelPlay ads SDK (see LevelPlay): a banner's size in dp.
package com.unity3d.mediation;

public class LevelPlayAdSize {

    public static final LevelPlayAdSize BANNER = new LevelPlayAdSize(320, 50);

    public final int Width;
    public final int Height;

    private LevelPlayAdSize(int width, int height) {
        Width = width;
        Height = height;
    }
}
