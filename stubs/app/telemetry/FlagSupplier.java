// Stand-in for Firebase measurement internals: a supplier of one flag value.
package app.telemetry;

public interface FlagSupplier {
    Object loadValue();
}
