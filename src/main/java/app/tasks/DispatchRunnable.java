/*
 * Holds one deferred call as a Runnable, choosing by kind how to cast and use the three stored
 * objects. Kind 1 wraps a gauge metric in a new Metric builder and sends it with an app state,
 * kind 0 passes a context and session to SessionManager.b, and any other kind delivers a key and
 * value to a Callback.
 */
package app.tasks;

import android.content.Context;

import com.google.firebase.perf.session.SessionManager;

import callback.Callback;

import metrics.AppState;
import metrics.GaugeMetric;
import metrics.Metric;

import transport.TransportManager;

import values.Value;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public DispatchRunnable(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object arg = this.arg;
        Object target = this.target;
        // The objects must match the kind's expected types or the casts throw ClassCastException.
        // Case 0 has no body and falls out of the switch to the final line, while the other
        // branches return.
        switch (kind) {
            default: {
                Callback callback = (Callback) target;
                String key = (String) arg;
                Value value = (Value) extra;
                callback.onValue(key, value);
                return;
            }
            case 1: {
                TransportManager transportManager = (TransportManager) target;
                GaugeMetric gaugeMetric = (GaugeMetric) arg;
                AppState appState = (AppState) extra;
                Metric.Builder builder = Metric.newBuilder();
                builder.copyOnWrite();
                Metric.setGaugeMetric(builder.instance, gaugeMetric);
                transportManager.send(builder, appState);
                return;
            }
            case 0:
        }
        SessionManager.b((SessionManager) target, (Context) arg, (Session) extra);
    }
}
