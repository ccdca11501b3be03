// Stand-in for kotlinx.coroutines internals: shared symbols.
package tokens;

import sync.Marker;

public final class SharedTokens {
    public static final Marker CLAIMED = new Marker(4, "REUSABLE_CLAIMED");
}
