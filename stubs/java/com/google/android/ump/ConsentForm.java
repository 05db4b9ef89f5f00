// Stand-in for Google's User Messaging Platform (see UserMessagingPlatform): the consent form's callback.
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
