/*
 * Bottom-sheet dialog that edits three values: a pen color, a line width and a background color.
 * They come in through the constructor and are kept across recreation in the instance-state bundle
 * under three keys. A toggle group picks the target, where 1 is the pen and 2 is the background.
 * updateSeekBars loads that target's color channels into the seek bars. Each change the user makes
 * on a bar rebuilds the ARGB int, repaints the matching preview swatch and reports all three
 * values to listener.
 */
package app.settings

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zentelin.spirographmaker.R
import com.zentelin.spirographmaker.databinding.FragmentColorSettingBinding
import com.zentelin.spirographmaker.view.ScreenFragment

/**
 * 線の色・太さと背景色を設定するダイアログ
 */
class ColorSettingDialog(
    fragment: ScreenFragment?,
    var firstColor: Int,
    var lineWidth: Int,
    var secondColor: Int) :
        BottomSheetDialogFragment() {

    /**
     * For the fragment manager, which recreates the dialog after a rotation or a restored process;
     * onCreate then takes the values back from the saved state.
     */
    constructor() : this(null, 0, 1, 0)

    /**
     * Values are restored only when a saved bundle exists; on first creation the constructor
     * values stand, and a missing key would read as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            firstColor = getInt("firstColor")
            lineWidth = getInt("lineWidth")
            secondColor = getInt("secondColor")
        }
    }

    /**
     * These keys must match the ones read back in onCreate, or a recreated dialog opens with 0
     * values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("firstColor", firstColor)
        outState.putInt("lineWidth", lineWidth)
        outState.putInt("secondColor", secondColor)
    }

    /**
     * Set in onCreateView, so getSelectedTarget and updateSeekBars work only once the view has
     * been created.
     */
    private lateinit var binding: FragmentColorSettingBinding

    /**
     * 画面構築
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflates the layout, binds it for later use and returns the same inflated view.
        return inflater.inflate(R.layout.fragment_color_setting_dialog, container, false)
                .also { binding = FragmentColorSettingBinding.bind(it) }
    }

    /**
     * ビュー構築
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初期表示
        (binding.lineView.background as GradientDrawable).setColor(firstColor)
        (binding.backgroundView.background as GradientDrawable).setColor(secondColor)
        // The first load follows whichever button is already checked in the toggle group; anything
        // other than the background button counts as the pen.
        updateSeekBars(getSelectedTarget())

        // ボタン
        binding.toggleButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) when (checkedId) {
                // Only the checked event of a button acts, and unchecking is ignored. Switching
                // the target reloads the bars from that target's stored color, so a channel set
                // for one target does not carry over to the other.
                R.id.penButton -> {
                    updateSeekBars(1)
                }
                R.id.backgroundButton -> {
                    updateSeekBars(2)
                }
            }
        }

        // シークバー
        binding.redSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // updateSeekBars sets progress from code, which also fires this callback with
                // fromUser false. Returning here keeps those loads from rewriting a color or
                // notifying listener.
                if (!fromUser) {
                    return
                }
                val color: Int
                val targetView: View
                if (getSelectedTarget() == 1) {
                    // Only the red byte (bits 16 to 23) is replaced, and alpha, green and blue are
                    // kept. For example, 0xFF336699 with progress 200 (0xC8) becomes 0xFFC86699.
                    color = Color.argb(firstColor shr 24 and 0xFF,
                            progress,
                            firstColor shr 8 and 0xFF,
                            firstColor and 0xFF)
                    firstColor = color
                    targetView = binding.lineView
                } else {
                    color = Color.argb(secondColor shr 24 and 0xFF,
                            progress,
                            secondColor shr 8 and 0xFF,
                            secondColor and 0xFF)
                    secondColor = color
                    targetView = binding.backgroundView
                }
                (targetView.background as GradientDrawable).setColor(color)
                // All three current values are sent on every step, so the listener sees each
                // intermediate color while the bar is dragged.
                listener.onLineSettingChanged(firstColor, lineWidth, secondColor)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.greenSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val color: Int
                val targetView: View
                if (getSelectedTarget() == 1) {
                    // Same as the red bar, but the green byte (bits 8 to 15) is replaced, so
                    // 0xFF336699 with progress 0 becomes 0xFF330099.
                    color = Color.argb(firstColor shr 24 and 0xFF,
                            firstColor shr 16 and 0xFF,
                            progress,
                            firstColor and 0xFF)
                    firstColor = color
                    targetView = binding.lineView
                } else {
                    color = Color.argb(secondColor shr 24 and 0xFF,
                            secondColor shr 16 and 0xFF,
                            progress,
                            secondColor and 0xFF)
                    secondColor = color
                    targetView = binding.backgroundView
                }
                (targetView.background as GradientDrawable).setColor(color)
                listener.onLineSettingChanged(firstColor, lineWidth, secondColor)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.blueSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val color: Int
                val targetView: View
                if (getSelectedTarget() == 1) {
                    // Only the low byte is replaced with progress, which sets the blue channel and
                    // keeps alpha, red and green.
                    color = Color.argb(firstColor shr 24 and 0xFF,
                            firstColor shr 16 and 0xFF,
                            firstColor shr 8 and 0xFF,
                            progress)
                    firstColor = color
                    targetView = binding.lineView
                } else {
                    color = Color.argb(secondColor shr 24 and 0xFF,
                            secondColor shr 16 and 0xFF,
                            secondColor shr 8 and 0xFF,
                            progress)
                    secondColor = color
                    targetView = binding.backgroundView
                }
                (targetView.background as GradientDrawable).setColor(color)
                listener.onLineSettingChanged(firstColor, lineWidth, secondColor)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.alphaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val color: Int
                val targetView: View
                if (getSelectedTarget() == 1) {
                    // Here progress becomes the top byte, which is opacity. For example,
                    // 0xFF336699 with progress 128 becomes 0x80336699.
                    color = Color.argb(progress,
                            firstColor shr 16 and 0xFF,
                            firstColor shr 8 and 0xFF,
                            firstColor and 0xFF)
                    firstColor = color
                    targetView = binding.lineView
                } else {
                    color = Color.argb(progress,
                            secondColor shr 16 and 0xFF,
                            secondColor shr 8 and 0xFF,
                            secondColor and 0xFF)
                    secondColor = color
                    targetView = binding.backgroundView
                }
                (targetView.background as GradientDrawable).setColor(color)
                listener.onLineSettingChanged(firstColor, lineWidth, secondColor)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.lineWidthSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }

                // The bar is zero-based but the width starts at 1, so progress 0 gives width 1;
                // updateSeekBars stores lineWidth minus 1 to match.
                val newLineWidth = progress + 1
                // Writing the dialog's field means the saved state and later loads of the pen
                // target use the new width; no preview swatch is repainted for width.
                this@ColorSettingDialog.lineWidth = newLineWidth
                listener.onLineSettingChanged(firstColor, newLineWidth, secondColor)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * A cancel by back press or an outside touch is reported to listener as a close.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener.onLineSettingDismissed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first so the fragment's own dismissal handling completes before the listener
        // is told.
        super.onDismiss(dialog)
        listener.onLineSettingDismissed()
    }

    /**
     * テーマを設定
     */
    override fun getTheme(): Int {
        // The bottom sheet uses this style resource instead of the default theme.
        return R.style.GearSettingBottomSheetDialog
    }

    /**
     * 現在選択されている変更対象を得る
     */
    fun getSelectedTarget(): Int {
        // Returns 2 only when the background button is checked; a pen selection, or no checked
        // button at all, gives 1.
        return if (binding.toggleButtonGroup.checkedButtonId != R.id.backgroundButton) 1 else 2
    }

    /**
     * 変更対象の現在値をシークバーに反映する
     */
    fun updateSeekBars(target: Int) {
        // Channels are unpacked from the ARGB int: 0x80FF0000 gives red 255, green 0, blue 0 and
        // alpha 128.
        if (target == 1) {
            // ペンの色
            binding.redSeekBar.progress = (firstColor shr 16) and 0xFF
            binding.greenSeekBar.progress = (firstColor shr 8) and 0xFF
            binding.blueSeekBar.progress = firstColor and 0xFF
            binding.alphaSeekBar.progress = (firstColor shr 24) and 0xFF
            // Alpha is locked while the pen is the target, so the pen keeps whatever opacity it
            // came in with.
            binding.alphaSeekBar.isEnabled = false
            binding.alphaTextView.isEnabled = false

            // ペンの太さ
            binding.lineWidthSeekBar.progress = this.lineWidth - 1
            // Line width belongs to the pen only, so its bar is enabled just for this target.
            binding.lineWidthSeekBar.isEnabled = true
            binding.lineWidthTextView.isEnabled = true
        } else {
            binding.redSeekBar.progress = (secondColor shr 16) and 0xFF
            binding.greenSeekBar.progress = (secondColor shr 8) and 0xFF
            binding.blueSeekBar.progress = secondColor and 0xFF
            binding.alphaSeekBar.progress = (secondColor shr 24) and 0xFF
            binding.alphaSeekBar.isEnabled = true
            binding.alphaTextView.isEnabled = true

            // For the background the width bar is reset to 0 and disabled; the lineWidth field
            // itself stays unchanged.
            binding.lineWidthSeekBar.progress = 0
            binding.lineWidthSeekBar.isEnabled = false
            binding.lineWidthTextView.isEnabled = false
        }
    }

    /**
     * The ScreenFragment that shows the dialog, or for a recreated dialog the ScreenFragment it was
     * shown in; every change and close is reported to it.
     */
    private val listener: ColorSettingListener by lazy { fragment ?: requireParentFragment() as ScreenFragment }
}
