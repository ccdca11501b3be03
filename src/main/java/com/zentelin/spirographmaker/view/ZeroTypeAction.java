/*
 * A zero-argument Kotlin function object for picking spirograph type 0. When invoked, it wraps a
 * bundle holding 0 under "TalbetixType" together with the SelectFragment in a FragmentRunnable. It
 * then posts that runnable to the view rather than running it at once.
 */
package com.zentelin.spirographmaker.view;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runnables.FragmentRunnable;

import kotlin.jvm.internal.Lambda;

/**
 * スピログラフの種類0を選んだときの処理。
 */
public final class ZeroTypeAction extends Lambda<Unit> implements Function0<Unit>
{
    public final View view;

    public final SelectFragment fragment;

    /**
     * ZeroTypeActionクラスの新規インスタンスを初期化します。
     * @param view 処理を投稿するビュー
     * @param fragment 処理の対象となるフラグメント。
     */
    public ZeroTypeAction(final android.view.View view, final SelectFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.view = view;
        this.fragment = fragment;
    }

    /**
     * <invoke関数>
     * 種類0を引数に入れた処理をビューに投稿します。
     * @return 値
     */
    @Override
    public Unit invoke() {
        // The type is passed under the key "TalbetixType"; OneTypeAction uses the same key with
        // 1.
        final Bundle bundle =

                new Bundle();

        bundle
                .putInt(
                        "TalbetixType",
                        0);
        final FragmentRunnable
                forNavigateAction =

                new FragmentRunnable(
                        this.fragment,
                        bundle
                );

        // The runnable runs later on the UI thread's message loop, after the current call returns.
        this
                .view
                .post(
                        forNavigateAction
                );

        // Unit.INSTANCE is the empty result Function0<Unit> expects.
        return Unit.INSTANCE;
    }
}
