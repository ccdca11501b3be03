/*
 * Full-screen ad callback for a SelectFragment. Whether the ad is closed or fails to show, it
 * clears the fragment's held interstitial, starts loading the next one and then runs the user
 * action passed in as callback. Showing the ad changes nothing.
 */
package app.settings;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zentelin.spirographmaker.view.SelectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectAdListener extends FullScreenContentCallback {

	public final SelectFragment fragment;

	public final Function0<Unit> callback;

	public SelectAdListener(SelectFragment fragment, Function0<Unit> callback) {
		super();
		this.fragment = fragment;
		this.callback = callback;
	}

	@Override
	public void onAdShowedFullScreenContent() {

	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// Cleared before reloading so the fragment does not keep the ad already used.
		fragment.interstitialAd = null;
		SelectFragment.loadInterstitialAd(fragment);
		callback.invoke();
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		// As when the ad is dismissed, the next ad is loaded and the user's action goes on.
		fragment.interstitialAd = null;
		SelectFragment.loadInterstitialAd(fragment);
		callback.invoke();
	}
}
