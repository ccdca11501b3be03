// Stand-in for Tink internals: a proto serialization of parameters holding its key template.
package com.google.android.gms.internal.ads;

public final class z02 {
    public final o42 b;

    public z02(o42 template) {
        this.b = template;
    }
}
