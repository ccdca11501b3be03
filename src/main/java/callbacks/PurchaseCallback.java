package callbacks;

import androidx.preference.Preference;

import com.adapty.Adapty;
import com.adapty.models.AdaptyProfile;
import com.adapty.models.AdaptyPurchasedInfo;
import com.adapty.utils.AdaptyResult;
import com.adapty.utils.ResultCallback;
import com.zentelin.spirographmaker.R;
import com.zentelin.spirographmaker.view.InformationFragment;

import viewmodel.CheckPurchaseCallback;
import viewmodel.InformationListener;

/**
 * One class serves two callbacks. With a CheckPurchaseCallback it receives the Adapty profile;
 * with an InformationFragment it buys the "removeads" product when the preference is clicked.
 * The owner is cast to the type each callback expects.
 */
public final class PurchaseCallback implements ResultCallback<AdaptyProfile>, Preference.OnPreferenceClickListener {

	public final Object owner;

	public PurchaseCallback(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AdaptyResult<? extends AdaptyProfile> result) {
		ResultCallback<AdaptyProfile> callback = (CheckPurchaseCallback) owner;
		callback.onResult(result);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		InformationFragment fragment = (InformationFragment) owner;
		// The preference is enabled only once the product has loaded.
		Adapty.makePurchase(fragment.requireActivity(), fragment.getPaywallProduct(), result -> {
			boolean purchased = false;
			if (result instanceof AdaptyResult.Success) {
				AdaptyPurchasedInfo info = ((AdaptyResult.Success<? extends AdaptyPurchasedInfo>) result).getValue();
				if (info != null) {
					purchased = fragment.getPresenter().updatePurchase(info.getProfile(), System.currentTimeMillis());
				}
			}
			// The view model's listener is the fragment until it is destroyed.
			InformationListener listener = fragment.getViewModel().getListener();
			if (listener != null) {
				listener.showMessage(fragment.getString(purchased
						? R.string.information_purchase_succeeded : R.string.information_purchase_failed));
				listener.onPurchaseUpdated();
			}
		});
		return true;
	}
}
