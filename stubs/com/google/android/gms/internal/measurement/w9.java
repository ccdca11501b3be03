// Stand-in for Firebase measurement internals: the holder of a flag group.
package com.google.android.gms.internal.measurement;

public final class w9 {
    public static final w9 w = new w9();
    public final Flags flags = new Flags();

    public Flags a() {
        return flags;
    }

    public static final class Flags {
        public boolean enabled;
        public long value;

        public boolean a() {
            return enabled;
        }

        public long r() {
            return value;
        }
    }
}
