// Stand-in for Google's User Messaging Platform, the consent service, which can't be had here.
// A form that is required is shown and dismissed at once, the user's consent then being gathered;
// the privacy options form leaves the user's choice as it is.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation Info = getConsentInformation(activity);
        if (Info.getConsentStatus() == ConsentInformation.REQUIRED) {
            Log.d("UMP", "consent form shown and dismissed: consent gathered");
            Info.setConsentObtained();
        }
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Log.d("UMP", "privacy options form shown and dismissed");
        listener.onConsentFormDismissed(null);
    }
}
