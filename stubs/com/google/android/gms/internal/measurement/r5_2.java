// Stand-in for Firebase measurement internals: a memoizing supplier.
package com.google.android.gms.internal.measurement;

public final class r5_2 implements p5_2 {
    private final p5_2 delegate;
    private Object value;

    public r5_2(p5_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object a() {
        // Null refetched; Guava's memoizer caches it.
        if (value == null) {
            value = delegate.a();
        }
        return value;
    }
}
