/*
 * Dismissal callback for the consent privacy options form; it ignores any error it gets.
 */
package app.settings;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentLoadListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError formError) {
    }
}
