/*
 * Looks up each view of the colour setting dialog by id once, from a root that must be a
 * LinearLayout, and keeps them in final fields. The dialog code reads the two swatches, the
 * pen/background toggle, the colour and width seek bars and their labels from these fields. An
 * instance can only come from bind, because the constructor is private.
 */
package com.zentelin.spirographmaker.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zentelin.spirographmaker.R;

/**
 * View binding of layout fragment_color_setting_dialog.
 */
public final class FragmentColorSettingBinding {
    public final LinearLayout root;
    public final View lineView;
    public final View backgroundView;
    public final MaterialButtonToggleGroup toggleButtonGroup;
    public final MaterialButton penButton;
    public final MaterialButton backgroundButton;
    public final SeekBar redSeekBar;
    public final SeekBar greenSeekBar;
    public final SeekBar blueSeekBar;
    public final SeekBar alphaSeekBar;
    public final SeekBar lineWidthSeekBar;
    public final TextView alphaTextView;
    public final TextView lineWidthTextView;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can be null if
     * the layout omits that view.
     */
    private FragmentColorSettingBinding(LinearLayout rootView) {
        this.root = rootView;
        this.lineView = rootView.findViewById(R.id.lineView);
        this.backgroundView = rootView.findViewById(R.id.backgroundView);
        this.toggleButtonGroup = rootView.findViewById(R.id.toggleButtonGroup);
        this.penButton = rootView.findViewById(R.id.penButton);
        this.backgroundButton = rootView.findViewById(R.id.backgroundButton);
        this.redSeekBar = rootView.findViewById(R.id.redSeekBar);
        this.greenSeekBar = rootView.findViewById(R.id.greenSeekBar);
        this.blueSeekBar = rootView.findViewById(R.id.blueSeekBar);
        this.alphaSeekBar = rootView.findViewById(R.id.alphaSeekBar);
        this.lineWidthSeekBar = rootView.findViewById(R.id.lineWidthSeekBar);
        this.alphaTextView = rootView.findViewById(R.id.alphaTextView);
        this.lineWidthTextView = rootView.findViewById(R.id.lineWidthTextView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No inflation happens here, so the view must already exist. If the given root is not a
     * LinearLayout, the cast throws ClassCastException.
     */
    public static FragmentColorSettingBinding bind(View rootView) {
        return new FragmentColorSettingBinding((LinearLayout) rootView);
    }
}
