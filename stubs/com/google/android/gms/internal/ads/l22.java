// Stand-in for Tink internals: a legacy KMS envelope AEAD key.
package com.google.android.gms.internal.ads;

public final class l22 {
}
