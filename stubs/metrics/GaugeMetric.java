// Stand-in for Firebase Performance internals: a gauge metric.
package metrics;

public final class GaugeMetric {
}
