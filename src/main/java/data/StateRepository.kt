package data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.settings.GearMode
import java.io.File

/**
 * The drawing's last position and picture for one gear mode. The picture is a PNG file in the
 * app's files directory, so it survives a restart.
 */
class StateRepository(context: Context, mode: GearMode) {
  private val prefix = mode.name + "_"
  private val preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE)
  private val imageFile = File(context.filesDir, prefix + "image.png")

  fun getRoundNumber(): Int = preferences.getInt(prefix + "ROUNDNUMBER", 0)

  fun putRoundNumber(value: Int) {
    preferences.edit().putInt(prefix + "ROUNDNUMBER", value).apply()
  }

  fun getRadian(): Double = java.lang.Double.longBitsToDouble(preferences.getLong(prefix + "RADIAN", 0L))

  fun putRadian(value: Double) {
    preferences.edit().putLong(prefix + "RADIAN", java.lang.Double.doubleToRawLongBits(value)).apply()
  }

  fun getImage(): Bitmap? = if (imageFile.exists()) imageFile.inputStream().use { BitmapFactory.decodeStream(it) } else null

  fun putImage(bitmap: Bitmap) {
    imageFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
