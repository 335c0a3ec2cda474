package com.ralbebex.grade12;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Answers the app's https addresses from a server on 127.0.0.1, leaving the addresses in the code
 * as they are: once per JVM, every https URL is opened as http://127.0.0.1:port with its path.
 * Answers are set per path; a path with none gets 404. The state lives in the system properties,
 * so that every class loader Robolectric makes shares the one server.
 */
public final class LocalServer {

    private LocalServer() {
    }

    /** The answers by path: {status, content type, body bytes, extra headers}. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object[]> routes() {
        synchronized (System.getProperties()) {
            Object routes = System.getProperties().get("grade12.routes");
            if (routes == null) {
                routes = new ConcurrentHashMap<String, Object[]>();
                System.getProperties().put("grade12.routes", routes);
                start((Map<String, Object[]>) routes);
            }
            return (Map<String, Object[]>) routes;
        }
    }

    private static void start(Map<String, Object[]> routes) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                Object[] answer = routes.get(exchange.getRequestURI().getRawPath());
                if (answer == null) {
                    answer = new Object[] {404, "text/plain", new byte[0], Map.of()};
                }
                routes.put("last-request", new Object[] {exchange.getRequestURI().getRawPath(),
                        exchange.getRequestHeaders().getFirst("Authorization")});
                if ((int) answer[0] < 0) {
                    // Hangs up without an answer, as a host with nothing listening would.
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", (String) answer[1]);
                ((Map<String, String>) answer[3]).forEach(exchange.getResponseHeaders()::set);
                byte[] body = (byte[]) answer[2];
                exchange.sendResponseHeaders((int) answer[0], body.length == 0 ? -1 : body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            });
            server.start();
            int port = server.getAddress().getPort();
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the path (raw, as the app encodes it) with this status, type and body; a status
     * below 0 hangs up. */
    public static void answer(String path, int status, String contentType, byte[] body, Map<String, String> headers) {
        routes().put(path, new Object[] {status, contentType, body, headers});
    }

    public static void answer(String path, int status, String contentType, String body) {
        answer(path, status, contentType, body.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    /** Forgets every answer, so their paths get 404. */
    public static void reset() {
        routes().clear();
    }

    /** The raw path and Authorization header of the last request. */
    public static String[] lastRequest() {
        Object[] last = routes().get("last-request");
        return last == null ? null : new String[] {(String) last[0], (String) last[1]};
    }

    /** Runs the main looper until the condition holds (work from other threads lands there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
