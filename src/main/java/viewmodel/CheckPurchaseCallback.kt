package viewmodel

import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

/**
 * Receives the profile of a purchase recheck started at [now]: stores the time and the answer, then
 * runs [onChecked] with the purchase state. A failed check leaves the stored state as it was.
 */
class CheckPurchaseCallback(
  val viewModel: SelectViewModel,
  val now: Long,
  val onChecked: (Boolean) -> Unit,
) : ResultCallback<AdaptyProfile> {
  override fun onResult(result: AdaptyResult<AdaptyProfile>) {
    val presenter = viewModel.presenter
    if (result is AdaptyResult.Success) {
      presenter.updatePurchase(result.value, now)
    }
    onChecked(presenter.isPurchased())
  }
}
