/*
 * Sends an HTTPS GET request and returns its status code and UTF-8 body as an HttpResponse. The
 * constructor fixes the URL and query map, and headers starts empty for callers to fill before
 * execute. execute builds the final URL with appendQuery, applies 10-second timeouts and the
 * headers, and reads the whole body into a string. It closes the stream and disconnects even when
 * an exception is thrown.
 */
package app.http;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import network.HttpResponse;

public final class HttpRequest {
    /**
     * リクエストヘッダ
     */
    public final HashMap headers;

    /**
     * クエリパラメータ
     */
    public final Map<String, String> queryParams;

    /**
     * リクエスト先URL
     */
    public final String url;

    public HttpRequest(String url, HashMap queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap();
    }

    public static String appendQuery(@NonNull String url,
                                     @NonNull Map query) throws UnsupportedEncodingException {
        StringBuilder queryStrBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = query.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            queryStrBuilder
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "")
                    .append("&");
        }

        // 末尾の&を除く
        if (queryStrBuilder.length() > 0) {
            queryStrBuilder.setLength(queryStrBuilder.length() - 1);
        }

        final String queryStr;
        if ((queryStr = queryStrBuilder.toString()).isEmpty()) {
            return url;
        } else {
            return url.contains("?") ? url + (!url.endsWith("&") ? "&" + queryStr : queryStr) : url + "?" + queryStr;
        }
    }

    /**
     * リクエストを実行する
     *
     * @return レスポンス
     */
    public final HttpResponse execute() throws IOException {
        InputStream is = null;
        HttpsURLConnection connection = null;
        final HttpResponse response;

        try {
            int responseCode = 0;
            String content = null;

            // クエリ付きリクエスト先URL
            String queryAppendedUrl = appendQuery(url, queryParams);
            String message = "GET Request URL: " + queryAppendedUrl;
            // The full URL, query included, is logged only when verbose logging is enabled for
            // this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            // コネクション
            connection = (HttpsURLConnection) (new URL(queryAppendedUrl)).openConnection();
            // タイムアウト
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            // リクエストメソッド
            connection.setRequestMethod("GET");
            // リクエストヘッダ
            for (Iterator<Map.Entry<String, String>> i = headers.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry<String, String> e = i.next();
                connection.addRequestProperty(e.getKey(), e.getValue());
            }
            // リクエスト実行
            connection.connect();
            // レスポンスコード
            responseCode = connection.getResponseCode();

            // レスポンスボディ
            is = connection.getInputStream();
            if (is != null) {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                int readerLength = 0;
                while ((readerLength = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, readerLength);
                }
                content = sb.toString();
            }

            response = new HttpResponse(responseCode, content);
        } finally {
            if (is != null) {
                is.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }
}
