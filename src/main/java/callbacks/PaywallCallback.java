package callbacks;

import com.adapty.Adapty;
import com.adapty.models.AdaptyPaywall;
import com.adapty.models.AdaptyPaywallProduct;
import com.adapty.utils.AdaptyResult;
import com.adapty.utils.ResultCallback;

import java.util.List;

import viewmodel.InformationListener;
import viewmodel.InformationViewModel;

/**
 * Loads the products of the paywall and hands the first one to the view model's listener.
 */
public final class PaywallCallback implements ResultCallback<AdaptyPaywall> {

	public final InformationViewModel viewModel;

	public PaywallCallback(InformationViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onResult(AdaptyResult<? extends AdaptyPaywall> result) {
		if (!(result instanceof AdaptyResult.Success)) {
			return;
		}
		AdaptyPaywall paywall = ((AdaptyResult.Success<? extends AdaptyPaywall>) result).getValue();
		Adapty.getPaywallProducts(paywall, products -> {
			// The listener is cleared when the screen is destroyed.
			InformationListener listener = viewModel.getListener();
			if (listener != null && products instanceof AdaptyResult.Success) {
				List<AdaptyPaywallProduct> list = ((AdaptyResult.Success<? extends List<AdaptyPaywallProduct>>) products).getValue();
				listener.onProductLoaded(list.isEmpty() ? null : list.get(0));
			}
		});
	}
}
