// Stand-in for Firebase Performance internals: a metric message and its builder.
package metrics;

public final class Metric {
    public GaugeMetric gaugeMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setGaugeMetric(Metric metric, GaugeMetric gaugeMetric) {
        metric.gaugeMetric = gaugeMetric;
    }

    public static final class Builder {
        public Metric instance = new Metric();

        // A built message is not changed afterwards: writes go to a fresh copy.
        public void copyOnWrite() {
            Metric copy = new Metric();
            copy.gaugeMetric = instance.gaugeMetric;
            instance = copy;
        }
    }
}
