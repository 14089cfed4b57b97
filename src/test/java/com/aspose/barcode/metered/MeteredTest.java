/*
 * Checks that Metered.setMeteredKey refuses empty keys before any network call, and refuses keys
 * for which the billing service returns no subscription. Before each test, a local HTTPS server
 * with a one-day self-signed certificate answers every request with an empty subscription list and
 * records the request URI. The metering.baseUrl system property points Metered at that server, and
 * the default SSL socket factory is swapped for one that trusts the certificate. After each test,
 * both are restored and the server is stopped.
 */
package com.aspose.barcode.metered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MeteredTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpsServer server;
    /**
     * The process-wide default factory from before the swap, put back after each test so the
     * certificate is not trusted beyond it.
     */
    private SSLSocketFactory savedFactory;
    /**
     * URIs the server received. The handler runs on a server thread, so writes are synchronized on
     * the list.
     */
    private final List<String> requests = new ArrayList<String>();

    /** A billing server on this machine that knows no subscription for any key. */
    @Before
    public void startRefusingBillingServer() throws Exception {
        File store = new File(folder.getRoot(), "localhost.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "1",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        // A non-zero exit code means the keystore was not written, and setup fails.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore also serves as the trust store, so clients using this context trust
        // the server's own certificate.
        tmf.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // Port 0 lets the system pick a free loopback port; the actual port is read back when the
        // base URL is set.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
            // An empty subscription list, which leads Metered to the "Authentication failed."
            // refusal checked below.
            byte[] body = "<ArrayOfSubscription />".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // This default is static, so Metered's HTTPS connections pick it up; that is also why stop
        // must restore the saved factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        // "/v1.2" is the path prefix that the second test expects at the start of the request URI.
        System.setProperty("metering.baseUrl", "https://localhost:" + server.getAddress().getPort() + "/v1.2");
    }

    @After
    public void stop() {
        System.clearProperty("metering.baseUrl");
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        server.stop(0);
    }

    /**
     * Passes only if setMeteredKey throws with exactly this message. fail throws AssertionError,
     * an Error rather than an Exception, so a call that returns normally is reported instead of
     * being caught here.
     */
    private static void assertRefused(String expected, String publicKey, String privateKey) {
        try {
            new Metered().setMeteredKey(publicKey, privateKey);
            fail();
        } catch (Exception e) {
            assertEquals(expected, e.getMessage());
        }
    }

    @Test
    public void emptyKeysAreRefusedBeforeAnyRequest() {
        assertRefused("Public key and private key should not be empty.", "", "");
        // A null private key is refused with the same message as empty keys.
        assertRefused("Public key and private key should not be empty.", "public", null);
        // No request reached the server, so the emptiness check runs before any network call.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void keysWithoutSubscriptionFailAuthentication() throws Exception {
        assertRefused("Authentication failed.", "public-key", "private-key");
        // Exactly one request is made for the refused keys.
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/v1.2/subscriptions/site-Aspose?"));
        // Both keys are passed in the query string as given.
        assertTrue(requests.get(0).contains("&publicApiKey=public-key&privateApiKey=private-key"));
        try {
            // After the refused setMeteredKey no key is set, so getConsumptionCredit refuses too.
            Metered.getConsumptionCredit();
            fail();
        } catch (Exception e) {
            assertEquals("You should set metered key firstly.", e.getMessage());
        }
    }
}
