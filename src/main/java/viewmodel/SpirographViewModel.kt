package viewmodel

import android.os.Bundle
import app.settings.ProgressDialog
import com.zentelin.spirographmaker.R
import di.AppModule

/**
 * State of the drawing screen that outlives a single action: the progress dialog shown while a
 * picture is stored, and the purchase check that decides on the banner.
 */
class SpirographViewModel(private val provider: AppModule) {
  @JvmField
  val progressDialog: Lazy<ProgressDialog> = lazy {
    ProgressDialog().apply {
      arguments = Bundle().apply { putString("message", provider.application.getString(R.string.progress_saving)) }
    }
  }

  /** True when the remove-ads purchase is complete. */
  fun checkProcurementComplete(): Boolean = provider.providePurchasePresenter().isPurchased()
}
