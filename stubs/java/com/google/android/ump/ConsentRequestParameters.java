// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform): the parameters of a consent request.
package com.google.android.ump;

public class ConsentRequestParameters {

    final ConsentDebugSettings DebugSettings;

    private ConsentRequestParameters(ConsentDebugSettings debugSettings) {
        DebugSettings = debugSettings;
    }

    public static class Builder {
        private ConsentDebugSettings DebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            DebugSettings = debugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(DebugSettings);
        }
    }
}
