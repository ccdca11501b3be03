// Stand-in for Tink internals: a parsed KMS envelope AEAD key format.
package com.google.android.gms.internal.ads;

public final class f52 {
    public final byte[] value;

    private f52(byte[] value) {
        this.value = value;
    }

    public static f52 B(byte[] value, d72 registry) throws b82 {
        if (value == null) {
            throw new b82("no key format");
        }
        return new f52(value);
    }
}
