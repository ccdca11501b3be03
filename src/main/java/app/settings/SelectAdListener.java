package app.settings;

import com.zentelin.spirographmaker.view.SelectFragment;

/**
 * Clears the fragment's interstitial ad reference when the ad finishes or fails.
 */
public final class SelectAdListener extends androidx.datastore.preferences.protobuf.o_2 {

	public final SelectFragment fragment;

	public final x9.a_2<m9.h_2> callback;

	public SelectAdListener(SelectFragment fragment, x9.a_2<m9.h_2> callback) {
		super();
		this.fragment = fragment;
		this.callback = callback;
	}

	@Override
	public void A() {

	}

	@Override
	public void w() {
		// Loads the next ad before running the callback.
		fragment.interstitialAd = null;
		SelectFragment.loadInterstitialAd(fragment);
		callback.invoke();
	}

	@Override
	public void y(m3.a_2 adError) {
		fragment.interstitialAd = null;
	}
}
