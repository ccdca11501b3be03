package com.zentelin.spirographmaker.view

/**
 * Told whenever the undo history or its position changes.
 */
interface HistoryChangeListener {
  fun updateHistoryButtons()
}
