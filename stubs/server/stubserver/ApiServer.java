/*
 * Listens on the loopback address only and routes every request under /misc_api.php through handle
 * by function_id; a missing or unknown id gets a 404 with a JSON error body, and each reply, the
 * catalogue included, is labelled UTF-8 JSON.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's web API, which cannot be had: a small server on this machine that serves
 * its endpoint for real.
 *
 * GET /misc_api.php?function_id=1&app_name=A&reset_mail=M&reset_code=C asks it to mail a reset
 * code. It writes the mail (to, code, app) to its log and appends it to the outbox file, and
 * answers {"response_code":"000",...}; a request without the mail or the code gets "001".
 * GET /misc_api.php?function_id=2 answers the theme store's list from its catalogue file.
 *
 * Run: java stubs/server/stubserver/ApiServer.java [port] [outbox file] [catalogue file]
 * (defaults 8080, target/outbox.txt, stubs/server/themes.json); then start the app with
 * -Dapplock.api.host=http://127.0.0.1:PORT.
 */
public class ApiServer {
    private final HttpServer mServer;
    private final File mOutbox;
    private final File mCatalogue;

    public ApiServer(int port, File outbox, File catalogue) throws IOException {
        mOutbox = outbox;
        mCatalogue = catalogue;
        // A backlog of 0 lets the system choose its default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/misc_api.php", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File outbox = new File(args.length > 1 ? args[1] : "target/outbox.txt");
        File catalogue = new File(args.length > 2 ? args[2] : "stubs/server/themes.json");
        ApiServer server = new ApiServer(port, outbox, catalogue);
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + server.getPort() + ", outbox " + outbox);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String function = query.getOrDefault("function_id", "");
        if ("1".equals(function)) {
            sendResetMail(exchange, query);
        } else if ("2".equals(function)) {
            reply(exchange, 200, new String(Files.readAllBytes(mCatalogue.toPath()), StandardCharsets.UTF_8));
        } else {
            reply(exchange, 404, response("404", "Unknown function " + function));
        }
    }

    private void sendResetMail(HttpExchange exchange, Map<String, String> query) throws IOException {
        String to = query.getOrDefault("reset_mail", "");
        String code = query.getOrDefault("reset_code", "");
        String app = query.getOrDefault("app_name", "");
        if (to.isEmpty() || code.isEmpty()) {
            reply(exchange, 200, response("001", "reset_mail and reset_code are required"));
            return;
        }
        String mail = "to=" + to + " code=" + code + " app=" + app;
        System.out.println("reset mail: " + mail);
        synchronized (this) {
            if (mOutbox.getParentFile() != null) mOutbox.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(mOutbox, true)) {
                writer.write(mail + "\n");
            }
        }
        reply(exchange, 200, response("000", "The reset code was sent to " + to));
    }

    private static String response(String code, String message) {
        return "{\"response_code\":\"" + code + "\",\"response_message\":\"" + message.replace("\"", "'") + "\"}";
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            // A pair with no '=' or an empty name is skipped, and for a repeated name the last
            // value wins.
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
