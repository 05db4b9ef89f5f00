// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform): the consent state of this
// device, kept in the app's preferences. The update always succeeds; with the EEA debug geography
// consent and privacy options are required, elsewhere neither is. As the real form does, the user's choice
// is kept in IAB TCF form in the default preferences (IABTCF_gdprApplies, IABTCF_PurposeConsents).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NonNull FormError formError);
    }

    static final int UNKNOWN = 0;
    static final int NOT_REQUIRED = 1;
    static final int REQUIRED = 2;
    static final int OBTAINED = 3;

    private final SharedPreferences Prefs;
    private final SharedPreferences Tcf;

    ConsentInformation(Context context) {
        Prefs = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
        Tcf = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        boolean Eea = params.DebugSettings != null && params.DebugSettings.Geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        int Status = !Eea ? NOT_REQUIRED : getConsentStatus() == OBTAINED ? OBTAINED : REQUIRED;
        PrivacyOptionsRequirementStatus PrivacyOptions = Eea ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        Prefs.edit().putInt("consent_status", Status).putString("privacy_options", PrivacyOptions.name()).commit();
        Tcf.edit().putInt("IABTCF_gdprApplies", Eea ? 1 : 0).commit();
        Log.d("UMP", "requestConsentInfoUpdate: consent status " + Status + ", privacy options " + PrivacyOptions);
        onSuccess.onConsentInfoUpdateSuccess();
    }

    int getConsentStatus() {
        return Prefs.getInt("consent_status", UNKNOWN);
    }

    // The user consents to all ten purposes
    void setConsentObtained() {
        Prefs.edit().putInt("consent_status", OBTAINED).commit();
        Tcf.edit().putString("IABTCF_PurposeConsents", "1111111111").commit();
    }

    public boolean canRequestAds() {
        return getConsentStatus() == OBTAINED || getConsentStatus() == NOT_REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(Prefs.getString("privacy_options", PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }
}
