package com.zentelin.spirographmaker.view;

import android.view.View;

/**
 * Refreshes consent, then shows the interstitial if one is ready and opens the inner drawing screen.
 */
public final class InnerPreviewClickListener implements View.OnClickListener {

    public final View view;

    public final SelectFragment fragment;

    public InnerPreviewClickListener(View view, SelectFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestConsentThenLoad(new SelectFragment.ShowInterstitialInnerAction(view, fragment));
    }
}
