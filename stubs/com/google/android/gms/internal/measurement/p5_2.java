// Stand-in for Firebase measurement internals: a supplier.
package com.google.android.gms.internal.measurement;

public interface p5_2 {
    Object a();
}
