/*
 * Builds and sends HTTP requests with 15-second connect and read timeouts and the session token as
 * a header, then hands each opened connection to readResponse through a per-thread slot. A sender
 * must run before readResponse on the same thread, because readResponse takes only that thread's
 * latest connection and clears the slot. A second send before reading replaces the first
 * connection, whose body is then never read here. postForm, postJson and openGet all go through
 * send, which writes any body before it stores the connection.
 */
package com.torrofen.network;

import android.content.Context;

import com.torrofen.model.UserSession;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the app's requests to the league server. The static senders write the request and return
 * the connection; readResponse() on any helper then reads the body of the latest connection that
 * the same thread opened.
 */
public class HttpRequestHelper {

    /** Header that carries the sign-in token of UserSession. */
    public static final String AUTH_HEADER = "Authorization";

    /**
     * One slot per thread, so requests running on different background threads cannot pass each
     * other's connections to readResponse.
     */
    private static final ThreadLocal<HttpURLConnection> lastConnection = new ThreadLocal<>();

    public HttpRequestHelper() {
    }

    public HttpRequestHelper(Context context) {
    }

    public static HttpURLConnection postForm(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Joins the pairs as key=value with & between them in the map's iteration order; for
        // example {a=1, b=x y} gives "a=1&b=x+y".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
            body.append('=');
            // A null value is sent as an empty one, "key=", so the request still carries the key.
            body.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return send(url, "POST", "application/x-www-form-urlencoded", body.toString());
    }

    public static HttpURLConnection sendPostRequest(String url, Map<String, String> params) throws IOException {
        return postForm(url, params);
    }

    public static HttpURLConnection postJson(String url, JSONObject body) throws IOException {
        return send(url, "POST", "application/json", body.toString());
    }

    /**
     * A GET passes a null body, so send sets neither doOutput nor a Content-Type.
     */
    public static HttpURLConnection openGet(String url) throws IOException {
        return send(url, "GET", null, null);
    }

    public static HttpURLConnection openConnection(String url) throws IOException {
        return openGet(url);
    }

    private static HttpURLConnection send(String url, String method, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method);
        String token = UserSession.getAuthToken();
        // The header is added only for a non-empty token, so requests made before sign-in go
        // without it.
        if (token != null && token.length() > 0) {
            connection.setRequestProperty(AUTH_HEADER, token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // The body is written as UTF-8 bytes to match the charset named in the Content-Type
            // header.
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        // Stored after any body is written, so a failed write throws before the slot changes and
        // an earlier unread connection stays in place.
        lastConnection.set(connection);
        return connection;
    }

    /**
     * Returns the body of this thread's latest connection (the error body for a non-2xx reply),
     * or null when there is none or it is empty.
     */
    public String readResponse() throws IOException {
        HttpURLConnection connection = lastConnection.get();
        if (connection == null) {
            return null;
        }
        // The slot is cleared before reading, so a second readResponse without a new send returns
        // null.
        lastConnection.remove();
        try {
            // Codes below 400 read the normal stream and 400 and above read the error stream,
            // which is null when the server sent no error body.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            StringBuilder response = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line).append('\n');
            }
            reader.close();
            // Lines are rejoined with \n and the result is trimmed, so line breaks inside the body
            // survive but leading and trailing whitespace does not.
            return response.length() == 0 ? null : response.toString().trim();
        } finally {
            // Disconnects even when reading throws, so each connection is closed once it has been
            // read.
            connection.disconnect();
        }
    }
}
