// Stand-in for Firebase measurement internals: a measurement event listener.
package com.google.android.gms.internal.measurement;

public interface x0_2 {
}
