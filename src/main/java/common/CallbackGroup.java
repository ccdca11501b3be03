package common;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Logs a failed consent information request.
 */
public final class CallbackGroup implements ConsentInformation.OnConsentInfoUpdateFailureListener {

	public final int kind;

	public CallbackGroup(int kind) {
		this.kind = kind;
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError formError) {
		Log.w("UMP", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
	}
}
