/*
 * Supplies a flag value as a boxed Integer.
 */
package app.telemetry;

import com.google.android.gms.internal.measurement.w9;

import java.util.List;

public final class IntFlagSupplier implements FlagSupplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object loadValue() {
        // Reading the registry makes sure it is initialised.
        List list = FlagRegistry.flags;
        // The long from r() is cast to int, which keeps only its low 32 bits.
        return Integer.valueOf((int) w9.w.a().r());
    }
}
