// Stand-in for the game's server: answers the game's *.php calls on 127.0.0.1 from what it was sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class GameServer {
    private final HttpServer http;
    // posted scores: nick, score, date sent, version, country
    private final java.util.List<String[]> scores = new java.util.ArrayList<>();
    /** A message the server adds to its score lists when set. */
    public volatile String notice;
    private final java.util.List<String[]> chat = new java.util.ArrayList<>();

    /** Starts listening on 127.0.0.1 at a free port. */
    public GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base address to put in ScoreBoard.serverUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        String answer;
        synchronized (this) {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), params);
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The answer body for one call, or null for an unknown one (404). */
    private String answer(String name, Map<String, String> params) {
        switch (name) {
            case "sendchat.php":
                chat.add(new String[]{params.get("p1"), params.get("p2")});
                return "";
            case "getchat.php":
                return new com.google.gson.Gson().toJson(chat.subList(Math.max(0, chat.size() - 50), chat.size()));
            case "s20.php":
                scores.add(new String[]{params.get("p2"), params.get("p1"), java.time.LocalDateTime.now().format(
                        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), params.get("p7"), params.get("p13")});
                return "";
            case "getscores20d.php":
                return new com.google.gson.Gson().toJson(period(10));
            case "getscores20m.php":
                return new com.google.gson.Gson().toJson(period(7));
            case "getscores20a.php":
                return new com.google.gson.Gson().toJson(period(0));
            case "getscores20games.php":
                return "[{\"worldplayed\":" + scores.size() + "}]";
            case "getstatus2.php": {
                // the scores sent today, this month and ever
                java.util.List<long[]> status = new java.util.ArrayList<>();
                for (int length : new int[]{10, 7, 0}) {
                    status.add(period(length).stream().filter(row -> row.length > 1).mapToLong(row -> Long.parseLong(row[1])).toArray());
                }
                return new com.google.gson.Gson().toJson(status);
            }
            default:
                return null;
        }
    }

    /** The scores sent in this period (dates sharing the first length characters with today's), best first, after the notice. */
    private java.util.List<String[]> period(int length) {
        String today = java.time.LocalDate.now().toString().substring(0, length);
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        for (String[] row : scores) {
            if (row[2].startsWith(today)) rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(b[1]), Long.parseLong(a[1])));
        if (notice != null) rows.add(0, new String[]{notice});
        return rows;
    }
}
