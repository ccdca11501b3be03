/*
 * Shows the settings and information screen built from a preferences XML, wiring each row to a
 * click listener and keeping the remove-ads and restore rows in step with the purchase state.
 * PreferenceFragmentCompat's own onCreate calls onCreatePreferences, which builds viewModel and
 * presenter, so both exist by the time onCreate makes this fragment the view model's listener and
 * requests the paywall. Through that listener role the fragment receives onProductLoaded,
 * onPurchaseUpdated and showMessage, and each refresh goes through updateRemoveAdsPreference. The
 * listener is cleared again in onDestroy.
 */
package com.zentelin.spirographmaker.view

import android.app.AlertDialog
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.settings.BaseActivity
import app.settings.ConsentPreferenceListener
import app.settings.EmptyDialogClickListener
import app.settings.InformationPreferenceListener
import callbacks.PaywallCallback
import callbacks.PurchaseCallback
import callbacks.RestoreClickListener
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zentelin.spirographmaker.R
import listeners.ConsentUpdateFailureListener
import listeners.ConsentUpdateListener
import listeners.InstagramClickListener
import purchase.PurchasePresenter
import viewmodel.InformationListener
import viewmodel.InformationViewModel

class InformationFragment : PreferenceFragmentCompat(), InformationListener {
  lateinit var viewModel: InformationViewModel
  lateinit var presenter: PurchasePresenter
  /**
   * Stays null until onProductLoaded runs, so the first refresh in onCreatePreferences shows the
   * bare title, disabled unless already purchased.
   */
  var paywallProduct: AdaptyPaywallProduct? = null
  lateinit var consentInformation: ConsentInformation

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.listener = this

    // Load Adapty product.
    val viewModel = viewModel
    if (viewModel.listener != null) {
      Adapty.getPaywall("removeads20221120", callback = PaywallCallback(viewModel))
    }
  }

  override fun onProductLoaded(
    product: AdaptyPaywallProduct?,
  ) {
    // Adapty product loaded.
    paywallProduct = product

    // A null product is stored as well, which leaves the remove-ads row showing the bare title and
    // disabled unless already purchased.
    updateRemoveAdsPreference(product)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cleared so the view model holds no reference to this destroyed fragment.
    viewModel.listener = null
  }

  override fun onCreatePreferences(
    savedInstanceState: Bundle?,
    rootKey: String?,
  ) {
    // Load the preferences from an XML resource
    setPreferencesFromResource(R.xml.preferences, rootKey)

    val activity = activity as BaseActivity
    // viewModel and presenter each get their own purchasePresenter() call on this component.
    val component = activity.createAppComponent()
    viewModel = InformationViewModel(component.purchasePresenter())
    presenter = component.purchasePresenter()

    findPreference<Preference>("instagram")?.onPreferenceClickListener = InstagramClickListener(this)
    findPreference<Preference>("facebook")?.onPreferenceClickListener = InformationPreferenceListener(this)

    findPreference<Preference>("version")?.let {
      // The version text is fixed in code and always reads "Version: 1.2.2 (1698)"; it is not read
      // from the package.
      val versionName = String.format("Version: %s (%d)", "1.2.2", 1698)
      it.title = versionName
    }

    // For "Remove AD" and "Restore Purchase".
    updateRemoveAdsPreference(paywallProduct)
    // Restore is offered only while nothing is purchased.
    findPreference<Preference>("restore")?.isEnabled = !presenter.isPurchased()

    // For In-App Purchase.
    findPreference<Preference>("removeads")?.onPreferenceClickListener = PurchaseCallback(this)
    findPreference<Preference>("restore")?.onPreferenceClickListener = RestoreClickListener(this)

    // For Privacy Settings.
    findPreference<Preference>("privacy_settings")?.onPreferenceClickListener = ConsentPreferenceListener(this)

    // Load consent information.
    consentInformation = UserMessagingPlatform.getConsentInformation(context)
    // The under-age tag is false for this request; the result goes to ConsentUpdateListener and
    // failures go to ConsentUpdateFailureListener.
    val parameters = ConsentRequestParameters.Builder()
      .setTagForUnderAgeOfConsent(false)
      .build()

    // Request an update of the consent information.
    consentInformation.requestConsentInfoUpdate(activity, parameters, ConsentUpdateListener(this), ConsentUpdateFailureListener())
  }

  override fun onPurchaseUpdated() {
    // For "Remove AD" and "Restore Purchase".
    updateRemoveAdsPreference(paywallProduct)
    // Reuses the last loaded product, so the price stays shown if the purchase state turns back to
    // unpurchased.
    findPreference<Preference>("restore")?.isEnabled = !presenter.isPurchased()
  }

  override fun showMessage(message: String?) {
    AlertDialog.Builder(requireContext())
      .setMessage(message)
      .setPositiveButton("OK", EmptyDialogClickListener())
      .show()
  }

  /**
   * Checks three cases in order. A purchase gives "<title> : <purchased text>" with the row
   * disabled. Otherwise a loaded product gives "<title> : <localized price>", e.g. "<title> :
   * $1.99", with the row enabled. With no product the bare title is shown disabled, so buying
   * stays blocked until the paywall loads. Nothing happens if there is no "removeads" preference.
   */
  fun updateRemoveAdsPreference(product: AdaptyPaywallProduct?) {
    val title = getString(R.string.information_removeads_title)
    findPreference<Preference>("removeads")?.let {
      if (presenter.isPurchased()) {
        val purchased = getString(R.string.information_removeads_purchased)
        it.title = "$title : $purchased"
        it.isEnabled = false
      } else if (product != null) {
        it.title = "$title : ${product.price.localizedString}"
        it.isEnabled = true
      } else {
        it.title = title
        it.isEnabled = false
      }
    }
  }

  companion object {
    const val initialValue: Int = 0
  }
}
