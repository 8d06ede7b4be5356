/*
 * Sends HTTPS requests over HttpURLConnection and turns each reply into a typeof_2 result: a GET
 * with query parameters, a form-encoded POST, or a JSON body sent with a chosen method. Each
 * public entry point builds its connection with case__2, for__3 or new__3, all of which start from
 * try__3 and share the same User-Agent, gzip and timeout settings. It then adds the caller's
 * headers, connects, writes any body and hands the connection to type() for status checks and
 * parsing. An IOException while connecting or writing becomes a NETWORK_ERROR result, and the
 * connection is disconnected in every case.
 */
package com.linecorp.linesdk.internal.else_.case_;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.final_.keyof;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class do_ {
    /**
     * Shared zero-length body returned for empty form data, so the request then carries
     * Content-Length 0.
     */
    private final static byte[] in_3 = new byte[0];
    /**
     * Built with "UTF-8" and passed to type() as the parser for error bodies on every request.
     */
    @NonNull
    private final typeof_2 if__4;
    @NonNull
    private final in do__4;
    /**
     * Connect timeout in milliseconds, used by every connection builder.
     */
    private int type;
    /**
     * Read timeout in milliseconds, used by every connection builder.
     */
    private int typeof;

    public do_(@NonNull Context applicationContext, @NonNull String host) {
        this(new in(applicationContext, host));
    }

    protected do_(@NonNull in clientInfo) {
        this.do__4 = clientInfo;
        this.if__4 = new typeof_2("UTF-8");

        // Both timeouts start at 90000 ms, which is 90 seconds.
        this.type = 90000;
        this.typeof = 90000;
    }

    /**
     * Runs after a builder has set its defaults; setRequestProperty replaces a value, so a caller
     * header such as User-Agent or Content-Type overrides the default.
     */
    private static void break__2(@NonNull HttpURLConnection connection, @NonNull Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    @NonNull
    private HttpURLConnection case__2(@NonNull Uri uri, int bodyLength) throws IOException {
        HttpURLConnection connection = try__3(uri);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("User-Agent", do__4.if__4());

        // Request gzip compression of the response.
        // "Content-encoding" header is not set here, because the request body is sent without compression.
        connection.setRequestProperty("Accept-Encoding", "gzip");

        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Content-Length", String.valueOf(bodyLength));
        connection.setConnectTimeout(type);
        connection.setReadTimeout(typeof);
        connection.setRequestMethod(do__2.POST.name());

        // Use setDoOutput() to enable connection.getOutputStream to send request body.
        connection.setDoOutput(true);
        return connection;
    }

    /**
     * Encodes form data by building a Uri from the params with keyof.type and taking its encoded
     * query as UTF-8 bytes; empty params skip that work and return in_3.
     */
    @NonNull
    private static byte[] do__4(@NonNull Map<String, String> params) {
        if (params.isEmpty()) {
            return in_3;
        }

        Uri bodyUri = keyof.type("", params);

        try {
            // "getEncodedQuery()" returns query key/value pairs in application/x-www-form-urlencoded format.
            return bodyUri.getEncodedQuery().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    private HttpURLConnection for__3(@NonNull Uri uri, int bodyLength, do__2 httpMethod) throws IOException {
        HttpURLConnection connection = try__3(uri);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("User-Agent", do__4.if__4());

        // Request gzip compression of the response.
        // "Content-encoding" header is not set here, because the request body is sent without compression.
        connection.setRequestProperty("Accept-Encoding", "gzip");

        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Content-Length", String.valueOf(bodyLength));
        connection.setConnectTimeout(type);
        connection.setReadTimeout(typeof);
        connection.setRequestMethod(httpMethod.name());

        // Use setDoOutput() to enable connection.getOutputStream to send request body.
        connection.setDoOutput(true);
        return connection;
    }

    /**
     * Reports true if any Content-Encoding value equals "gzip" ignoring case; a missing header or
     * an empty value list gives false.
     */
    private static boolean in(@NonNull HttpURLConnection connection) {
        List<String> encoding = connection.getHeaderFields().get("Content-Encoding");
        if (encoding == null || encoding.isEmpty()) {
            return false;
        }

        for (int i = 0; i < encoding.size(); i++) {
            if (encoding.get(i).equalsIgnoreCase("gzip")) {
                return true;
            }
        }

        return false;
    }

    private static void keyof(@NonNull com.linecorp.linesdk.typeof_2<?> response, @NonNull Exception exception) {

    }

    @NonNull
    private HttpURLConnection new__3(@NonNull Uri uri) throws IOException {
        HttpURLConnection connection = try__3(uri);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("User-Agent", do__4.if__4());

        // Request gzip compression of the response.
        connection.setRequestProperty("Accept-Encoding", "gzip");

        connection.setConnectTimeout(type);
        connection.setReadTimeout(typeof);
        connection.setRequestMethod(do__2.GET.name());
        return connection;
    }

    @NonNull
    private <T> com.linecorp.linesdk.typeof_2<T> this__2(@NonNull do__2 httpMethod,@NonNull Uri uri,
                                                              @NonNull Map<String, String> headers,
                                                              @NonNull String bodyString,
                                                             type_2<T> parser) {
        // getBytes() uses the default charset, which is UTF-8 on Android; Content-Length counts
        // bytes, not chars, so "é" gives a length of 2.
        byte[] body = bodyString.getBytes();

        HttpURLConnection connection = null;

        try {
            connection = for__3(uri, body.length, httpMethod);
            break__2(connection, headers);
            // The connection must be open before the body is written; the body is then sent in one
            // write and flushed before type() reads the reply.
            connection.connect();
            OutputStream outputStream = connection.getOutputStream();

            outputStream.write(body);
            outputStream.flush();

            return type(connection, parser, if__4);
        } catch (IOException e) {
            com.linecorp.linesdk.typeof_2<T> response = com.linecorp.linesdk.typeof_2.do__4(com.linecorp.linesdk.in.NETWORK_ERROR, new LineApiError(e));
            keyof(response, e);
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    /**
     * Only 200 and 204 count as success, so a 201 reply becomes a SERVER_ERROR carrying the status
     * code and the body read by errorBodyParser. An IOException from typeof() escapes this try and
     * becomes a NETWORK_ERROR in the caller, while one raised while parsing becomes
     * INTERNAL_ERROR.
     */
    @NonNull
    private static <T> com.linecorp.linesdk.typeof_2<T> type(
            @NonNull HttpURLConnection connection,
            type_2<T> successBodyParser,
            @NonNull type_2<String> errorBodyParser) throws IOException {
        InputStream responseStream = typeof(connection);
        int responseCode = connection.getResponseCode();

        try {
            if (responseCode != HttpURLConnection.HTTP_OK
                    && responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
                return com.linecorp.linesdk.typeof_2.do__4(com.linecorp.linesdk.in.SERVER_ERROR,
                        LineApiError.do__4(responseCode,
                                errorBodyParser.do__4(responseStream)));
            }

            // A null parser means the caller wants no body, so the body is not read and success
            // carries null.
            if (successBodyParser == null) {
                return com.linecorp.linesdk.typeof_2.if__4(null);
            }

            return com.linecorp.linesdk.typeof_2.if__4(successBodyParser.do__4(responseStream));
        } catch (IOException e) {
            return com.linecorp.linesdk.typeof_2.do__4(com.linecorp.linesdk.in.INTERNAL_ERROR,
                    new LineApiError(e, LineApiError.if__2.HTTP_RESPONSE_PARSE_ERROR));
        }
    }

    /**
     * Picks the stream by status: below 400 the normal stream is used, and 400 or above the error
     * stream, so a 404 body is still readable for the error parser.
     */
    @NonNull
    private static InputStream typeof(@NonNull HttpURLConnection connection) throws IOException {
        // Responses with a status code of 400 or above are read from the error stream.
        InputStream responseStream = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                ? connection.getInputStream()
                : connection.getErrorStream();

        // Gzip-encoded bodies are unwrapped here, so parsers always receive plain bytes.
        if (in(connection)) {
            responseStream = new GZIPInputStream(responseStream);
        }

        return responseStream;
    }

    @NonNull
    public <T> com.linecorp.linesdk.typeof_2<T> else__2(
            @NonNull Uri uri,
            @NonNull Map<String, String> headers,
            @NonNull Map<String, String> formData,
            @NonNull type_2<T> successBodyParser) {
        // The body is encoded first, because its length has to be known before the connection is
        // built.
        byte[] body = do__4(formData);
        HttpURLConnection connection = null;

        try {
            connection = case__2(uri, body.length);
            break__2(connection, headers);
            connection.connect();
            OutputStream outputStream = connection.getOutputStream();

            outputStream.write(body);
            outputStream.flush();

            return type(connection, successBodyParser, if__4);
        } catch (IOException e) {
            com.linecorp.linesdk.typeof_2<T> response = com.linecorp.linesdk.typeof_2.do__4(com.linecorp.linesdk.in.NETWORK_ERROR, new LineApiError(e));
            keyof(response, e);
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @NonNull
    public <T> com.linecorp.linesdk.typeof_2<T> goto__2(@NonNull Uri uri,
                                                         @NonNull Map<String, String> headers,
                                                         @NonNull String jsonData,
                                                         @NonNull type_2<T> parser) {

        // JSON requests through this entry point always use POST.
        return this__2(do__2.POST, uri, headers, jsonData, parser);
    }


    @NonNull
    public <T> com.linecorp.linesdk.typeof_2<T> if__4(@NonNull Uri uri,
                                                         @NonNull Map<String, String> headers,
                                                         @NonNull Map<String, String> params,
                                                         type_2<T> parser
                                                         ) {
        // The params are added to the uri by keyof.if__4 before the GET connection is opened.
        Uri uriAdd = keyof.if__4(uri, params);

        HttpURLConnection connection = null;

        try {
            connection = new__3(uriAdd);
            break__2(connection, headers);
            connection.connect();

            return type(connection, parser, if__4);
        } catch (IOException e) {
            com.linecorp.linesdk.typeof_2<T> response = com.linecorp.linesdk.typeof_2.do__4(com.linecorp.linesdk.in.NETWORK_ERROR, new LineApiError(e));
            keyof(response, e);
            return response;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @NonNull
    protected HttpURLConnection try__3(@NonNull Uri uri) throws IOException {
        // Any scheme other than https fails here with IllegalArgumentException, which is not an
        // IOException, so it is thrown out of the public methods instead of turning into a
        // NETWORK_ERROR result.
        URLConnection connection = new URL(uri.toString()).openConnection();

        if (!(connection instanceof HttpsURLConnection)) {
            // Https scheme is required.
            throw new IllegalArgumentException("The scheme of the server url must be https." + uri);
        }

        // From API 24 (Android N) the connection is used as is; below that, its existing SSL
        // socket factory is wrapped in the class built on the next branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return (HttpURLConnection) connection;
        } else {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            httpsURLConnection.setSSLSocketFactory(new type.type.do_.do_.do_(httpsURLConnection.getSSLSocketFactory()));
            return httpsURLConnection;
        }
    }
    /**
     * Constant names are passed as method strings through name(), so they must keep exact HTTP
     * method spelling.
     */
    private enum do__2 {
        POST,
        GET,
        DELETE,
        PUT
    }
}
