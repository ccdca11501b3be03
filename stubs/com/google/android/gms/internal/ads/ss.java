// Stand-in for Google Mobile Ads SDK internals: a web view that evaluates a script.
package com.google.android.gms.internal.ads;

public interface ss {
    void m(String script);
}
