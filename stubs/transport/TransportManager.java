// Stand-in for Firebase Performance internals: the sender of metrics.
package transport;

import java.util.ArrayList;
import java.util.List;

import metrics.AppState;
import metrics.Metric;

public final class TransportManager {
    public final List<Metric> sent = new ArrayList<>();

    public void send(Metric.Builder builder, AppState appState) {
        sent.add(builder.instance);
    }
}
