// Stand-in for Tink internals: a parser of parameters from their proto serialization.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface l02 {
    uv1 h(z02 serialization) throws GeneralSecurityException;
}
