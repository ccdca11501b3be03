/*
 * Keeps the root layout and the seek bars, text views and container layouts of the gear setting
 * dialog as public final fields. The constructor sets each field once, and the fields never change
 * after that. The draw point views and the gear views are grouped under their own containers,
 * drawingLayout and gearLayout. The fixed and mobile gear bars each come with a current-value text
 * view and min and max labels.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * View binding of layout fragment_gear_setting_dialog; TalbetixSettingsDialog looks the views up.
 */
public final class GearSettingDialogBinding {
    public final LinearLayout root;
    public final SeekBar drawPointDegreeSeekBar;
    public final TextView drawPointDegreeTextView;
    public final SeekBar drawPointRateSeekBar;
    public final TextView drawPointRateTextView;
    public final LinearLayout drawingLayout;
    public final SeekBar fixedGearSeekBar;
    public final TextView fixedGearTextView;
    public final LinearLayout gearLayout;
    public final TextView maxFixedGearTextView;
    public final TextView maxMobileGearTextView;
    public final TextView minFixedGearTextView;
    public final TextView minMobileGearTextView;
    public final SeekBar mobileGearSeekBar;
    public final TextView mobileGearTextView;

    /**
     * Takes the fifteen views in the order the fields are declared. Many arguments share a type,
     * so swapping two of them still compiles, and callers must keep this order.
     */
    public GearSettingDialogBinding(LinearLayout root, SeekBar drawPointDegreeSeekBar, TextView drawPointDegreeTextView, SeekBar drawPointRateSeekBar, TextView drawPointRateTextView, LinearLayout drawingLayout, SeekBar fixedGearSeekBar, TextView fixedGearTextView, LinearLayout gearLayout, TextView maxFixedGearTextView, TextView maxMobileGearTextView, TextView minFixedGearTextView, TextView minMobileGearTextView, SeekBar mobileGearSeekBar, TextView mobileGearTextView) {
        this.root = root;
        this.drawPointDegreeSeekBar = drawPointDegreeSeekBar;
        this.drawPointDegreeTextView = drawPointDegreeTextView;
        this.drawPointRateSeekBar = drawPointRateSeekBar;
        this.drawPointRateTextView = drawPointRateTextView;
        this.drawingLayout = drawingLayout;
        this.fixedGearSeekBar = fixedGearSeekBar;
        this.fixedGearTextView = fixedGearTextView;
        this.gearLayout = gearLayout;
        this.maxFixedGearTextView = maxFixedGearTextView;
        this.maxMobileGearTextView = maxMobileGearTextView;
        this.minFixedGearTextView = minFixedGearTextView;
        this.minMobileGearTextView = minMobileGearTextView;
        this.mobileGearSeekBar = mobileGearSeekBar;
        this.mobileGearTextView = mobileGearTextView;
    }
}
