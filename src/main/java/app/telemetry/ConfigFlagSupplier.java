/*
 * Acts as a flag source: loadValue returns the c value of tb.w.v.a() cast to ub. As an ld1, its f
 * calls g on a gj0 target. It has no fields, so INSTANCE_A and INSTANCE_B behave the same.
 */
package app.telemetry;

import com.google.android.gms.internal.ads.gj0;
import com.google.android.gms.internal.ads.ld1;
import com.google.android.gms.internal.measurement.tb;
import com.google.android.gms.internal.measurement.ub;

import java.util.List;

public final class ConfigFlagSupplier implements FlagSupplier, ld1 {
    public static final ConfigFlagSupplier INSTANCE_A = new ConfigFlagSupplier();
    public static final ConfigFlagSupplier INSTANCE_B = new ConfigFlagSupplier();

    @Override
    public Object loadValue() {
        // Reading the registry makes sure it is initialised.
        List list = FlagRegistry.flags;
        return ((ub) tb.w.v.a()).c();
    }

    @Override
    public void f(Object target) {
        ((gj0) target).g();
    }
}
