/*
 * Handles the restore preference click by asking Adapty to restore purchases and passing the
 * returned profile to the fragment's presenter with the current time. It picks a message from the
 * outcome, then sends that message and a purchase refresh to the view model's listener.
 */
package callbacks;

import androidx.preference.Preference;

import com.adapty.Adapty;
import com.adapty.models.AdaptyProfile;
import com.adapty.utils.AdaptyResult;
import com.zentelin.spirographmaker.R;
import com.zentelin.spirographmaker.view.InformationFragment;

import viewmodel.InformationListener;

/**
 * Restores the purchase through Adapty, stores the answer and reports it.
 */
public final class RestoreClickListener implements Preference.OnPreferenceClickListener {

	public final InformationFragment fragment;

	public RestoreClickListener(InformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Adapty.restorePurchases(result -> {
			int message;
			// A success that holds no purchase gives the "nothing" message. Any other result gives
			// the failure message and leaves stored state unchanged.
			if (result instanceof AdaptyResult.Success) {
				AdaptyProfile profile = ((AdaptyResult.Success<? extends AdaptyProfile>) result).getValue();
				boolean purchased = fragment.getPresenter().updatePurchase(profile, System.currentTimeMillis());
				message = purchased ? R.string.information_restore_succeeded : R.string.information_restore_nothing;
			} else {
				message = R.string.information_restore_failed;
			}
			// The view model's listener is the fragment until it is destroyed.
			InformationListener listener = fragment.getViewModel().getListener();
			// A null listener means the screen is gone, so the result is dropped silently.
			if (listener != null) {
				listener.showMessage(fragment.getString(message));
				listener.onPurchaseUpdated();
			}
		});
		// Returning true marks the click as handled.
		return true;
	}
}
