/*
 * Stand-in for the app's API server (not available): a small HTTP server that loads a JSON data file
 * and answers every route the app calls from that data. Filtering, sorting, paging and the time
 * fields are computed per request. Images are placeholders beside the data file: grey for goods
 * (/img/goods/...), pink for banners, ads and logos.
 * Run: java apiserver.ApiServer [data.json] [port] (port 0 = a free one).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;
    private final byte[] placeholder;
    private final byte[] bannerPlaceholder;

    public ApiServer(Path dataFile, int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        placeholder = Files.readAllBytes(dataFile.toAbsolutePath().getParent().resolve("placeholder.png"));
        bannerPlaceholder = Files.readAllBytes(dataFile.toAbsolutePath().getParent().resolve("placeholder-banner.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Paths.get(args.length > 0 ? args[0] : "stubs/api-server/data.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("API server on " + server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/api")) {
                send(exchange, 200, "application/json", json(route(query), host));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", path.startsWith("/img/goods/") ? placeholder : bannerPlaceholder);
            } else if (path.startsWith("/page/") && data.getAsJsonObject("pages").has(path.substring(6))) {
                send(exchange, 200, "text/html; charset=utf-8", page(data.getAsJsonObject("pages")
                        .getAsJsonObject(path.substring(6))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                JsonObject version = data.getAsJsonObject("versions").getAsJsonObject(path.substring(10, path.length() - 4));
                byte[] name = version.get("version_name").getAsString().getBytes(StandardCharsets.UTF_8);
                // The download is not a working Android package, which is a ZIP archive: its bytes
                // are the version name repeated to fill the size given in the data, so the name
                // "1.2" with size 7 gives "1.21.21".
                byte[] file = new byte[version.get("size").getAsInt()];
                for (int i = 0; i < file.length; i++) {
                    file[i] = name[i % name.length];
                }
                send(exchange, 200, "application/vnd.android.package-archive", file);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", 1);
            error.addProperty("message", String.valueOf(e));
            send(exchange, path.equals("/api") ? 200 : 500, "application/json", json(error, host));
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] json(JsonElement body, String host) {
        return new Gson().toJson(body).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject response = new JsonObject();
        response.addProperty("status", 0);
        response.add("data", payload);
        return response;
    }

    private JsonObject route(Map<String, String> query) {
        String route = String.valueOf(query.get("r"));
        long now = System.currentTimeMillis() / 1000;
        switch (route) {
            case "index/config":
                return ok(data.get("config"));
            case "index/classify":
                return ok(data.get("classify"));
            case "banner/list":
                JsonElement banners = data.getAsJsonObject("banners").get(query.get("position"));
                return ok(banners == null ? new JsonArray() : banners);
            case "goods/list":
                return ok(goodsList(query, now));
            case "ddq/rounds":
                JsonArray rounds = new JsonArray();
                for (JsonElement offset : data.getAsJsonArray("round_offsets")) {
                    rounds.add(round(offset.getAsInt(), now));
                }
                return ok(rounds);
            case "ddq/every":
                return ok(everyRush(now));
            case "app/version":
                JsonObject version = data.getAsJsonObject("versions").getAsJsonObject(query.get("channel")).deepCopy();
                version.addProperty("has_update", version.get("version_code").getAsInt()
                        > Integer.parseInt(query.getOrDefault("version", "0")));
                version.addProperty("url", "{host}/download/" + query.get("channel") + ".apk");
                return ok(version);
            case "search/hot":
                return ok(words(data.getAsJsonArray("hot_words")));
            case "search/category":
                return ok(words(data.getAsJsonArray("search_categories")));
            case "search/relative":
                Set<String> related = new LinkedHashSet<>();
                String typed = query.getOrDefault("keyword", "");
                for (JsonElement goods : data.getAsJsonArray("goods")) {
                    for (String word : goods.getAsJsonObject().get("title").getAsString().split(" ")) {
                        if (!typed.isEmpty() && word.contains(typed)) {
                            related.add(word);
                        }
                    }
                }
                return ok(words(new Gson().toJsonTree(related).getAsJsonArray()));
            default:
                throw new IllegalArgumentException("unknown route " + route);
        }
    }

    private static JsonArray words(JsonArray names) {
        JsonArray words = new JsonArray();
        for (JsonElement name : names) {
            JsonObject word = new JsonObject();
            word.addProperty("act", 1);
            word.add("name", name);
            word.add("describe", name);
            words.add(word);
        }
        return words;
    }

    /**
     * A round starts offset hours from the start of the current hour and lasts an hour.
     */
    private static JsonObject round(int offset, long now) {
        long start = (now - now % 3600) + offset * 3600L;
        JsonObject round = new JsonObject();
        round.addProperty("round", format("yyyy-MM-dd HH:mm:ss", start));
        round.addProperty("round_show", format("HH:mm", start));
        round.addProperty("status", offset < 0 ? 0 : offset == 0 ? 1 : 2);
        return round;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private JsonArray goodsList(Map<String, String> query, long now) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (matches(goods, "day", query.get("day")) && matches(goods, "cid", query.get("cid"))
                    && matches(goods, "tag", query.get("tag"))
                    && (query.get("round") == null || goods.has("round")
                    && round(goods.get("round").getAsInt(), now).get("round").getAsString().equals(query.get("round")))
                    && (query.get("keyword") == null || goods.get("title").getAsString().contains(query.get("keyword")))
                    && (!"1".equals(query.get("coupon")) || goods.get("coupon_value").getAsDouble() > 0)) {
                matched.add(goods);
            }
        }
        String sort = query.getOrDefault("sort", "0");
        if (!sort.equals("0")) {
            String field = sort.equals("1") ? "sell_num" : sort.equals("2") ? "price" : "coupon_value";
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> g.get(field).getAsDouble());
            matched.sort(sort.equals("2") ? order : order.reversed());
        }
        int size = Integer.parseInt(query.getOrDefault("size", "10"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, matched.size()); i++) {
            page.add(matched.get(i));
        }
        return page;
    }

    private static boolean matches(JsonObject goods, String field, String wanted) {
        return wanted == null || goods.has(field) && goods.get(field).getAsString().equals(wanted);
    }

    /**
     * Upcoming items: each starts its start_offset seconds after the request.
     */
    private JsonArray everyRush(long now) {
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("every_rush")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("start_time", format("yyyy-MM-dd HH:mm:ss", now + item.remove("start_offset").getAsLong()));
            item.addProperty("server_time", now);
            items.add(item);
        }
        return items;
    }

    /**
     * A page of the data file: its title, and a paragraph per entry.
     */
    private static String page(JsonObject page) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(page.get("title").getAsString()).append("</title></head><body>");
        for (JsonElement entry : page.getAsJsonArray("entries")) {
            html.append("<p>").append(entry.getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }
}
