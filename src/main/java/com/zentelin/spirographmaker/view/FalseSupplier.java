package com.zentelin.spirographmaker.view;

import y9.k_2;

/**
 * 常にfalseを返す関数オブジェクト。
 */
public final class FalseSupplier extends k_2 implements x9.a_2
{
    /** FalseSupplierクラスの共有インスタンス。 */
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    /**
     * FalseSupplierクラスの新規インスタンスを初期化します。
     */
    public FalseSupplier() {
            super(0);
    }

    /**
     * <invoke関数>
     * @return 常にfalse
     */
    @Override
    public Object invoke()
    {
        // Autoboxed to Boolean.FALSE, since invoke returns Object.
        final var result = false;
        return result;
    }
}
