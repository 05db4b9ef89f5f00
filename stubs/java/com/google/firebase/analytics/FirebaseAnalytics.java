// Stand-in for Firebase Analytics: the analytics service can't be had here, so each call that the
// app makes is written to the Android log (tag "FirebaseAnalytics") with what it was given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics Instance;

    public enum ConsentType { AD_STORAGE, AD_USER_DATA, ANALYTICS_STORAGE, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    public static class Param {
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
    }

    public static class Event {
        public static final String AD_IMPRESSION = "ad_impression";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (Instance == null) {
            Instance = new FirebaseAnalytics();
        }
        Log.d("FirebaseAnalytics", "getInstance: analytics set up for " + context.getPackageName());
        return Instance;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        Log.d("FirebaseAnalytics", "setConsent " + consentSettings);
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
