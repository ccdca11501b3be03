// Stand-in for Firebase measurement internals: a serializable memoizing supplier.
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

public final class q5_2 implements p5_2, Serializable {
    private final p5_2 delegate;
    private transient Object value;

    public q5_2(p5_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object a() {
        // Null is refetched; Guava's memoizer caches null.
        if (value == null) {
            value = delegate.a();
        }
        return value;
    }
}
