/*
 * Holds the main activity layout's root, title text and toolbar, which are all passed in by the
 * caller rather than looked up.
 */
package com.zentelin.spirographmaker.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout activity_main.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final TextView titleTextView;
    public final Toolbar toolbar;

    public ActivityMainBinding(ConstraintLayout root, TextView titleTextView, Toolbar toolbar) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }
}
