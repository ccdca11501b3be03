// Stand-in for Tink internals: parameters parsed from a key format.
package com.google.android.gms.internal.ads;

public class uv1 {
    public final f52 format;

    public uv1(f52 format) {
        this.format = format;
    }
}
