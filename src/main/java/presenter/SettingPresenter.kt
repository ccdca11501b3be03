package presenter

import android.graphics.Color
import data.SettingRepository

/**
 * The line and background settings of the drawing screen, or TalbetixView's defaults when nothing
 * is stored.
 */
class SettingPresenter(val repository: SettingRepository) {
    fun getBackgroundColor(): Int = repository.getInt(Color.GREEN, repository.keyPrefix() + "BGCOLOR")

    fun getLineColor(): Int = repository.getInt(Color.BLUE, repository.keyPrefix() + "LINECOLOR")

    fun getLineWidth(): Int = repository.getInt(4, repository.keyPrefix() + "LINEWIDTH")
}
