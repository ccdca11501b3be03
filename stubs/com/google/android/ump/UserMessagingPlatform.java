// Stand-in for the Google User Messaging Platform (UMP) SDK: consent updates succeed at once; the privacy options form is a plain dialog.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public final class UserMessagingPlatform {

    private static final Map<Context, ConsentInformation> CONSENT_INFORMATION = new WeakHashMap<>();

    private UserMessagingPlatform() {
    }

    /** One consent information per application. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext();
        ConsentInformation information = CONSENT_INFORMATION.get(application);
        if (information == null) {
            information = (activity, params, onSuccess, onFailure) ->
                    new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
            CONSENT_INFORMATION.put(application, information);
        }
        return information;
    }

    /** Shows the privacy options as a plain dialog and reports its dismissal with no error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
