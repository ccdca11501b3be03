// Stand-in for Tink internals: a parameters parser.
package com.google.android.gms.internal.ads;

public interface n02 {
}
