/*
 * A zero-argument Kotlin function object whose invoke always returns false, boxed as an Object.
 */
package com.zentelin.spirographmaker.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 常にfalseを返す関数オブジェクト。
 */
public final class FalseSupplier extends Lambda implements Function0
{
    /** FalseSupplierクラスの共有インスタンス。 */
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    /**
     * FalseSupplierクラスの新規インスタンスを初期化します。
     */
    public FalseSupplier() {
            // Arity 0 matches Function0.
            super(0);
    }

    /**
     * <invoke関数>
     * @return 常にfalse
     */
    @Override
    public Object invoke()
    {
        final var result = false;
        return result;
    }
}
