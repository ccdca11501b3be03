package data

import android.content.Context
import android.content.SharedPreferences

/**
 * The purchase state kept in the preferences file "Data": whether ads are removed, and when that
 * was last checked (LAST_CHECK_PURCHASE, in milliseconds).
 */
class PreferenceDataSource(val context: Context) {
  private val preferences: SharedPreferences
    get() = context.getSharedPreferences("Data", Context.MODE_PRIVATE)

  fun isPurchased(): Boolean = preferences.getBoolean("PURCHASED", false)

  fun savePurchase(purchased: Boolean, checkedAt: Long) {
    preferences.edit()
      .putBoolean("PURCHASED", purchased)
      .putLong("LAST_CHECK_PURCHASE", checkedAt)
      .apply()
  }
}
