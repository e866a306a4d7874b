/*
 * Replacement for the YouTube Data API's playlistItems endpoint (a server that can't be reached
 * here): a small HTTP server on 127.0.0.1 that pages through the playlists of a JSON data file
 * ({"playlistId": [{"snippet": {"title": ..., "resourceId": {"videoId": ...}}}, ...]}).
 * See README.
 */
package stubs.youtube;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves playlistItems pages from the data file: each request's playlistId selects an item array,
 * maxResults is clamped to 0–50 (default 5), and a page token gives the start index of the next
 * slice. Unlike the YouTube Data API, which rejects a playlistItems request that lacks the
 * required part parameter, this server ignores part and any other parameters.
 */
public class PlaylistServer {

    private static final int DEFAULT_MAX_RESULTS = 5;
    private static final int MAX_MAX_RESULTS = 50;
    private static final String TOKEN_PREFIX = "PT";

    private final HttpServer server;
    private final JsonObject playlists;

    /**
     * Serves the playlists of dataFile on 127.0.0.1 at port (0 takes any free port).
     */
    public PlaylistServer(int port, String dataFile) throws IOException {
        playlists = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app as its YouTube Data API base. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (!exchange.getRequestURI().getPath().endsWith("/playlistItems")) {
            sendError(exchange, 404, "notFound", "Not Found");
            return;
        }
        JsonArray items = playlists.has(query.get("playlistId")) ? playlists.getAsJsonArray(query.get("playlistId")) : null;
        if (items == null) {
            sendError(exchange, 404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
            return;
        }
        int maxResults = DEFAULT_MAX_RESULTS;
        if (query.containsKey("maxResults")) {
            maxResults = Math.min(MAX_MAX_RESULTS, Math.max(0, Integer.parseInt(query.get("maxResults"))));
        }
        String pageToken = query.getOrDefault("pageToken", "");
        int start = 0;
        if (!pageToken.isEmpty()) {
            start = -1;
            // A token is "PT" followed by the item index the page starts at, so five items per
            // page give PT5, then PT10. The real API's tokens are opaque strings, not indexes.
            if (pageToken.startsWith(TOKEN_PREFIX)) {
                try {
                    start = Integer.parseInt(pageToken.substring(TOKEN_PREFIX.length()));
                } catch (NumberFormatException e) {
                    start = -1;
                }
            }
            if (start < 0 || start >= items.size()) {
                sendError(exchange, 400, "invalidPageToken", "The request specifies an invalid page token.");
                return;
            }
        }
        int end = Math.min(items.size(), start + maxResults);
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            page.add(items.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", maxResults);
        JsonObject response = new JsonObject();
        response.addProperty("kind", "youtube#playlistItemListResponse");
        if (end < items.size()) {
            response.addProperty("nextPageToken", TOKEN_PREFIX + end);
        }
        response.add("items", page);
        response.add("pageInfo", pageInfo);
        send(exchange, 200, response);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void sendError(HttpExchange exchange, int code, String reason, String message) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject response = new JsonObject();
        response.add("error", error);
        send(exchange, code, response);
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
