/*
 * Sends one HTTP request per call and returns the response body as a JSONObject. The params are
 * URL-encoded into one query string, which goes onto the URL for GET or into the request body
 * otherwise. Every failure is logged and turned into null.
 */
package com.welrivia;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Calls the ticket server and parses its JSON answer. The API key travels in the X-Api-Key
 * header; the params go in the query for GET and in the form body for any other method.
 */
public class MyJSONParser {

    /**
     * Returns null when the request or the parse fails.
     */
    public JSONObject makeHttpRequest(String url, String method, String apiKey, Map<String, String> params) {
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    // Keys and values are encoded as UTF-8 form data, so {q: "a b", n: null}
                    // becomes "q=a+b&n=null". The pairs follow the map's iteration order.
                    query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
            }
            boolean isGet = "GET".equals(method);
            if (isGet && query.length() > 0) {
                url = url + (url.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (apiKey != null) {
                connection.setRequestProperty("X-Api-Key", apiKey);
            }
            // Any method other than exactly "GET" sends a body, even an empty one. The comparison
            // is case-sensitive.
            if (!isGet) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            // getInputStream throws for error status codes, so a 4xx or 5xx answer ends in the
            // catch and returns null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int read;
                while ((read = in.read(buf)) != -1) {
                    body.write(buf, 0, read);
                }
                // The whole body must be one JSON object. An array or other text throws a
                // JSONException, which the catch below handles.
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("MyJSONParser", "Request to " + url + " failed: " + e);
            return null;
        }
    }
}
