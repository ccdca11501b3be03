// Stand-in for Tink internals: a key template (type URL and serialized format).
package com.google.android.gms.internal.ads;

public final class o42 {
    private final String typeUrl;
    private final byte[] value;

    public o42(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }

    public String D() {
        return typeUrl;
    }

    public byte[] C() {
        return value;
    }
}
