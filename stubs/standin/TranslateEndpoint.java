// Stand-in for the translate endpoint https://translate.googleapis.com/translate_a/single: a small
// HTTP server on 127.0.0.1 answering "[<tl>] <q>", and a JVM-wide URL handler that routes the host.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class TranslateEndpoint {

    private static final String HOST = "translate.googleapis.com";
    /** System properties, shared by the copies of this class in Robolectric's class loaders. */
    private static final String PORT_PROPERTY = "standin.translate.port";
    private static final String FACTORY_PROPERTY = "standin.translate.factory";

    private static HttpServer server;

    private TranslateEndpoint() {
    }

    /** Starts the server unless it runs, and routes the translate host to it. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            installFactory();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> params = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String q = params.getOrDefault("q", "");
            String body = "[[[" + json("[" + params.get("tl") + "] " + q) + "," + json(q)
                    + ",null,null,1]],null," + json(params.get("sl")) + "]";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(server.getAddress().getPort()));
    }

    /** Stops the server; later requests to the translate host are refused. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Once per JVM: "https" URLs get a handler that sends the translate host to the server and
     * every other host to the JDK's own https handler, kept from a URL made before the factory.
     * All other protocols (http included) keep the JDK's handlers.
     */
    private static void installFactory() throws IOException {
        if (System.getProperty(FACTORY_PROPERTY) != null) {
            return;
        }
        URL jdkHttps = new URL("https://" + HOST + "/");
        URLStreamHandler router = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                if (!HOST.equalsIgnoreCase(u.getHost())) {
                    // A URL made against a context of the same protocol takes the context's handler.
                    return new URL(jdkHttps, u.toExternalForm()).openConnection();
                }
                return new URL("http://127.0.0.1:" + System.getProperty(PORT_PROPERTY) + u.getPath()
                        + "?" + asciiQuery(u.getQuery())).openConnection();
            }
        };
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? router : null);
        System.setProperty(FACTORY_PROPERTY, "installed");
    }

    /**
     * Percent-encodes (UTF-8) what may not stand raw in a request line, "%" too unless it starts
     * an escape.
     */
    private static String asciiQuery(String query) {
        StringBuilder out = new StringBuilder();
        query.replaceAll("%(?![0-9A-Fa-f]{2})", "%25").codePoints().forEach(c -> {
            if (c > ' ' && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                out.append((char) c);
            } else {
                out.append(URLEncoder.encode(new String(Character.toChars(c)), StandardCharsets.UTF_8));
            }
        });
        return out.toString();
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
