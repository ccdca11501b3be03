/*
 * Tests HttpRequest in two ways. First, string checks show how appendQuery joins form-encoded
 * pairs onto a URL. Second, a real GET goes to a local HTTPS server on a free port. Its handler
 * echoes the method, the path with its query, and one header back as the body, with status 201.
 * The client reaches that server because the process-wide default socket factory is swapped for
 * the duration of the test.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import network.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    @Test
    public void appendQueryJoinsEncodedPairsToTheUrl() throws Exception {
        // An empty map leaves the URL unchanged, with no "?" added.
        assertEquals("https://h/p", HttpRequest.appendQuery("https://h/p", new HashMap()));
        LinkedHashMap<String, String> query = new LinkedHashMap<>();
        query.put("a", "x y&z");
        query.put("b", null);
        // The space becomes "+" and "&" becomes %26, so the value cannot split its pair. A null
        // value gives an empty value, "b=".
        assertEquals("https://h/p?a=x+y%26z&b=", HttpRequest.appendQuery("https://h/p", query));
        // A URL that already has a query gets the new pairs after "&", and the trailing "&" below
        // is not doubled.
        assertEquals("https://h/p?c=1&a=x+y%26z&b=", HttpRequest.appendQuery("https://h/p?c=1", query));
        assertEquals("https://h/p?c=1&a=x+y%26z&b=", HttpRequest.appendQuery("https://h/p?c=1&", query));
    }

    @Test
    public void executeSendsGetWithQueryAndHeaders() throws Exception {
        // A self-signed certificate for localhost, trusted by this test only.
        File keys = File.createTempFile("server", ".p12");
        // createTempFile leaves an empty file behind. Deleting it lets keytool write a fresh
        // keystore at that path.
        keys.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "EC", "-alias", "s", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "secret").start();
        // A nonzero exit means no keystore, and the load below would then fail less clearly.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore is also the trust store, so a client using this context accepts the
        // self-signed certificate. The localhost CN and SAN match the host in the URL.
        tmf.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Test")).getBytes(StandardCharsets.UTF_8);
            // Status 201, rather than 200, shows that the response code really comes from this
            // server.
            exchange.sendResponseHeaders(201, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The request is given no socket factory, so the process-wide default is replaced. The
        // finally block restores it so later connections are unaffected.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        try {
            HashMap<String, String> query = new HashMap<>();
            // "ä" is sent as its UTF-8 bytes %C3%A4 and the space as "+", which the echoed body
            // below confirms.
            query.put("q", "ä b");
            HttpRequest request = new HttpRequest("https://localhost:" + server.getAddress().getPort() + "/path", query);
            request.headers.put("X-Test", "yes");
            HttpResponse response = request.execute();
            assertEquals(201, response.code);
            assertEquals("GET /path?q=%C3%A4+b yes", response.body);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            server.stop(0);
            keys.delete();
        }
    }
}
