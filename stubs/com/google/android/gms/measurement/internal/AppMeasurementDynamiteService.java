// Stand-in for Firebase measurement internals: the measurement service.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
