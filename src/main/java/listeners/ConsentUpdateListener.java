package listeners;

import com.google.android.ump.ConsentInformation;
import com.zentelin.spirographmaker.view.InformationFragment;

/**
 * The consent information is up to date; the privacy settings entry shows the form on request.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

	public final InformationFragment fragment;

	public ConsentUpdateListener(InformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
	}
}
