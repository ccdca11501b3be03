package com.zentelin.spirographmaker.view

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdSize

/**
 * Base of the app's screens: injectDependencies and initViewModel run in onCreate, before the
 * view is built.
 */
open class BaseFragment : Fragment() {
  open fun injectDependencies() {}

  open fun initViewModel() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    injectDependencies()
    initViewModel()
  }

  /**
   * An anchored adaptive banner as wide as the container, or the screen before it is laid out.
   */
  fun getAdSize(container: ViewGroup): AdSize {
    val metrics = resources.displayMetrics
    val widthPixels = if (container.width > 0) container.width else metrics.widthPixels
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), (widthPixels / metrics.density).toInt())
  }
}
