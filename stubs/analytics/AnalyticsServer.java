/*
 * Stand-in for the analytics server, on this machine: it takes a POST on any path, decodes the
 * Base64 body, records the path and the decoded text, and answers an empty body. A body that does
 * not decode gets status 400 and a reply saying so.
 * Start: java -cp target/classes analytics.AnalyticsServer [port, default 8080]
 */
package analytics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.Consumer;

public class AnalyticsServer {
    /** Serves on the loopback port (0: a free one); each request is recorded as "path text". */
    public static HttpServer start(int port, Consumer<String> record) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, record));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Consumer<String> record) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
        byte[] reply = new byte[0];
        int status = 200;
        String text = null;
        try {
            // Android's Base64.DEFAULT breaks lines, which the strict decoder refuses.
            text = new String(Base64.getDecoder().decode(body.replaceAll("\\s", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            status = 400;
            reply = ("not Base64: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
        if (text != null) {
            record.accept(exchange.getRequestURI().getPath() + " " + text);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, System.out::println);
        System.out.println("analytics stand-in on http://127.0.0.1:" + port);
    }
}
