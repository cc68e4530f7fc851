package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the middleware's login server and the ad-report server, which can't be had here:
 * one small HTTP server on loopback. start() makes it this JVM's HTTP proxy (http.proxyHost and
 * http.proxyPort), so the app reaches it with the addresses of its code and config unchanged.
 * Login refuses a request without uid or token, and otherwise answers that channel user's account:
 * the same user id each time, a fresh token. A report is answered as taken.
 */
public class StandInServer {
    private static HttpServer server;
    private static final Map<String, String> userIds = new HashMap<String, String>();
    /** Every request taken, oldest first. */
    public static final List<Request> requests = new CopyOnWriteArrayList<Request>();

    public static class Request {
        public final String path;
        /** The form fields as they were sent, not decoded. */
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/api/login", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    Map<String, String> params = take(exchange);
                    String uid = params.get("uid");
                    String token = params.get("token");
                    if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
                        answer(exchange, "{\"code\":1,\"msg\":\"uid and token are required\"}");
                        return;
                    }
                    String userId;
                    synchronized (userIds) {
                        userId = userIds.get(uid);
                        if (userId == null) {
                            userId = String.valueOf(10001 + userIds.size());
                            userIds.put(uid, userId);
                        }
                    }
                    String fresh = UUID.randomUUID().toString().replace("-", "");
                    answer(exchange, "{\"code\":0,\"userId\":\"" + userId + "\",\"token\":\"" + fresh + "\"}");
                }
            });
            server.createContext("/adchannel/service/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    take(exchange);
                    answer(exchange, "{\"code\":0,\"msg\":\"report taken\"}");
                }
            });
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static Map<String, String> take(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        requests.add(new Request(exchange.getRequestURI().getPath(), params));
        return params;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
