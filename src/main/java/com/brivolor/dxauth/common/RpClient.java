/*
 * The address and extra headers live in static fields that Fido2RPImpl sets, so each post uses
 * whatever was set last, shared across the process. post sends one request per call, fails on any
 * status but 200, and returns the parsed body; toMap flattens a reply for its readers.
 */
package com.brivolor.dxauth.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Posts JSON to the relying-party service that Fido2RPImpl was given, and reads its JSON answer.
 */
public class RpClient {

    public static String rpUrl;
    public static Map<String, String> headers;

    public static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        // path is joined to rpUrl by plain concatenation, with no slash added between them.
        HttpURLConnection connection = (HttpURLConnection) new URL(rpUrl + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Set before the custom headers, so a Content-Type entry in headers replaces it.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, other 2xx codes included, becomes an IOException carrying
            // only the code, and the error body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads 4096 bytes at a time until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // A body that is not a JSON object throws JSONException.
            return new JSONObject(answer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** The answer's fields as a map, the form the result handlers read. */
    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each non-null value becomes its string form, so numbers and nested objects arrive as
            // text, while a JSON null becomes a real null.
            map.put(key, json.isNull(key) ? null : json.opt(key).toString());
        }
        return map;
    }
}
