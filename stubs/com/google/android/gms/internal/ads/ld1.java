// Stand-in for Google Mobile Ads SDK internals: a callback run on a target.
package com.google.android.gms.internal.ads;

public interface ld1 {
    void f(Object target);
}
