// Stand-in for Firebase measurement internals: a boolean flag group.
package com.google.android.gms.internal.measurement;

public final class ub {
    public boolean enabled;

    public boolean c() {
        return enabled;
    }
}
