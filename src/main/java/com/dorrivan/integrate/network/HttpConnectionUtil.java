/*
 * Runs one form POST per call on its own new thread and reports through a callback: the body text
 * on HTTP 200, or onFault on any I/O error or other status.
 */
package com.dorrivan.integrate.network;

import com.dorrivan.integrate.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpConnectionUtil {
    /**
     * Applies to connecting and to reading alike, so one request can wait about 15 seconds at each
     * of those stages.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * POST is the only method, and connect writes a body for every request.
     */
    public enum HttpMethod {
        POST
    }

    public interface HttpConnectionCallback {
        void onComplete(String response, Object custom);

        void onFault();
    }

    /**
     * Sends the params as given, "k=v&...", on a background thread (a null value is sent empty);
     * the callback gets the body of an HTTP 200 answer, else onFault.
     */
    public static void asyncConnect(final String url, final HashMap<String, Object> params, final HttpMethod method,
                                    final Object custom, final HttpConnectionCallback callback) {
        // A new thread per request, not a pool. The callback runs on that thread, not on the
        // Android main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                try {
                    response = connect(url, params, method);
                } catch (IOException e) {
                    LogUtil.d("HttpConnectionUtil: " + url + " " + e);
                }
                // A null response stands for every failure, thrown or returned, so onFault covers
                // both kinds.
                if (response == null) {
                    callback.onFault();
                } else {
                    callback.onComplete(response, custom);
                }
            }
        }).start();
    }

    private static String connect(String url, HashMap<String, Object> params, HttpMethod method) throws IOException {
        StringBuilder body = new StringBuilder();
        // HashMap order is unspecified, so the order of pairs in the body can differ from
        // insertion order. For example, uid=7 and token=null give either uid=7&token= or
        // token=&uid=7.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(param.getKey()).append('=').append(param.getValue() == null ? "" : param.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method.name());
            // Needed before getOutputStream, so that the connection carries a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // Any status other than 200 counts as a fault, including other 2xx codes such as 201.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.d("HttpConnectionUtil: " + url + " answered " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read reports no more data.
            for (int n; (n = in.read(buffer)) > 0; ) {
                response.write(buffer, 0, n);
            }
            in.close();
            return new String(response.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success, on a non-200 answer and on an exception alike, so the connection is
            // released every time.
            connection.disconnect();
        }
    }
}
