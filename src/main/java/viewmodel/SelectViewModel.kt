/*
 * Holds the purchase presenter through which CheckPurchaseCallback reads and stores the purchase
 * state.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import purchase.PurchasePresenter

class SelectViewModel(val presenter: PurchasePresenter) : ViewModel()
