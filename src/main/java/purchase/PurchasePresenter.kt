package purchase

import com.adapty.models.AdaptyProfile
import data.PreferenceDataSource

class PurchasePresenter(val dataSource: PreferenceDataSource) {
  fun isPurchased(): Boolean = dataSource.isPurchased()

  /**
   * Stores whether [profile] has the active access level "premium", checked at [checkedAt], and
   * returns it.
   */
  fun updatePurchase(profile: AdaptyProfile, checkedAt: Long): Boolean {
    val purchased = profile.accessLevels["premium"]?.isActive == true
    dataSource.savePurchase(purchased, checkedAt)
    return purchased
  }
}
