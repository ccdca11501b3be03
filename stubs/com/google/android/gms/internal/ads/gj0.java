// Stand-in for Google Mobile Ads SDK internals: a target that a callback runs.
package com.google.android.gms.internal.ads;

public interface gj0 {
    void g();
}
