/*
 * Runs a spirograph drawing screen: it picks an inner or outer canvas and a matching preview view
 * from a fragment argument, restores saved gears, line settings and drawing state, and wires the
 * toolbar cells to their listeners. The fragment is the callback target for canvas draw events,
 * settings dialogs and history changes. Each finished draw persists state through StatePresenter
 * and pushes a snapshot into ScreenHistory, and undo and redo bring a snapshot back through
 * restoreHistory. Settings are stored under keys made from the repository's keyPrefix plus a
 * suffix, and are read back with defaults. Canvas redraw timers run only between onResume and
 * onPause.
 */
package com.zentelin.spirographmaker.view

import action.RedoClickListener
import action.UndoClickListener
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import android.preference.PreferenceManager
import app.settings.*
import app.settings.GearMode as TalbetixType
import canvas.CanvasView
import canvas.InnerCanvasView
import canvas.OuterCanvasView
import app.talbetix.EpicycloidView
import app.talbetix.HypocycloidView
import app.talbetix.InvalidateTask
import canvas.SpirographListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.zentelin.spirographmaker.R
import com.zentelin.spirographmaker.databinding.FragmentScreenBinding
import data.SettingRepository
import data.StateRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ExportClickListener
import listener.PaletteClickListener
import presenter.SettingPresenter
import presenter.StatePresenter
import app.talbetix.TalbetixView
import viewmodel.SpirographViewModel

class ScreenFragment : BaseFragment(), GearSettingListener, ColorSettingListener, SpirographListener,
    HistoryChangeListener {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Only a granted permission does anything: the screenshot and
     * context are taken on the main thread, then storing switches to the IO dispatcher. The
     * display name holds a 14-digit year-to-second timestamp and ends in .png, matching the
     * image/png type.
     */
    @JvmField val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                CoroutineScope(Dispatchers.Main).launch {
                    val bitmap = screenView.screenshot()
                    val displayName = "talbetix_" +
                            DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + ".png"
                    val context = requireContext()
                    withContext(Dispatchers.IO) {
                        StoreMediaImageCoroutine(
                            context,
                            bitmap,
                            this@ScreenFragment,
                            displayName,
                            "image/png", null
                        ).invoke(this, null)
                    }
                }
            }
        }

    /**
     * Set in injectDependencies, which must run before onViewCreated, because onViewCreated makes
     * screenHistory its listener and pushes the first entry.
     */
    lateinit var viewModel: SpirographViewModel
    lateinit var screenHistory: ScreenHistory
    private lateinit var statePresenter: StatePresenter
    private lateinit var settingPresenter: SettingPresenter
    /**
     * Both views are created in onViewCreated according to the gear mode, so lifecycle callbacks
     * that touch them depend on onViewCreated having run first.
     */
    lateinit var screenView: CanvasView
    private lateinit var settingPreviewView: TalbetixView

    /**
     * Non-null only from onCreateView until onDestroyView, so every binding!! use must fall inside
     * that window.
     */
    @JvmField var binding: FragmentScreenBinding? = null

    override fun injectDependencies() {
        // Assumes the host activity is a BaseActivity; any other host makes this cast throw.
        val appComponent = (activity as BaseActivity).createAppComponent()
        viewModel = SpirographViewModel(appComponent.getTalbetixViewModelProvider())

        screenHistory = ScreenHistory(appComponent.getContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Cancelling and clearing the timer stops scheduled redraws while the screen is not
        // visible; onResume builds a new one.
        screenView.timer?.cancel()
        screenView.timer = null
    }

    override fun onResume() {
        super.onResume()
        // The first run is immediate, then it repeats every 33 ms, about 30 times a second, until
        // onPause cancels it.
        screenView.timer = Timer().apply {
            schedule(InvalidateTask(screenView), 0, 33L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-negative index picks the mode by ordinal; a missing argument or a negative value
        // falls back to Inner.
        val argInd = arguments?.getInt("TalbetixType")
        val talbetixType = argInd?.let {
            if (it >= 0) {
                TalbetixType.values()[it]
            } else {
                null
            }
        } ?: TalbetixType.Inner

        when (talbetixType) {
            TalbetixType.Inner -> {
                screenView = InnerCanvasView(requireContext())
                settingPreviewView = HypocycloidView(requireContext())
                // The zoom slider is shown only in Outer mode, but its progress and zoom are still
                // set in both modes below.
                binding!!.zoomSeekBar.visibility = View.INVISIBLE
            }
            TalbetixType.Outer -> {
                screenView = OuterCanvasView(requireContext())
                settingPreviewView = EpicycloidView(requireContext())
                binding!!.zoomSeekBar.visibility = View.VISIBLE
            }
        }
        // The canvas and the preview are added to the same container; setPreviewVisible switches
        // which of the two is visible.
        binding!!.viewLayout.addView(
            screenView, LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        binding!!.viewLayout.addView(
            settingPreviewView, LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Adding views changes drawing order, so the slider is raised again to stay above the
        // newly added views within its parent.
        binding!!.zoomSeekBar.bringToFront()

        settingPresenter = SettingPresenter(SettingRepository(requireContext(), talbetixType))
        statePresenter = StatePresenter(StateRepository(requireContext(), talbetixType))
        screenView.setHandler(this)
        screenHistory.historyChangeListener = this

        // Starts with the drawing canvas showing and any preview timer stopped.
        setPreviewVisible(false)

        val settingRepository = settingPresenter.repository
        // Stored values win; without them the defaults are fixed 100, mobile 70, rate 100, degree
        // 0.
        val fixedGear = settingRepository.getInt(100, settingRepository.keyPrefix() + "FIXEDGEAR")
        val mobileGear = settingRepository.getInt(70, settingRepository.keyPrefix() + "MOBILEGEAR")
        val drawPointRate = settingRepository.getInt(100, settingRepository.keyPrefix() + "DRAWPOINTRATE")
        val drawPointDegree = settingRepository.getInt(0, settingRepository.keyPrefix() + "DRAWPOINTDEGREE")

        screenView.setGears(fixedGear, mobileGear, drawPointRate, drawPointDegree)

        binding!!.bgLayout.setBackgroundColor(settingPresenter.getBackgroundColor())
        screenView.setLineSettings(settingPresenter.getLineColor(), settingPresenter.getLineWidth(), settingPresenter.getBackgroundColor())

        statePresenter.apply {
            val savedRoundNumber = getMobileGearRoundNumber()
            val savedRadian = getMobileGearRadian()
            val savedBitmap = getPreviousImage()

            screenView.initializeValues(
                savedRoundNumber,
                savedRadian,
                savedBitmap
            )
            // baseZoom is read after initializeValues. The slider stores hundredths truncated to
            // an int, so 0.755 gives progress 75; setZoom then applies the exact 0.755. The change
            // listener is not attached yet at this point, so setting progress does not fire it.
            val baseZoom = screenView.baseZoom
            binding!!.zoomSeekBar.progress = (baseZoom * 100).toInt()
            screenView.setZoom(baseZoom)
        }
        // Seeds the history with the restored state as entry 0, so undo stays disabled until the
        // first draw.
        pushHistory()

        binding!!.apply {
            drawingActionCellView.setOnTouchListener(DrawTouchListener(this@ScreenFragment))
            resetActionCellView.setOnClickListener(ResetDrawClickListener(this@ScreenFragment))
            // The icon is shown selected when the gears are visible.
            showActionCellView.iconImageView.isSelected = !screenView.hideGear
            showActionCellView.setOnClickListener(HideGearClickListener(this@ScreenFragment))
            saveActionCellView.setOnClickListener(SaveImageClickListener(this@ScreenFragment))
            exportActionCellView.setOnClickListener(ExportClickListener(this@ScreenFragment))
            trashActionCellView.setOnClickListener(DeleteImageClickListener(this@ScreenFragment))

            gearActionCellView.setOnClickListener(
                TalbetixFirstTypeClickListener(
                    talbetixType,
                    this@ScreenFragment
                )
            )
            holeActionCellView.setOnClickListener(
                TalbetixSecondTypeClickListener(
                    talbetixType,
                    this@ScreenFragment
                )
            )
            paletteActionCellView.setOnClickListener(PaletteClickListener(this@ScreenFragment))
            undoActionCellView.setOnClickListener(UndoClickListener(this@ScreenFragment))
            redoActionCellView.setOnClickListener(RedoClickListener(this@ScreenFragment))

            zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress 150 gives a zoom of 1.5. This also fires when progress is set from
                    // code, such as in onGearsChanged.
                    screenView.setZoom(progress.toDouble() / 100)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }

        // An ad is added only while checkProcurementComplete is false. It stays GONE until
        // ViewHidingAdListener reports a successful load.
        if (!viewModel.checkProcurementComplete()) {
            val adView = AdView(requireContext())
            adView.visibility = View.GONE
            binding!!.adViewContainer.addView(adView)
            adView.adListener = ViewHidingAdListener(adView)
            adView.adUnitId = getString(R.string.adUnitId)
            val adSize = getAdSize(binding!!.adViewContainer)
            adView.setAdSize(adSize)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    /**
     * Runs after each drawing change: it saves round number, radian and image through
     * StatePresenter, so they can be restored next time, then records an undo entry.
     */
    override fun onDrawChanged() {
        statePresenter.apply {
            val mobileGearRoundNumber = screenView.mobileGearRoundNumber
            saveMobileGearRoundNumber(mobileGearRoundNumber)

            val mobileGearRadian = screenView.mobileGearRadian
            saveMobileGearRadian(mobileGearRadian)

            val previousImage = screenView.imageBitmap
            savePreviousImage(previousImage)
            pushHistory()
        }
    }

    fun pushHistory() {
        // Bitmap.copy returns a new mutable bitmap, so later drawing on imageBitmap does not alter
        // the stored entry.
        val bitmap = screenView.imageBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val mobileGearRoundNumber = screenView.mobileGearRoundNumber
        val mobileGearRadian = screenView.mobileGearRadian
        val fixedGear = screenView.fixedGear
        val mobileGear = screenView.mobileGear
        val drawPointRate = screenView.drawPointRate
        val drawPointDegree = screenView.drawPointDegree
        screenHistory.apply {
            // drop the entries that were undone before adding the new one
            while (list.size - 1 > index) {
                // Example: with 5 entries and index 2, entries 4 and 3 are removed; adding the new
                // one gives size 4 and index 3.
                list.removeAt(list.size - 1)
            }
            val history = History(
                bitmap,
                mobileGearRoundNumber,
                mobileGearRadian,
                fixedGear,
                mobileGear,
                drawPointRate,
                drawPointDegree
            )
            list.add(history)
            index = list.size - 1
            historyChangeListener?.updateHistoryButtons()
        }
    }

    fun restoreHistory(targetHistory: History?) {
        // Gear values in a snapshot are applied only when the include_gear_setting preference is
        // on, which defaults to off. The drawing, round number and radian are always restored.
        val canRestore = requireContext().run {
            val pref = getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(this),
                Context.MODE_PRIVATE
            )
            pref.getBoolean("include_gear_setting", false)
        }
        // A null target, such as no entry at the requested position, leaves the canvas unchanged.
        if (targetHistory == null) {
            return
        }
        screenView.apply {
            if (canRestore) {
                setGears(
                    targetHistory.fixedGear,
                    targetHistory.mobileGear,
                    targetHistory.drawPointRate,
                    targetHistory.drawPointDegree,
                )
            }
            val mobileGearRadian = targetHistory.mobileGearRadian
            val bitmap = targetHistory.bitmap
            initializeValues(
                targetHistory.mobileGearRoundNumber,
                mobileGearRadian,
                bitmap
            )
        }
    }

    override fun updateHistoryButtons() {
        binding!!.apply {
            // Undo needs at least one entry before the current index; redo availability is decided
            // by ScreenHistory.canUseRedo.
            undoActionCellView.isEnabled = screenHistory.index > 0
            redoActionCellView.isEnabled = screenHistory.canUseRedo()
        }
    }

    fun setPreviewVisible(visible: Boolean) {
        // The preview is shown only when the gear_setting_preview preference is on. When it is
        // off, a request to show it leaves the canvas as it is.
        val inclGearPreview = requireContext().run {
            val pref = getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(this),
                Context.MODE_PRIVATE
            )
            pref.getBoolean("gear_setting_preview", false)
        }
        if (visible) {
            if (inclGearPreview) {
                // The preview reads gears from storage rather than from screenView, so it shows
                // the saved settings with the same defaults as onViewCreated.
                val settingRepository = settingPresenter.repository
                val fixedGear = settingRepository.getInt(100, settingRepository.keyPrefix() + "FIXEDGEAR")
                val mobileGear = settingRepository.getInt(70, settingRepository.keyPrefix() + "MOBILEGEAR")
                val drawPointRate = settingRepository.getInt(100, settingRepository.keyPrefix() + "DRAWPOINTRATE")
                val drawPointDegree = settingRepository.getInt(0, settingRepository.keyPrefix() + "DRAWPOINTDEGREE")
                settingPreviewView.setGears(fixedGear, mobileGear, drawPointRate, drawPointDegree)

                settingPreviewView.setLineSettings(
                    settingPresenter.getLineColor(),
                    settingPresenter.getLineWidth(),
                    settingPresenter.getBackgroundColor()
                )
                screenView.visibility = View.INVISIBLE
                settingPreviewView.visibility = View.VISIBLE
                settingPreviewView.apply {
                    // The preview gets its own 33 ms redraw timer while visible; the hide branch
                    // cancels it and clears the field.
                    timer = Timer().apply {
                        schedule(InvalidateTask(settingPreviewView), 0, 33L)
                    }
                }
            }
        } else {
            screenView.visibility = View.VISIBLE
            settingPreviewView.visibility = View.INVISIBLE
            settingPreviewView.apply {
                timer?.apply {
                    cancel()
                }
                timer = null
            }
        }
    }

    /**
     * Closing either settings dialog always returns to the drawing canvas.
     */
    override fun onSettingsDismissed() {
        setPreviewVisible(false)
    }

    override fun onLineSettingDismissed() {
        setPreviewVisible(false)
    }

    override fun onGearsChanged(
        fixedGear: Int,
        mobileGear: Int,
        drawPointRate: Int,
        drawPointDegree: Int
    ) {
        // Gears are saved first so that setPreviewVisible and the next onViewCreated read the new
        // values.
        val settingRepository = settingPresenter.repository
        settingRepository.putInt(fixedGear, settingRepository.keyPrefix() + "FIXEDGEAR")
        settingRepository.putInt(mobileGear, settingRepository.keyPrefix() + "MOBILEGEAR")
        settingRepository.putInt(drawPointRate, settingRepository.keyPrefix() + "DRAWPOINTRATE")
        settingRepository.putInt(drawPointDegree, settingRepository.keyPrefix() + "DRAWPOINTDEGREE")
        screenView.setGears(fixedGear, mobileGear, drawPointRate, drawPointDegree)

        // The preview is updated only while shown; a hidden preview reloads from storage the next
        // time it is shown.
        if (settingPreviewView.visibility == View.VISIBLE) {
            settingPreviewView.setGears(fixedGear, mobileGear, drawPointRate, drawPointDegree)
        }
        val baseZoom = screenView.baseZoom
        // baseZoom is read again after setGears. Setting progress fires the slider listener with
        // the truncated hundredths, and the setZoom call after it puts back the exact value.
        binding!!.zoomSeekBar.progress = (baseZoom * 100).toInt()
        screenView.setZoom(baseZoom)
    }

    override fun onLineSettingChanged(mobileGearLineColor: Int, mobileGearLineWidth: Int, backgroundColor: Int) {
        val settingRepository = settingPresenter.repository
        settingRepository.putInt(mobileGearLineColor, settingRepository.keyPrefix() + "LINECOLOR")
        settingRepository.putInt(mobileGearLineWidth, settingRepository.keyPrefix() + "LINEWIDTH")
        settingRepository.putInt(backgroundColor, settingRepository.keyPrefix() + "BGCOLOR")
        // The background is read back through the presenter after the put, so it shows what was
        // just stored.
        binding!!.bgLayout.setBackgroundColor(settingPresenter.getBackgroundColor())
        screenView.setLineSettings(mobileGearLineColor, mobileGearLineWidth, backgroundColor)

        if (settingPreviewView.visibility == View.VISIBLE) {
            settingPreviewView.setLineSettings(
                settingPresenter.getLineColor(),
                settingPresenter.getLineWidth(),
                settingPresenter.getBackgroundColor()
            )
        }
    }

    /**
     * Keeps the ad view GONE unless an ad loads; a failed load hides it again.
     */
    private inner class ViewHidingAdListener(private val v : AdView) : AdListener() {
        override fun onAdFailedToLoad(loadAdError : LoadAdError) {
            v.visibility = View.GONE
        }

        override fun onAdLoaded() {
            v.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
