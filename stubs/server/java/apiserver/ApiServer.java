/*
 * Stand-in for the app's API server (UrlConstants.API_HOST): a small HTTP server on 127.0.0.1
 * that speaks the app's protocol (multipart form, every value TEA-encrypted with
 * StringCipher.DEFAULT_KEY; the reply envelope encrypted with the response key) and answers each
 * action from stubs/server/data/api-data.json. Images are one placeholder PNG.
 */
package apiserver;

import com.evnora.android.navigation.StringCipher;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public final class ApiServer {

    public static final String RESPONSE_KEY = "YOUR_CIPHER_KEY";

    private final HttpServer server;
    private final JsonObject data;
    private final byte[] placeholder;
    private final Map<Integer, AtomicInteger> requests = new ConcurrentHashMap<>();

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        placeholder = readAll(ApiServer.class.getResourceAsStream("/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/act.aspx", this::handleApi);
        server.createContext("/img/", exchange -> send(exchange, "image/png", placeholder));
        server.start();
    }

    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    public String url() {
        return host() + "/api/act.aspx";
    }

    public void stop() {
        server.stop(0);
    }

    /** How many requests with this qt the server has answered. */
    public int requestCount(int qt) {
        AtomicInteger count = requests.get(qt);
        return count == null ? 0 : count.get();
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("boundary=")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), form);
        } else {
            parseUrlEncoded(body, form);
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            e.setValue(StringCipher.decrypt(e.getValue(), StringCipher.DEFAULT_KEY));
        }
        JsonObject reply;
        synchronized (this) {
            reply = answer(form);
        }
        String json = new Gson().toJson(reply).replace("{host}", host());
        send(exchange, "text/plain; charset=utf-8",
                StringCipher.encrypt(json, RESPONSE_KEY).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(Map<String, String> form) {
        int qt = parseInt(form.get("qt"), -1);
        requests.computeIfAbsent(qt, k -> new AtomicInteger()).incrementAndGet();
        int pi = parseInt(form.get("pi"), 0);
        int ps = parseInt(form.get("ps"), 10);
        String keyword = form.containsKey("keyword") ? form.get("keyword") : "";
        JsonArray videos = data.getAsJsonArray("videos");
        switch (qt) {
            case 1002:
                return page(videos, v -> true, pi, ps);
            case 1003:
                String field = "2".equals(form.get("type")) ? "maid" : "cid";
                String value = "2".equals(form.get("type")) ? form.get("maid") : form.get("cid");
                return page(videos, v -> str(v, field).equals(value), pi, ps);
            case 1004:
                return one(find(videos, form.get("id")), "视频不存在");
            case 1005:
                return detail(form.get("id"));
            case 1006:
                JsonObject liked = find(videos, form.get("id"));
                if (liked != null) {
                    int step = "2".equals(form.get("optype")) ? -1 : "1".equals(form.get("optype")) ? 1 : 0;
                    liked.addProperty("supportcount", liked.get("supportcount").getAsInt() + step);
                }
                return one(liked, "视频不存在");
            case 1007:
                return page(videos, v -> !keyword.isEmpty()
                        && (str(v, "title").contains(keyword) || str(v, "author").contains(keyword)), pi, ps);
            case 1101:
                return page(data.getAsJsonArray("medias"), m -> str(m, "name").contains(keyword), pi, ps);
            case 1102:
                return one(find(data.getAsJsonArray("medias"), form.get("id")), "媒体号不存在");
            case 1301:
                return page(data.getAsJsonArray("channels"), c -> true, 0, Integer.MAX_VALUE);
            case 1302:
                JsonArray ads = data.getAsJsonObject("ads").getAsJsonArray(String.valueOf(form.get("position")));
                return page(ads == null ? new JsonArray() : ads, a -> true, 0, Integer.MAX_VALUE);
            case 1304:
                JsonArray words = new JsonArray();
                int id = 0;
                for (JsonElement w : data.getAsJsonArray("words")) {
                    id++;
                    if (!keyword.isEmpty() && w.getAsString().contains(keyword)) {
                        JsonObject word = new JsonObject();
                        word.addProperty("id", id);
                        word.addProperty("word", w.getAsString());
                        words.add(word);
                    }
                }
                return page(words, w -> true, 0, Integer.MAX_VALUE);
            default:
                return envelope(false, 0, "未知的接口：" + form.get("qt"), null);
        }
    }

    private JsonObject detail(String id) {
        JsonArray videos = data.getAsJsonArray("videos");
        JsonObject video = find(videos, id);
        if (video == null) {
            return envelope(false, 0, "视频不存在", null);
        }
        video.addProperty("playcount", video.get("playcount").getAsInt() + 1);
        JsonObject detail = video.deepCopy();
        JsonObject media = find(data.getAsJsonArray("medias"), str(video, "maid"));
        JsonObject mediaInfo = new JsonObject();
        mediaInfo.addProperty("maid", str(video, "maid"));
        mediaInfo.addProperty("avatar", media == null ? "" : str(media, "logourl"));
        detail.add("mediaInfo", mediaInfo);
        JsonArray related = new JsonArray();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            if (related.size() < 4 && str(v, "cid").equals(str(video, "cid")) && !str(v, "id").equals(id)) {
                related.add(v);
            }
        }
        detail.add("relatedlist", related);
        return envelope(true, 1, "", detail);
    }

    private static JsonObject page(JsonArray items, Predicate<JsonObject> filter, int pi, int ps) {
        JsonArray matches = new JsonArray();
        for (JsonElement e : items) {
            if (filter.test(e.getAsJsonObject())) {
                matches.add(e);
            }
        }
        JsonArray page = new JsonArray();
        long from = (long) pi * ps;
        for (long i = from; i < matches.size() && i < from + ps; i++) {
            page.add(matches.get((int) i));
        }
        return envelope(true, matches.size(), "", page);
    }

    private static JsonObject one(JsonObject item, String missing) {
        return item == null ? envelope(false, 0, missing, null) : envelope(true, 1, "", item);
    }

    private static JsonObject envelope(boolean success, int total, String description, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("code", success ? 0 : 1);
        reply.addProperty("result", success ? 0 : 1);
        reply.addProperty("total", total);
        reply.addProperty("description", description);
        reply.add("data", payload == null ? new JsonArray() : payload);
        return reply;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parseMultipart(String body, String boundary, Map<String, String> form) {
        for (String part : body.split("--" + boundary)) {
            int nameAt = part.indexOf("name=\"");
            int split = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || split < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4);
            form.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    private static void parseUrlEncoded(String body, Map<String, String> form) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
