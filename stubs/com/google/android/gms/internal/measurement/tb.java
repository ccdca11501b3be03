// Stand-in for Firebase measurement internals: the holder of a boolean flag group.
package com.google.android.gms.internal.measurement;

public final class tb {
    public static final tb w = new tb();
    public final ub flags = new ub();
    public final p5_2 v = () -> flags;
}
