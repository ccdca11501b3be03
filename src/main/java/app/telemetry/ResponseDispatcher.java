/*
 * Captures a URL, status code, error, body and headers, and hands all five to a listener when run,
 * so delivery can be queued as a Runnable.
 */
package app.telemetry;

import checks.Preconditions;

import java.io.IOException;
import java.util.Map;

public final class ResponseDispatcher implements Runnable {
    public final ResponseListener listener;
    public final int statusCode;
    public final Throwable error;
    public final byte[] responseBody;
    public final String url;
    public final Map headers;

    /**
     * Passes listener to Preconditions.checkNotNull before storing anything. The other values,
     * including a null error or body, are kept unchanged.
     */
    public ResponseDispatcher(String url, ResponseListener listener, int statusCode, IOException error, byte[] responseBody, Map headers) {
        Preconditions.checkNotNull(listener);
        this.listener = listener;
        this.statusCode = statusCode;
        this.error = error;
        this.responseBody = responseBody;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.listener.onResponse(this.url, this.statusCode, this.error, this.responseBody, this.headers);
    }
}
