/*
 * Stores the outcome of an interstitial load in SelectFragment.interstitialAd: the ad on success
 * and null on failure.
 */
package com.zentelin.spirographmaker.view;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial in the fragment until it is shown.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final SelectFragment fragment;

    public InterstitialLoadCallback(SelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        fragment.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Setting null on failure also drops any ad kept from an earlier load.
        fragment.interstitialAd = null;
    }
}
