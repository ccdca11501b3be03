// Stand-in for Firebase measurement internals: the list of registered flags.
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public static final List flags = new ArrayList();
}
