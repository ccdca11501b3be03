// Stand-in for Google Mobile Ads SDK internals: a task object chosen by its kind.
package com.google.android.gms.internal.ads;

public final class pe0 {
    public final int kind;

    public pe0(int kind) {
        this.kind = kind;
    }
}
