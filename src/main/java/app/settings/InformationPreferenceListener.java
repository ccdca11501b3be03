/*
 * One listener serves two roles through a single owner. When consent information fails to update,
 * it logs the error and runs the owner as a callback. When a preference is tapped, it opens a
 * fixed page, first in that service's own app and otherwise in any app that can view it. The
 * owner's type must fit whichever role is used.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.zentelin.spirographmaker.view.InformationFragment;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class InformationPreferenceListener implements Preference.OnPreferenceClickListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

	public final Object owner;


	public InformationPreferenceListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError formError) {
		// The cast throws ClassCastException unless the owner is a Function0.
		Function0 callback = (Function0) owner;
		// Example: error code 2 with message "timeout" is logged as "2: timeout".
		String message = java.lang.String.format("%s: %s", Arrays.copyOf(new Object[]{formError.getErrorCode(), formError.getMessage()}, 2));
		Log.w("UMP", message);

		callback.invoke();
	}

	@Override
	public boolean onPreferenceClick(Preference it) {
		// Here the owner must be an InformationFragment instead.
		InformationFragment informationFragment = (InformationFragment) owner;
		Context context = informationFragment.getContext();

		String url = "https://www.facebook.com/ExamplePage";
		try {
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
			// Tying the intent to one package makes startActivity throw ActivityNotFoundException
			// when that app is absent, which sends control to the fallback.
			facebookIntent.setPackage("com.facebook.katana");
			facebookIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + url));
			context.startActivity(facebookIntent);
		} catch (ActivityNotFoundException e) {
			// Facebookアプリ未インストールの場合ブラウザで開く
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			informationFragment.startActivity(browserIntent);
		}
		return true;
	}
}
