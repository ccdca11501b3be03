// Stand-in for Google Mobile Ads SDK internals: the debug log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class p30 {
    public static void b(String message) {
        Log.d("Ads", message);
    }
}
