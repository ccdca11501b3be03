/*
 * Writes a warning under the tag UMP with the error's code and message when the consent
 * information request fails, and does nothing else.
 */
package listeners;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Logs a failed consent information request.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

	@Override
	public void onConsentInfoUpdateFailure(FormError formError) {
		Log.w("UMP", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
	}
}
