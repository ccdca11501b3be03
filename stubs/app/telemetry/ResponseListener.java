// Stand-in for Firebase internals: the receiver of a network response.
package app.telemetry;

import java.util.Map;

public interface ResponseListener {
    void onResponse(String url, int statusCode, Throwable error, byte[] responseBody, Map headers);
}
