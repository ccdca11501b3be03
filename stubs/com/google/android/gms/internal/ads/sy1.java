// Stand-in for Tink internals: the KMS envelope AEAD parameters serialization.
package com.google.android.gms.internal.ads;

public final class sy1 {
    public static final n02 a = new n02() {
    };

    public static uv1 a(f52 format) {
        return new uv1(format);
    }
}
