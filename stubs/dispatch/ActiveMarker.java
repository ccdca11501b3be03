// Stand-in for kotlinx.coroutines internals: the active state.
package dispatch;

public final class ActiveMarker {
    public static final ActiveMarker INSTANCE = new ActiveMarker();
}
