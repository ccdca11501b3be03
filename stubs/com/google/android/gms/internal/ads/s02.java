// Stand-in for Tink internals: a key creator for parameters.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface s02 {
    Object l(androidx.activity.a0_2 parameters) throws GeneralSecurityException;
}
