// Stand-in for the LevelPlay ads SDK (see LevelPlay): what init is asked for.
package com.unity3d.mediation;

import java.util.List;

/**
 * LevelPlay.init reads both fields and fails a null or empty app key.
 */
public class LevelPlayInitRequest {

    final String AppKey;
    final List<LevelPlay.AdFormat> LegacyAdFormats;

    private LevelPlayInitRequest(String appKey, List<LevelPlay.AdFormat> legacyAdFormats) {
        AppKey = appKey;
        LegacyAdFormats = legacyAdFormats;
    }

    public static class Builder {
        private final String AppKey;
        private List<LevelPlay.AdFormat> LegacyAdFormats;

        public Builder(String appKey) {
            AppKey = appKey;
        }

        public Builder withLegacyAdFormats(List<LevelPlay.AdFormat> legacyAdFormats) {
            LegacyAdFormats = legacyAdFormats;
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(AppKey, LegacyAdFormats);
        }
    }
}
