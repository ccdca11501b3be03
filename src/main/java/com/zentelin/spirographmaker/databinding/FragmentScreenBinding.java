/*
 * Inflates fragment_screen and resolves the drawing screen's views by id. These are the background
 * and view frames, the zoom seek bar, the ad container and eleven ActionCellView buttons, one for
 * each screen action. Because the constructor is private, inflate is the only way to build an
 * instance, and every field is fixed once it has been built.
 */
package com.zentelin.spirographmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zentelin.spirographmaker.R;
import com.zentelin.spirographmaker.view.ActionCellView;

/**
 * View binding of layout fragment_screen.
 */
public final class FragmentScreenBinding {
    public final LinearLayout root;
    public final FrameLayout bgLayout;
    public final FrameLayout viewLayout;
    public final SeekBar zoomSeekBar;
    public final LinearLayout adViewContainer;
    public final ActionCellView drawingActionCellView;
    public final ActionCellView resetActionCellView;
    public final ActionCellView showActionCellView;
    public final ActionCellView saveActionCellView;
    public final ActionCellView exportActionCellView;
    public final ActionCellView trashActionCellView;
    public final ActionCellView gearActionCellView;
    public final ActionCellView holeActionCellView;
    public final ActionCellView paletteActionCellView;
    public final ActionCellView undoActionCellView;
    public final ActionCellView redoActionCellView;

    /**
     * Each field is found once in the inflated tree, and an id missing from the layout leaves its
     * field null.
     */
    private FragmentScreenBinding(LinearLayout rootView) {
        this.root = rootView;
        this.bgLayout = rootView.findViewById(R.id.bgLayout);
        this.viewLayout = rootView.findViewById(R.id.viewLayout);
        this.zoomSeekBar = rootView.findViewById(R.id.zoomSeekBar);
        this.adViewContainer = rootView.findViewById(R.id.adViewContainer);
        this.drawingActionCellView = rootView.findViewById(R.id.drawingActionCellView);
        this.resetActionCellView = rootView.findViewById(R.id.resetActionCellView);
        this.showActionCellView = rootView.findViewById(R.id.showActionCellView);
        this.saveActionCellView = rootView.findViewById(R.id.saveActionCellView);
        this.exportActionCellView = rootView.findViewById(R.id.exportActionCellView);
        this.trashActionCellView = rootView.findViewById(R.id.trashActionCellView);
        this.gearActionCellView = rootView.findViewById(R.id.gearActionCellView);
        this.holeActionCellView = rootView.findViewById(R.id.holeActionCellView);
        this.paletteActionCellView = rootView.findViewById(R.id.paletteActionCellView);
        this.undoActionCellView = rootView.findViewById(R.id.undoActionCellView);
        this.redoActionCellView = rootView.findViewById(R.id.redoActionCellView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated detached and then added by hand when attachToParent is true.
     * In that case parent must be non-null, or addView throws NullPointerException.
     */
    public static FragmentScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // the LinearLayout cast below relies on.
        View root = inflater.inflate(R.layout.fragment_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        return new FragmentScreenBinding((LinearLayout) root);
    }
}
