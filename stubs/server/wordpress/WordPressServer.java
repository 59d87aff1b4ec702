// Stand-in for a WordPress site's REST API (wp/v2) that the guide reads: posts (newest first, filtered
// by categories, paged by page/per_page with X-WP-Total headers, _embed adds author and featured
// media), posts and pages by id, categories. It answers from the JSON files in its data folder
// (posts, pages, media, users, categories) with WordPress's error bodies; JDK HttpServer on 127.0.0.1.
package server.wordpress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WordPressServer {
    public static final String API = "/wp-json/wp/v2/";
    /** Every request URI received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** When set, every request answers 500 (the site is down). */
    public volatile boolean failing;
    /** When set, every connection is dropped without an answer (the network is down). */
    public volatile boolean offline;

    private final HttpServer http;
    private final Map<String, JsonArray> data = new HashMap<>();

    public WordPressServer(File dir) throws IOException {
        for (String name : new String[]{"posts", "pages", "media", "users", "categories"}) {
            try (Reader reader = new FileReader(new File(dir, name + ".json"))) {
                data.put(name, new JsonParser().parse(reader).getAsJsonArray());
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the data files shipped in stubs/server/wordpress (paths from the project root). */
    public static WordPressServer start() throws IOException {
        return new WordPressServer(new File("stubs/server/wordpress"));
    }

    public String site() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The REST base URL (AppConstants.wordpressUrl). */
    public String url() {
        return site() + API;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestURI().toString());
        if (offline) {
            ex.close();
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        String path = ex.getRequestURI().getPath();
        String[] parts = path.startsWith(API) ? path.substring(API.length()).split("/") : new String[]{""};
        boolean embed = query.containsKey("_embed");
        if (failing) {
            error(ex, 500, "internal_server_error", "There has been a critical error on this website.");
        } else if (!ex.getRequestMethod().equals("GET") || !data.containsKey(parts[0]) || parts.length > 2) {
            error(ex, 404, "rest_no_route", "No route was found matching the URL and request method.");
        } else if (parts.length == 2) {
            JsonObject item = find(data.get(parts[0]), parts[1]);
            if (item == null) error(ex, 404, "rest_post_invalid_id", "Invalid post ID.");
            else send(ex, 200, present(item, embed), 1, 1);
        } else {
            list(ex, parts[0], query, embed);
        }
    }

    private void list(HttpExchange ex, String type, Map<String, String> query, boolean embed) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        String categories = query.get("categories");
        for (JsonElement e : data.get(type)) {
            JsonObject item = e.getAsJsonObject();
            if (categories == null || categories.isEmpty() || inCategories(item, categories)) items.add(item);
        }
        if (type.equals("posts")) {
            items.sort((a, b) -> b.get("date_gmt").getAsString().compareTo(a.get("date_gmt").getAsString()));
        }
        int page, perPage;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "1"));
            perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        } catch (NumberFormatException e) {
            error(ex, 400, "rest_invalid_param", "Invalid parameter(s): page, per_page");
            return;
        }
        if (page < 1 || perPage < 1 || perPage > 100) {
            error(ex, 400, "rest_invalid_param", "Invalid parameter(s): page, per_page");
            return;
        }
        int pages = (items.size() + perPage - 1) / perPage;
        if (page > Math.max(pages, 1)) {
            error(ex, 400, "rest_post_invalid_page_number",
                    "The page number requested is larger than the number of pages available.");
            return;
        }
        JsonArray out = new JsonArray();
        for (JsonObject item : items.subList((page - 1) * perPage, Math.min(items.size(), page * perPage))) {
            out.add(present(item, embed));
        }
        send(ex, 200, out, items.size(), pages);
    }

    private static boolean inCategories(JsonObject item, String categories) {
        if (!item.has("categories")) return false;
        List<String> wanted = Arrays.asList(categories.split(","));
        for (JsonElement id : item.getAsJsonArray("categories")) {
            if (wanted.contains(id.getAsString())) return true;
        }
        return false;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A copy with absolute links and, when embedding, the author and featured media objects. */
    private JsonObject present(JsonObject item, boolean embed) {
        JsonObject out = absolute(item.deepCopy());
        if (embed && out.has("author")) {
            JsonObject embedded = new JsonObject();
            JsonObject author = find(data.get("users"), out.get("author").getAsString());
            if (author != null) embedded.add("author", single(absolute(author.deepCopy())));
            JsonObject media = out.has("featured_media")
                    ? find(data.get("media"), out.get("featured_media").getAsString()) : null;
            if (media != null) embedded.add("wp:featuredmedia", single(absolute(media.deepCopy())));
            out.add("_embedded", embedded);
        }
        return out;
    }

    private JsonObject absolute(JsonObject o) {
        for (String key : new String[]{"link", "source_url", "96"}) {
            if (o.has(key) && o.get(key).getAsString().startsWith("/")) o.addProperty(key, site() + o.get(key).getAsString());
        }
        if (o.has("avatar_urls")) absolute(o.getAsJsonObject("avatar_urls"));
        return o;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private void error(HttpExchange ex, int status, String code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        JsonObject info = new JsonObject();
        info.addProperty("status", status);
        body.add("data", info);
        send(ex, status, body, -1, -1);
    }

    private static void send(HttpExchange ex, int status, JsonElement body, int total, int pages) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        if (total >= 0 && body.isJsonArray()) {
            ex.getResponseHeaders().set("X-WP-Total", String.valueOf(total));
            ex.getResponseHeaders().set("X-WP-TotalPages", String.valueOf(pages));
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
