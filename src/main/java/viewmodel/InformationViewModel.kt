package viewmodel

import androidx.lifecycle.ViewModel
import purchase.PurchasePresenter

class InformationViewModel(val presenter: PurchasePresenter) : ViewModel() {
  /** Receives the Adapty results; null once the screen is destroyed. */
  var listener: InformationListener? = null
}
