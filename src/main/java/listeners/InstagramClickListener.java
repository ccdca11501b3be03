/*
 * Handles a preference click by opening a fixed profile page. It first sends an ACTION_VIEW intent
 * limited to one app package. If no activity takes that intent, it sends the same view intent
 * without a package, so any browser can open it. It then returns true, which marks the click as
 * handled.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.zentelin.spirographmaker.view.InformationFragment;

/**
 * Opens the Instagram page in the Instagram app, or in the browser when the app is not installed.
 */
public final class InstagramClickListener implements Preference.OnPreferenceClickListener {

	public final InformationFragment fragment;

	public InstagramClickListener(InformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String url = "https://www.instagram.com/ExamplePage";
		try {
			Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			instagramIntent.setPackage("com.instagram.android");
			fragment.requireContext().startActivity(instagramIntent);
		} catch (ActivityNotFoundException e) {
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		return true;
	}
}
