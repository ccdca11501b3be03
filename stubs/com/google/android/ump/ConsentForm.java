// Stand-in for the Google User Messaging Platform (UMP) SDK: a consent form and its dismissed listener.
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
