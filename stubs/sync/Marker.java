// Stand-in for kotlinx.coroutines internals: a named symbol.
package sync;

public final class Marker {
    public final String symbol;

    public Marker(int kind, String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
