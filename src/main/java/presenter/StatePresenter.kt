package presenter

import android.graphics.Bitmap
import data.StateRepository

/**
 * Saves and restores where the mobile gear stopped and the picture drawn so far.
 */
class StatePresenter(private val repository: StateRepository) {
  fun getMobileGearRoundNumber(): Int = repository.getRoundNumber()

  fun getMobileGearRadian(): Double = repository.getRadian()

  fun getPreviousImage(): Bitmap? = repository.getImage()

  fun saveMobileGearRoundNumber(roundNumber: Int) = repository.putRoundNumber(roundNumber)

  fun saveMobileGearRadian(radian: Double) = repository.putRadian(radian)

  fun savePreviousImage(bitmap: Bitmap) = repository.putImage(bitmap)
}
