/*
 * Adapts the consent-info success listener to a Kotlin no-argument function.
 */
package callbacks;

import com.google.android.ump.ConsentInformation;
import com.zentelin.spirographmaker.view.SelectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback once the consent information is up to date.
 */
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

	public final SelectFragment fragment;

	public final Function0<Unit> callback;

	public ConsentCallback(SelectFragment fragment, Function0<Unit> callback) {
		this.fragment = fragment;
		this.callback = callback;
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
		// Only the success path reaches this listener, so a failed consent update never invokes
		// the callback.
		callback.invoke();
	}
}
