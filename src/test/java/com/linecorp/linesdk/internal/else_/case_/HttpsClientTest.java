/*
 * Tests the client class do_ end to end against a JDK HttpServer on loopback that records each
 * request and echoes its path. Each test sends one request through if__4, else__2 or goto__2 and
 * checks both what reached the server (method, query, headers, body) and the response object (code
 * from com.linecorp.linesdk.in, data or error data). The fields seen and seenBody hold whatever
 * the server handled last, so each assertion reads the most recent call. The gzip and
 * refused-connection cases use raw sockets instead, because the shared server cannot produce them.
 */
package com.linecorp.linesdk.internal.else_.case_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the client against a plain HTTP server on loopback, through the try__3 seam that do_
 * offers for opening the connection.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpsClientTest {
    private HttpServer server;
    /**
     * Set by the handler on every request; each new request overwrites it.
     */
    private HttpExchange seen;
    /**
     * Read inside the handler, before the response closes the exchange, so it is still readable
     * here.
     */
    private String seenBody;
    private String base;

    /**
     * This try__3 opens any URL with a plain URLConnection, so the client can reach the HTTP
     * server; plainHttpIsRefused shows that without this override an http URL is rejected.
     */
    private final do_ client = new do_(RuntimeEnvironment.getApplication(), "localhost") {
        @Override
        protected HttpURLConnection try__3(Uri uri) throws IOException {
            return (HttpURLConnection) new URL(uri.toString()).openConnection();
        }
    };
    /**
     * Given as the response parser, so response data comes back as a String; the second call in
     * the GET test passes null to show that no parser means no data.
     */
    private final typeof_2 text = new typeof_2("UTF-8");

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which base then reads back; a backlog of 0 uses
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A single handler serves every path: for example /profile gets 200 with "echo /profile",
        // and /busy gets 503 with "echo /busy".
        server.createContext("/", exchange -> {
            seen = exchange;
            seenBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("echo " + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/busy") ? 503 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Takes the arguments in pairs as key and value, in the order given, into an insertion-ordered
     * map, so the query and the form body keep that order. An odd count throws
     * ArrayIndexOutOfBoundsException when it reaches the last key.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void getSendsParamsInTheQueryAndParsesTheBody() {
        var response = client.if__4(Uri.parse(base + "/profile"), params(), params("a", "1", "b", "x y"), text);
        assertEquals(com.linecorp.linesdk.in.SUCCESS, response.getResponseCode());
        assertEquals("echo /profile", response.getResponseData());
        assertEquals("GET", seen.getRequestMethod());
        // getQuery returns the decoded query, so this checks values and order rather than the
        // escaping; a '+' sent for the space would still fail it.
        assertEquals("a=1&b=x y", seen.getRequestURI().getQuery());
        assertEquals("gzip", seen.getRequestHeaders().getFirst("Accept-Encoding"));
        // The platform part is the release 15 that this Robolectric run reports, not the API
        // level.
        assertEquals("com.teldalix.main/1.0 Android/15", seen.getRequestHeaders().getFirst("User-Agent"));

        // Even with a null parser the call succeeds and returns SUCCESS, but it carries no data.
        var unparsed = client.if__4(Uri.parse(base + "/profile"), params(), params(), null);
        assertEquals(com.linecorp.linesdk.in.SUCCESS, unparsed.getResponseCode());
        assertNull(unparsed.getResponseData());
    }

    @Test
    public void formPostSendsTheFieldsFormEncoded() {
        var response = client.else__2(Uri.parse(base + "/token"), params(), params("code", "a&b", "state", "s 1"), text);
        assertEquals("echo /token", response.getResponseData());
        assertEquals("POST", seen.getRequestMethod());
        assertEquals("application/x-www-form-urlencoded", seen.getRequestHeaders().getFirst("Content-Type"));
        // Each name and value is percent-encoded and the pairs are joined with '&': "a&b" becomes
        // a%26b and "s 1" becomes s%201, not s+1.
        assertEquals("code=a%26b&state=s%201", seenBody);
        // The encoded body is all ASCII, so its character count equals its byte count.
        assertEquals(String.valueOf(seenBody.length()), seen.getRequestHeaders().getFirst("Content-Length"));

        client.else__2(Uri.parse(base + "/token"), params(), params(), text);
        assertEquals("", seenBody);
        // Empty fields still send a POST, with an empty body and a length of 0.
        assertEquals("0", seen.getRequestHeaders().getFirst("Content-Length"));
    }

    @Test
    public void jsonPostSendsTheTextAsSent() {
        // The é is outside ASCII, so an equal body after UTF-8 decoding shows that the text was
        // sent as UTF-8 bytes.
        String json = "{\"name\":\"é\"}";
        // The map argument here is sent as request headers, as the X-Trace check shows.
        var response = client.goto__2(Uri.parse(base + "/json"), params("X-Trace", "t1"), json, text);
        assertEquals("echo /json", response.getResponseData());
        assertEquals("application/json", seen.getRequestHeaders().getFirst("Content-Type"));
        assertEquals("t1", seen.getRequestHeaders().getFirst("X-Trace"));
        assertEquals(json, seenBody);
    }

    /**
     * HttpServer would send the header as "Content-encoding", which the JVM's header map, unlike
     * Android's, does not find under "Content-Encoding": this answer is written by hand.
     */
    @Test
    public void gzipBodyIsDecoded() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("zipped hello".getBytes(StandardCharsets.UTF_8));
        }
        // The socket accepts a single connection (backlog 1) and answers it by hand.
        try (ServerSocket raw = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (Socket socket = raw.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Reads the request line and headers up to the blank line that ends them,
                    // before replying.
                    while (!request.readLine().isEmpty()) { }
                    OutputStream out = socket.getOutputStream();
                    // Content-Length is the compressed size, and Connection: close ends the
                    // exchange after the body.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Encoding: gzip\r\nContent-Length: " + zipped.size()
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    zipped.writeTo(out);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
            answer.start();
            var response = client.if__4(Uri.parse("http://localhost:" + raw.getLocalPort() + "/"), params(), params(), text);
            // By this point the client has already read the response; the join just waits at most
            // 5 s for the answering thread to finish.
            answer.join(5000);
            assertEquals("zipped hello", response.getResponseData());
        }
    }

    @Test
    public void errorStatusGivesServerErrorWithCodeAndBody() {
        // A 503 maps to SERVER_ERROR, and the error data carries both the status and the response
        // body as its message.
        var response = client.goto__2(Uri.parse(base + "/busy"), params(), "{}", text);
        assertEquals(com.linecorp.linesdk.in.SERVER_ERROR, response.getResponseCode());
        assertEquals(503, response.getErrorData().getHttpResponseCode());
        assertEquals("echo /busy", response.getErrorData().getMessage());
    }

    @Test
    public void refusedConnectionGivesNetworkError() throws IOException {
        int port;
        // Binds a free port and closes it at once, so nothing listens there and the connect is
        // refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        var response = client.else__2(Uri.parse("http://localhost:" + port + "/"), params(), params("a", "1"), text);
        assertEquals(com.linecorp.linesdk.in.NETWORK_ERROR, response.getResponseCode());
        assertTrue(response.getErrorData().toString().contains("Connection refused"));
    }

    @Test
    public void plainHttpIsRefused() {
        // Built without the override, so the class's own try__3 runs.
        do_ plain = new do_(RuntimeEnvironment.getApplication(), "localhost");
        assertThrows(IllegalArgumentException.class, () -> plain.try__3(Uri.parse(base + "/")));
    }
}
