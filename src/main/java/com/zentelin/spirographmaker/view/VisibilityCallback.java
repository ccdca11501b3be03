package com.zentelin.spirographmaker.view;

import android.view.View;

import m3.h_2;
import m3.k_2;

/**
 * 通知に応じて対象ビューの表示・非表示を切り替えるコールバック。
 */
public final class VisibilityCallback extends m3.c_2 {
    /** 表示を切り替える対象のビュー */
    public final h_2 targetView;

    /**
     * VisibilityCallbackクラスの新規インスタンスを初期化します。
     * @param targetView ターゲットビュー
     */
    public VisibilityCallback(final h_2 targetView) {
        super();
        this.targetView = targetView;
    }

    /**
     * 対象ビューを非表示にします。
     * @param event 通知の内容
     */
    @Override
    public void b(final k_2 event) {
        // GONE also removes the view from layout space; f() restores it with VISIBLE.
        this
            .targetView
            .setVisibility(View.GONE);
    }


    /**
     * 対象ビューを表示します。
     */
    @Override
    public void f() {
        this
            .targetView
            .setVisibility(View.VISIBLE);
    }
}
