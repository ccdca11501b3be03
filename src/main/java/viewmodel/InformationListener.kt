/*
 * Callbacks for a loaded product (possibly null), purchase updates and messages.
 */
package viewmodel

import com.adapty.models.AdaptyPaywallProduct

interface InformationListener {
  fun onProductLoaded(product: AdaptyPaywallProduct?)

  fun onPurchaseUpdated()

  fun showMessage(message: String?)
}
