// Stand-in for Tink internals: the empty extension registry.
package com.google.android.gms.internal.ads;

public final class d72 {
    public static final d72 c = new d72();
}
