package com.zentelin.spirographmaker.view;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * 通知に応じて対象ビューの表示・非表示を切り替えるコールバック。
 */
public final class VisibilityCallback extends AdListener {
    /** 表示を切り替える対象のビュー */
    public final AdView targetView;

    /**
     * VisibilityCallbackクラスの新規インスタンスを初期化します。
     * @param targetView ターゲットビュー
     */
    public VisibilityCallback(final AdView targetView) {
        super();
        this.targetView = targetView;
    }

    /**
     * 対象ビューを非表示にします。
     * @param event 通知の内容
     */
    @Override
    public void onAdFailedToLoad(final LoadAdError event) {
        // GONE also removes the view from layout space; onAdLoaded() restores it with VISIBLE.
        this
            .targetView
            .setVisibility(View.GONE);
    }


    /**
     * 対象ビューを表示します。
     */
    @Override
    public void onAdLoaded() {
        this
            .targetView
            .setVisibility(View.VISIBLE);
    }
}
