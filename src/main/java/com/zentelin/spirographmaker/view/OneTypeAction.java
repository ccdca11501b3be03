/*
 * A zero-argument Kotlin function object for picking spirograph type 1. When invoked, it puts 1
 * under the key "TalbetixType" and posts a FragmentRunnable carrying that bundle and the
 * SelectFragment onto the view's message queue.
 */
package com.zentelin.spirographmaker.view;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runnables.FragmentRunnable;

import kotlin.jvm.internal.Lambda;

/**
 * スピログラフの種類1を選んだときの処理。
 */
public final class OneTypeAction extends Lambda<Unit> implements Function0<Unit>
{
    public final View view;

    public final SelectFragment fragment;

    /**
     * OneTypeActionクラスの新規インスタンスを初期化します。
     * @param view 処理を投稿するビュー
     * @param fragment 処理の対象となるフラグメント。
     */
    public OneTypeAction(final android.view.View view, final SelectFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.view = view;
        this.fragment = fragment;
    }

    /**
     * <invoke関数>
     * 種類1を引数に入れた処理をビューに投稿します。
     * @return 値
     */
    @Override
    public Unit invoke() {
        final Bundle bundle =

                new Bundle();

        bundle
                .putInt(
                        "TalbetixType",
                        1);
        final FragmentRunnable
                forNavigateAction =

                new FragmentRunnable(
                        this.fragment,
                        bundle
                );

        // Posting defers the FragmentRunnable to a later turn of the UI thread's message loop, so
        // it does not run inside the caller's stack.
        this
                .view
                .post(
                        forNavigateAction
                );

        // Unit.INSTANCE is the empty result Function0<Unit> expects.
        return Unit.INSTANCE;
    }
}
