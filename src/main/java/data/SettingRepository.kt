package data

import android.content.Context
import app.settings.GearMode

/**
 * Gear and colour settings of the drawing screen, kept apart for each gear mode by a key prefix.
 */
class SettingRepository(context: Context, private val mode: GearMode) {
  private val preferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE)

  fun keyPrefix(): String = mode.name + "_"

  fun getInt(defaultValue: Int, key: String): Int = preferences.getInt(key, defaultValue)

  fun putInt(value: Int, key: String) {
    preferences.edit().putInt(key, value).apply()
  }
}
