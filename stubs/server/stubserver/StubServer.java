// Stands in for the app's two servers: the status server (VideoStatusService: category-list,
// video-list, video-update, and the media and profile files its answers point at) and the
// ads server (NativeService: ad-list). Data comes from data.json beside this file; counts
// live in memory per instance. Run alone:
//   java -cp <gson jar> stubs/server/stubserver/StubServer.java [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Each request runs on one of the pool's threads; the api calls change shared state only inside a
 * synchronized block, and the secret and adKey fields are public and volatile so code holding the
 * server can change them while it runs.
 */
public class StubServer {
    /**
     * Videos per page: page p covers indices (p-1)*6 to p*6-1, so page 2 gives indices 6 to 11.
     */
    static final int PAGE_SIZE = 6;
    /**
     * Indexed by count_type, with slot 0 empty so the number maps directly: type 2 names
     * video_share_count.
     */
    static final String[] COUNTS = {null, "video_view", "video_share_count", "video_save_count", "video_like"};

    /**
     * The status calls compare it with the form field secret; ad-list compares adKey with the
     * AuthorizationKey header. Both start from data.json.
     */
    public volatile String secret;
    public volatile String adKey;

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    /**
     * Maps each video id to the same object held inside data's categories, so a video-update count
     * shows up in later video-list answers; if an id repeats, only the last video with it can be
     * updated.
     */
    private final Map<String, JsonObject> videos = new HashMap<>();

    public static void main(String[] args) throws IOException {
        // Port 0 lets the system pick a free port; url() reports the one actually bound.
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        // Lets BufferedImage and ImageIO draw the PNG files without a display.
        System.setProperty("java.awt.headless", "true");
        // The stub.data property overrides the path; the default is relative to the working
        // directory.
        String path = System.getProperty("stub.data", "stubs/server/stubserver/data.json");
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, JsonObject.class);
        }
        // A missing secret or ad_key entry makes this throw, so construction fails.
        secret = data.get("secret").getAsString();
        adKey = data.get("ad_key").getAsString();
        for (JsonElement c : data.getAsJsonArray("categories"))
            for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos"))
                videos.put(v.getAsJsonObject().get("id").getAsString(), v.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Daemon threads, so the pool alone does not keep the JVM running.
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // One context takes every path; routing is by the last path segment.
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            // For example "/api/temp-ads/ad-list" gives "ad-list", so the prefix before the call
            // name is not checked.
            String last = p.substring(p.lastIndexOf('/') + 1);
            // Media answers any method, including HEAD; every other path needs POST.
            if (p.startsWith("/media/")) {
                media(ex, last);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                json(ex, 405, fail("POST only"));
            } else {
                Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                api(ex, last, f);
            }
        } catch (RuntimeException e) {
            json(ex, 500, fail(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String call, Map<String, String> f) throws IOException {
        if (call.equals("ad-list")) {
            String key = ex.getRequestHeaders().getFirst("AuthorizationKey");
            if (key == null || !key.equals(adKey)) { json(ex, 401, fail("Invalid key")); return; }
            JsonArray ads = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("ads")) {
                // The copy keeps the stored relative names from gaining a URL prefix on every
                // request.
                JsonObject o = a.getAsJsonObject().deepCopy();
                o.addProperty("ads_icon", url() + o.get("ads_icon").getAsString());
                o.addProperty("ads_media", url() + o.get("ads_media").getAsString());
                ads.add(o);
            }
            JsonObject r = ok();
            r.addProperty("message", "Ads list");
            r.add("data", ads);
            json(ex, 200, r);
            return;
        }
        // An unknown call gets 404 before the secret is checked.
        if (!call.equals("category-list") && !call.equals("video-list") && !call.equals("video-update")) {
            json(ex, 404, fail("No such call"));
            return;
        }
        String s = f.get("secret");
        if (s == null || !s.equals(secret)) { json(ex, 401, fail("Invalid secret")); return; }
        JsonObject r = ok();
        // Serializes reads and count increments, so concurrent updates to one video lose no
        // increment.
        synchronized (this) {
            if (call.equals("category-list")) {
                JsonArray cats = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    JsonObject o = new JsonObject();
                    o.add("id", c.getAsJsonObject().get("id"));
                    o.add("category_name", c.getAsJsonObject().get("category_name"));
                    cats.add(o);
                }
                r.add("data", cats);
            } else if (call.equals("video-list")) {
                JsonArray page = new JsonArray();
                // parse gives -1 for a missing or non-numeric page, and the p >= 1 condition then
                // yields an empty page.
                int p = parse(f.get("page"));
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    // cat_id is compared as a string, so a category with no match gives an empty
                    // datass with status true.
                    if (!c.getAsJsonObject().get("id").getAsString().equals(f.get("cat_id"))) continue;
                    JsonArray all = c.getAsJsonObject().getAsJsonArray("videos");
                    // With 8 videos, page 2 runs i from 6 to 7; page 3 starts at 12, past the end,
                    // so it is empty.
                    for (int i = Math.max(0, (p - 1) * PAGE_SIZE); p >= 1 && i < all.size() && i < p * PAGE_SIZE; i++)
                        page.add(video(all.get(i).getAsJsonObject()));
                }
                JsonObject d = new JsonObject();
                d.add("datass", page);
                r.add("data", d);
            } else {
                JsonObject v = videos.get(f.get("video_id"));
                if (v == null) { json(ex, 404, fail("No such video")); return; }
                int t = parse(f.get("count_type"));
                if (t < 1 || t > 4) { json(ex, 400, fail("Unknown count type")); return; }
                // Counts are stored as strings: "41" becomes "42"; a stored value that is not a
                // number parses as -1 and becomes "0".
                v.addProperty(COUNTS[t], String.valueOf(parse(v.get(COUNTS[t]).getAsString()) + 1));
                JsonObject d = new JsonObject();
                // The answer lists video_like first, then views, shares and saves.
                for (int i : new int[] {4, 1, 2, 3}) d.add(COUNTS[i], v.get(COUNTS[i]));
                r.add("data", d);
            }
        }
        json(ex, 200, r);
    }

    /**
     * Copies the video, makes the thumbnail URL absolute, embeds a copy of its user from users
     * with an absolute profile URL, and sets liked to "0"; an unknown user makes this throw, which
     * gives a 500.
     */
    private JsonObject video(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("video_thumb", url() + v.get("video_thumb").getAsString());
        JsonObject u = data.getAsJsonObject("users").getAsJsonObject(v.get("user").getAsString()).deepCopy();
        u.addProperty("profile", url() + u.get("profile").getAsString());
        o.add("user", u);
        o.addProperty("liked", "0");
        return o;
    }

    private void media(HttpExchange ex, String name) throws IOException {
        // Seeding from the name gives the same bytes and colour for the same name on every
        // request.
        int seed = name.hashCode();
        byte[] body;
        String type;
        // The length check refuses a name that is only ".mp4".
        if (name.endsWith(".mp4") && name.length() > 4) {
            body = new byte[64 * 1024];
            byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            // A fixed header, then filler bytes computed from position and seed, 64 KiB in all.
            for (int i = 0; i < body.length; i++) body[i] = i < head.length ? head[i] : (byte) (i * 31 + seed);
            type = "video/mp4";
        } else if (name.endsWith(".png") && name.length() > 4) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            // The hue comes from the low 8 bits of the seed.
            int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.6f, 0.85f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            body = b.toByteArray();
            type = "image/png";
        } else {
            json(ex, 404, fail("No such file"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        // A length of -1 sends no body, as HEAD requires.
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /**
     * Splits on '&' and then on the first '='; a pair without '=' maps to an empty value, a
     * repeated key keeps its last value, and URLDecoder turns '+' into a space.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int parse(String s) {
        // Trims first, so " 3 " gives 3; null or non-numeric input gives -1.
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
    }
}
