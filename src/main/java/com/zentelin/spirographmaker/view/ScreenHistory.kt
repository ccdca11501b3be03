package com.zentelin.spirographmaker.view

import android.content.Context
import app.settings.History

/**
 * Undo history of the drawing screen: list holds the entries and index the one on screen.
 */
class ScreenHistory(val context: Context) {
  val list: MutableList<History> = ArrayList()
  var index: Int = 0
  var historyChangeListener: HistoryChangeListener? = null

  /** True while an undone entry remains ahead of index. */
  fun canUseRedo(): Boolean = index < list.size - 1
}
