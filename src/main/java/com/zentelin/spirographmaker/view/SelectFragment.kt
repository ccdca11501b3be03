/*
 * Runs the selection screen: two animated previews that respond to clicks, a toolbar menu leading
 * to the information screen, and banner and interstitial ads loaded only while remove-ads is not
 * purchased. The binding lives from onCreateView to onDestroyView, and onPause and onResume stop
 * and restart the preview animations inside that window. onViewCreated decides whether ads load,
 * first re-checking a purchase with Adapty when the last check is a week old. The companion
 * functions keep interstitialAd current and run an action after an interstitial, or at once when
 * none is ready or ads are removed.
 */
package com.zentelin.spirographmaker.view

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.NavHostFragment
import app.settings.BaseActivity
import app.settings.InformationPreferenceListener
import app.settings.SelectAdListener
import callbacks.ConsentCallback
import callbacks.PurchaseCallback
import com.adapty.Adapty
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zentelin.spirographmaker.R
import databinding.FragmentSelectBinding
import viewmodel.CheckPurchaseCallback
import viewmodel.SelectViewModel

class SelectFragment : BaseFragment() {
  lateinit var viewModel: SelectViewModel
  /**
   * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
   * called in that window.
   */
  var binding: FragmentSelectBinding? = null
  @JvmField
  var interstitialAd: InterstitialAd? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentSelectBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    // Each preview's timer is cancelled and dropped so the animation stops while paused; onResume
    // restarts both.
    val innerPreviewView = binding!!.innerPreviewView
    innerPreviewView.timer?.cancel()
    innerPreviewView.timer = null
    val outerPreviewView = binding!!.outerPreviewView
    outerPreviewView.timer?.cancel()
    outerPreviewView.timer = null
  }

  override fun onResume() {
    super.onResume()
    binding!!.innerPreviewView.startAnimation()
    binding!!.outerPreviewView.startAnimation()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Setup InnerPreviewView's button.
    binding!!.innerLayout.setOnClickListener(InnerPreviewClickListener(view, this))

    // Setup OuterPreviewView's button.
    binding!!.outerLayout.setOnClickListener(OuterPreviewClickListener(view, this))

    // Setup Action Menu.
    requireActivity().addMenuProvider(
      object : MenuProvider {
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
          when (menuItem.itemId) {
            R.id.action_information -> {
              // Show Information screen.
              NavHostFragment.findNavController(this@SelectFragment).navigate(R.id.action_SelectFragment_to_InformationFragment, null)
            }
            else -> { }
          }
          return true
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
          menuInflater.inflate(R.menu.menu_select, menu)

          // Change menu's color.
          val item: MenuItem = menu.getItem(0)
          val drawable: Drawable? = item.icon
          drawable?.let {
            // Only the first item's icon is tinted. mutate() keeps the tint off other users of the
            // same drawable, and black is used when there is no context.
            drawable.mutate()
            val color: Int = this@SelectFragment.context?.getColor(R.color.color_title_text) ?: Color.BLACK
            // API 29 and up use BlendModeColorFilter, older releases the deprecated PorterDuff
            // overload, both with SRC_ATOP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              drawable.setColorFilter(BlendModeColorFilter(color, BlendMode.SRC_ATOP))
            } else {
              @Suppress("DEPRECATION")
              drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
          }
        }
      },
      viewLifecycleOwner,
    )

    // onChecked below ignores its Boolean and asks the presenter again, so it sees the state as it
    // is when called, including after the Adapty re-check.
    val viewModel = viewModel

    // Check removeads state.
    val onChecked: (Boolean) -> Unit = {
      val fragment = this@SelectFragment
      if (!fragment.viewModel.presenter.isPurchased()) {
        // Create a new banner ad view.
        val adView = AdView(fragment.requireContext())
        // The banner starts hidden and is added to the container before it loads; its listener is
        // VisibilityCallback.
        adView.visibility = View.GONE
        fragment.binding!!.adViewContainer.addView(adView)
        adView.adListener = VisibilityCallback(adView)
        adView.adUnitId = fragment.getString(R.string.adUnitId)
        adView.setAdSize(fragment.getAdSize(fragment.binding!!.adViewContainer))

        // Start loading the ad in the background
        adView.loadAd(AdRequest.Builder().build())

        // Create an interstitial ad.
        SelectFragment.loadInterstitialAd(fragment)
      }
    }

    val presenter = viewModel.presenter
    // A missing LAST_CHECK_PURCHASE reads as 0, so the first check always goes to Adapty. For
    // example, a check 3 days ago gives 259200000 ms, below 604800000 ms (7 days), so onChecked
    // runs at once.
    if (presenter.isPurchased()) {
      val currentTimeMillis = System.currentTimeMillis()
      // Check the purchase again when the last check is at least a week old.
      if (currentTimeMillis - presenter.dataSource.context
          .getSharedPreferences("Data", Context.MODE_PRIVATE).getLong("LAST_CHECK_PURCHASE", 0L) >= 604800000L
      ) {
        // Returns without calling onChecked here; CheckPurchaseCallback is given the same
        // timestamp and onChecked.
        Adapty.getProfile(PurchaseCallback(CheckPurchaseCallback(viewModel, currentTimeMillis, onChecked)))
        return
      }
    }
    onChecked(presenter.isPurchased())
  }

  override fun initViewModel() {
    val activity = activity as BaseActivity
    val component = activity.createAppComponent()
    viewModel = SelectViewModel(component.purchasePresenter())
  }

  /**
   * Shows an interstitial if one is ready, with ZeroTypeAction as the follow-up; the outer variant
   * below does the same with OneTypeAction.
   */
  class ShowInterstitialInnerAction(
    val view: View,
    val fragment: SelectFragment,
  ) : () -> Unit {
    override fun invoke() {
      showInterstitialAd(fragment, ZeroTypeAction(view, fragment))
    }
  }

  class ShowInterstitialOuterAction(
    val view: View,
    val fragment: SelectFragment,
  ) : () -> Unit {
    override fun invoke() {
      showInterstitialAd(fragment, OneTypeAction(view, fragment))
    }
  }

  /**
   * Asks UMP for fresh consent info; success goes to ConsentCallback with this fragment and
   * callback, failure to InformationPreferenceListener with the same callback.
   */
  fun requestConsentThenLoad(callback: () -> Unit) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    val parameters = ConsentRequestParameters.Builder()
      .setTagForUnderAgeOfConsent(false)
      .build()
    consentInformation.requestConsentInfoUpdate(
      activity, parameters, ConsentCallback(this, callback), InformationPreferenceListener(callback))
  }

  companion object {
    const val initialValue: Int = 0

    @JvmStatic
    fun loadInterstitialAd(fragment: SelectFragment) {
      // Cleared before loading, so showInterstitialAd falls through to its callback instead of
      // showing a previous ad.
      fragment.interstitialAd = null

      val viewModel = fragment.viewModel
      if (!viewModel.presenter.isPurchased()) {
        InterstitialAd.load(
          fragment.requireContext(),
          fragment.getString(R.string.interstitialAdUnitId), AdRequest.Builder().build(), InterstitialLoadCallback(fragment))
      }
    }

    /**
     * If nothing is purchased and an ad is loaded, callback goes to SelectAdListener, the ad is
     * shown and the function returns without running callback itself. In every other case callback
     * runs at once.
     */
    fun showInterstitialAd(fragment: SelectFragment, callback: () -> Unit) {
      // show ad if it's ready.
      if (!fragment.viewModel.presenter.isPurchased()) {
        val ad = fragment.interstitialAd
        if (ad != null) {
          ad.fullScreenContentCallback = SelectAdListener(fragment, callback)
          fragment.interstitialAd?.show(fragment.requireActivity())
          return
        }
      }
      callback.invoke()
    }
  }
}
