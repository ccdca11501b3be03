// Stand-in for Tink internals: the legacy KMS envelope AEAD parameters.
package com.google.android.gms.internal.ads;

public final class l12 extends androidx.activity.a0_2 {
}
