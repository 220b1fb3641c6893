/*
 * Stand-in for the maker's account server (JSON-RPC), its HTTP API and the Aliyun OSS storage,
 * none of which can be had here: a small HTTP server on this machine with its data in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app maker's account server (JSON-RPC 2.0 at /rpc), its HTTP API (/apis/...) and the
 * Aliyun OSS storage the app uploads to (PUT of an object, served back by GET, at any other path).
 * Data lives in memory, seeded from stubs/server/data.json (setting travel.server.data). It listens on
 * this machine only, port travel.server.port (default 8090). SMS messages are printed, not sent.
 * The dash-cam media it lists are served as the placeholder picture and video beside the data file.
 */
public class TravelServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern MEDIA = Pattern.compile("/sgai/media/([^/]+)/(\\d+)\\.(jpg|mp4)");

    private final HttpServer http;
    private final Store store;
    private final AccountRpc rpc;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private TravelServer(int port, JsonObject seed) throws IOException {
        store = new Store(seed);
        rpc = new AccountRpc(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/rpc", this::rpc);
        http.createContext("/apis/", this::api);
        http.createContext("/", this::object);
        http.start();
    }

    /** Starts a server on the port (0 takes a free one) with the seed data file. */
    public static TravelServer start(int port) throws IOException {
        String text = new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8);
        return new TravelServer(port, JsonParser.parseString(text).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        TravelServer server = start(Integer.getInteger("travel.server.port", 8090));
        System.out.println("travel stand-in server on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void rpc(HttpExchange ex) throws IOException {
        // Only a single request object is handled: a JSON-RPC 2.0 batch array or unparsable body
        // throws here, outside the try, so no batch reply or -32700 error is sent as the standard
        // gives, and a request without an id, which the standard treats as a notification getting
        // no reply, is still answered.
        JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
        JsonObject res = new JsonObject();
        res.addProperty("jsonrpc", "2.0");
        res.add("id", req.get("id"));
        try {
            JsonArray params = req.has("params") ? req.getAsJsonArray("params") : new JsonArray();
            JsonElement result = rpc.call(req.get("method").getAsString(), params);
            res.add("result", result == null ? JsonNull.INSTANCE : result);
        } catch (AccountRpc.RpcError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            res.add("error", error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -32602);
            error.addProperty("message", "Invalid params: " + e);
            res.add("error", error);
        }
        reply(ex, 200, GSON.toJson(res).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject out;
        switch (path) {
            case "/apis/v1/phone/news":
                out = store.takeNews();
                break;
            case "/apis/v1/phone/summary/alarmMediaList":
                out = store.mediaList(q.get("dev"), num(q.get("page")), num(q.get("stm[$gt]")), num(q.get("stm[$lt]")),
                        (int) num(q.get("type")), "http://127.0.0.1:" + port() + "/");
                break;
            case "/apis/v1/backend/summary/trip":
                out = store.tripSummary(q.get("id"));
                break;
            case "/apis/v1/phone/reports/TrafficInfo":
                out = store.trafficInfo(body(ex));
                break;
            case "/apis/v1/phone/reports/updateTrafficInfoState":
                out = store.correction(JsonParser.parseString(body(ex)));
                break;
            default:
                reply(ex, 404, new byte[0], "text/plain");
                return;
        }
        reply(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The OSS stand-in: PUT stores the request body under the path, GET returns it. */
    private void object(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath();
        Matcher media = MEDIA.matcher(key);
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] data = readAll(ex.getRequestBody());
            // Only the bytes are kept and the request headers are ignored, whereas OSS also stores
            // the Content-Type sent with the PUT and returns it on GET, and answers the PUT with
            // an ETag rather than this empty 200.
            objects.put(key, data);
            System.out.println("OSS stored " + key + " (" + data.length + " bytes)");
            reply(ex, 200, new byte[0], "text/plain");
        } else if (objects.containsKey(key)) {
            reply(ex, 200, objects.get(key), "application/octet-stream");
        } else if (media.matches() && store.hasMediaFile(media.group(1), Long.parseLong(media.group(2)), media.group(3).equals("mp4"))) {
            reply(ex, 200, Files.readAllBytes(dataFile().resolveSibling("placeholder." + media.group(3))),
                    media.group(3).equals("mp4") ? "video/mp4" : "image/jpeg");
        } else {
            // OSS answers a missing object with an XML error body naming NoSuchKey, not an empty
            // 404.
            reply(ex, 404, new byte[0], "text/plain");
        }
    }

    private static Path dataFile() {
        return Paths.get(System.getProperty("travel.server.data", "stubs/server/data.json"));
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static long num(String s) {
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
    }

    private static void reply(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
