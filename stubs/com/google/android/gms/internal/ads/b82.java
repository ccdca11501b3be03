// Stand-in for Tink internals: the invalid protocol buffer exception.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class b82 extends IOException {
    public b82(String message) {
        super(message);
    }
}
