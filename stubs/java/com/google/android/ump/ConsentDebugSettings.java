// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform): debug settings for a consent request.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {

    final int Geography;

    private ConsentDebugSettings(int geography) {
        Geography = geography;
    }

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        private int Geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            Geography = debugGeography;
            return this;
        }

        // Only the real service tells a test device by its hashed id.
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(Geography);
        }
    }
}
