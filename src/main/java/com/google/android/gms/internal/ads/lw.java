package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout activity_main: w is the title text view and x the toolbar.
 */
public final class lw {
    public final ConstraintLayout root;
    public final View w;
    public final View x;

    public lw(ConstraintLayout root, View w, View x) {
        this.root = root;
        this.w = w;
        this.x = x;
    }
}
