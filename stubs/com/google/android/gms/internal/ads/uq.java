// Stand-in for Google Mobile Ads SDK internals: a task object chosen by its kind.
package com.google.android.gms.internal.ads;

public final class uq {
    public final int kind;

    public uq(int kind) {
        this.kind = kind;
    }
}
