// Stand-in for the app's backend server (not available): serves the app's API from the data files in stubs/server/data.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Small HTTP server answering the app's API calls from JSON data files plus in-memory state. */
public class PhotoServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final String NO_FRAMES = "There are no frame available.";

    private static class Post {
        int id, width, height;
        String userId, title, image; // image: "images/<file>" or "uploads/<file>"
        Set<String> likes = new LinkedHashSet<String>();
    }

    private static class Upload {
        byte[] bytes;
    }

    private final File dataDir;
    private final JsonObject settings, apps, frames;
    private final List<Post> posts = new ArrayList<Post>();
    private final List<JsonObject> users = new ArrayList<JsonObject>();
    private final Map<String, Integer> coins = new HashMap<String, Integer>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private HttpServer http;
    private ExecutorService pool;

    private PhotoServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        settings = load("settings.json");
        apps = load("apps.json");
        frames = load("frames.json");
        for (JsonElement e : load("feeds.json").getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("post_id").getAsInt();
            p.userId = o.get("user_id").getAsString();
            p.title = o.get("title").getAsString();
            p.image = "images/" + o.get("image").getAsString();
            p.width = o.get("img_width").getAsInt();
            p.height = o.get("img_height").getAsInt();
            for (JsonElement l : o.getAsJsonArray("likes")) p.likes.add(l.getAsString());
            posts.add(p);
        }
        for (JsonElement e : load("users.json").getAsJsonArray("users")) users.add(e.getAsJsonObject());
    }

    private JsonObject load(String name) throws IOException {
        Reader r = new InputStreamReader(new java.io.FileInputStream(new File(dataDir, name)), UTF8);
        try {
            return new JsonParser().parse(r).getAsJsonObject();
        } finally {
            r.close();
        }
    }

    public static PhotoServer start(int port) throws IOException {
        PhotoServer s = new PhotoServer(new File(System.getProperty("server.data", "stubs/server/data")));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(8);
        s.http.setExecutor(s.pool);
        final PhotoServer self = s;
        s.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                self.handle(ex);
            }
        });
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        PhotoServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.getPort() + "/");
    }

    /** Stored coins of a device, or -1 if the device is unknown. */
    public synchronized int coinsOf(String deviceId) {
        Integer c = coins.get(deviceId);
        return c == null ? -1 : c;
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("/images/") || path.startsWith("/uploads/"))) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> f = new HashMap<String, String>();
            Upload up = new Upload();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) parseMultipart(ct, body, f, up);
            else parseForm(new String(body, UTF8), f);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";
            JsonObject answer = answer(path.replaceAll("^/+|/+$", ""), f, up, base);
            if (answer == null) send(ex, 404, err("Unknown call"));
            else send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 500, err("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        byte[] bytes = null;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("..")) {
            if (path.startsWith("/images/")) {
                File file = new File(new File(dataDir, "images"), name);
                if (file.isFile()) bytes = Files.readAllBytes(file.toPath());
            } else {
                synchronized (this) {
                    bytes = uploads.get(name);
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, err("Not found"));
            return;
        }
        String lower = name.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".gif") ? "image/gif" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static void send(HttpExchange ex, int code, JsonObject json) throws IOException {
        byte[] out = new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> f) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits the raw body on the boundary; text parts go to f, the part with a filename goes to up. */
    private static void parseMultipart(String ct, byte[] body, Map<String, String> f, Upload up) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        String raw = new String(body, LATIN1); // one char per byte, so indexes are byte offsets
        String delim = "--" + boundary;
        int pos = raw.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (raw.startsWith("--", start)) break; // closing delimiter
            int next = raw.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int headEnd = raw.indexOf("\r\n\r\n", start);
            if (headEnd >= 0 && headEnd < next) {
                String headers = raw.substring(start, headEnd);
                byte[] content = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = headerParam(headers, "name");
                if (headerParam(headers, "filename") != null || "file".equals(name)) {
                    up.bytes = content;
                } else if (name != null) {
                    f.put(name, new String(content, UTF8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- API ----

    private synchronized JsonObject answer(String path, Map<String, String> f, Upload up, String base) {
        if (path.equals("get_apps")) return getApps(base);
        if (path.equals("user_coins")) return userCoins(f, base);
        if (path.equals("update_coin")) return updateCoin(f);
        if (path.equals("frames_list")) return framesList(f, base);
        if (path.equals("search_frames")) return searchFrames(f, base);
        if (path.equals("feed_list")) return feedList(f, base);
        if (path.equals("feed_like")) return like(f, true);
        if (path.equals("feed_unlike")) return like(f, false);
        if (path.equals("facebook_login")) return facebookLogin(f);
        if (path.equals("post_feed")) return postFeed(f, up);
        if (path.equals("apps_frames_list")) return appsFramesList(base);
        return null;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject err(String message) {
        JsonObject o = ok(message);
        o.addProperty("status", "0");
        return o;
    }

    private static String str(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    /** Parses a paging offset: empty means 0; non-numeric or negative gives -1. */
    private static int offset(Map<String, String> f) {
        String s = str(f, "offset");
        if (s.isEmpty()) return 0;
        try {
            return Math.max(-1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject getApps(String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : apps.getAsJsonArray("more_app_list")) {
            JsonObject a = e.getAsJsonObject(), o = new JsonObject();
            String pkg = a.get("package_name").getAsString();
            o.addProperty("app_name", a.get("app_name").getAsString());
            o.addProperty("logo", base + "images/" + a.get("logo").getAsString());
            o.addProperty("package_name", pkg);
            o.addProperty("playstore_link", "https://play.google.com/store/apps/details?id=" + pkg);
            list.add(o);
        }
        JsonObject appList = new JsonObject();
        appList.add("more_app_list", list);
        JsonObject o = ok("Apps found");
        o.add("app_list", appList);
        return o;
    }

    private JsonObject userCoins(Map<String, String> f, String base) {
        String id = str(f, "device_unique_id");
        if (id.isEmpty()) return err("device_unique_id required");
        if (!coins.containsKey(id)) coins.put(id, settings.get("start_coins").getAsInt());
        JsonObject o = ok("Success");
        o.addProperty("coin", String.valueOf(coins.get(id)));
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("answer").entrySet())
            o.addProperty(e.getKey(), e.getValue().getAsString());
        JsonObject banner = new JsonObject();
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("banner_details").entrySet()) {
            String v = e.getValue().getAsString();
            boolean image = e.getKey().equals("logo") || e.getKey().equals("banner");
            banner.addProperty(e.getKey(), image && !v.startsWith("http") ? base + "images/" + v : v);
        }
        o.add("banner_details", banner);
        return o;
    }

    private JsonObject updateCoin(Map<String, String> f) {
        String id = str(f, "device_unique_id");
        if (id.isEmpty()) return err("device_unique_id required");
        int c;
        try {
            c = Integer.parseInt(str(f, "coins"));
        } catch (NumberFormatException e) {
            return err("coins must be a number");
        }
        coins.put(id, c);
        JsonObject o = ok("Coins updated");
        o.addProperty("coin", String.valueOf(c));
        return o;
    }

    private static JsonObject frameList(List<String> files, int from, int to, String base) {
        if (from < 0 || from >= files.size()) {
            JsonObject o = err(NO_FRAMES);
            o.add("frame_list", new JsonArray());
            return o;
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(to, files.size()); i++) {
            JsonObject fr = new JsonObject();
            fr.addProperty("frame_id", String.valueOf(i + 1));
            fr.addProperty("frame_img", base + "images/" + files.get(i));
            list.add(fr);
        }
        JsonObject o = ok("Frames found");
        o.add("frame_list", list);
        return o;
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<String>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    private JsonObject framesList(Map<String, String> f, String base) {
        int off = offset(f);
        return frameList(strings(frames.getAsJsonArray("frames")), off,
                off + settings.get("frames_page_size").getAsInt(), base);
    }

    private JsonObject searchFrames(Map<String, String> f, String base) {
        String key = str(f, "search_key");
        for (Map.Entry<String, JsonElement> e : frames.getAsJsonObject("stickers").entrySet())
            if (!key.isEmpty() && e.getKey().equalsIgnoreCase(key)) {
                List<String> files = strings(e.getValue().getAsJsonArray());
                return frameList(files, 0, files.size(), base);
            }
        return frameList(new ArrayList<String>(), 0, 0, base);
    }

    private JsonObject feedList(Map<String, String> f, String base) {
        List<Post> sorted = new ArrayList<Post>(posts);
        java.util.Collections.sort(sorted, new java.util.Comparator<Post>() {
            public int compare(Post a, Post b) {
                return b.id - a.id;
            }
        });
        int off = offset(f), size = settings.get("feed_page_size").getAsInt();
        if (off < 0 || off >= sorted.size()) {
            JsonObject o = err("No more posts.");
            o.add("post_list", new JsonArray());
            return o;
        }
        String me = str(f, "user_id");
        JsonArray list = new JsonArray();
        for (Post p : sorted.subList(off, Math.min(off + size, sorted.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("post_id", String.valueOf(p.id));
            o.addProperty("user_id", p.userId);
            o.addProperty("title", p.title);
            o.addProperty("img", base + p.image);
            o.addProperty("img_width", String.valueOf(p.width));
            o.addProperty("img_height", String.valueOf(p.height));
            o.addProperty("like_count", String.valueOf(p.likes.size()));
            o.addProperty("is_fav", p.likes.contains(me) ? "1" : "0");
            list.add(o);
        }
        JsonObject o = ok("Posts found");
        o.add("post_list", list);
        return o;
    }

    private JsonObject like(Map<String, String> f, boolean like) {
        String user = str(f, "blend_user_id");
        for (Post p : posts) {
            if (!String.valueOf(p.id).equals(str(f, "post_id"))) continue;
            if (user.isEmpty()) return err("blend_user_id required");
            if (like) p.likes.add(user);
            else p.likes.remove(user);
            JsonObject o = ok(like ? "Liked" : "Unliked");
            o.addProperty("like_count", String.valueOf(p.likes.size()));
            return o;
        }
        return err("Unknown post");
    }

    private JsonObject facebookLogin(Map<String, String> f) {
        String fb = str(f, "facebook_id");
        if (fb.isEmpty()) return err("facebook_id required");
        JsonObject user = null;
        int maxId = 0;
        for (JsonObject u : users) {
            maxId = Math.max(maxId, u.get("user_id").getAsInt());
            if (u.get("facebook_id").getAsString().equals(fb)) user = u;
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(maxId + 1));
            user.addProperty("facebook_id", fb);
            user.addProperty("user_name", str(f, "user_name"));
            user.addProperty("user_email", str(f, "user_email"));
            users.add(user);
        }
        JsonObject o = ok("Login successful");
        o.addProperty("user_id", user.get("user_id").getAsString());
        o.addProperty("user_name", user.get("user_name").getAsString());
        return o;
    }

    private JsonObject postFeed(Map<String, String> f, Upload up) {
        if (str(f, "user_id").isEmpty()) return err("user_id required");
        BufferedImage img = null;
        try {
            if (up.bytes != null && up.bytes.length > 0) img = ImageIO.read(new ByteArrayInputStream(up.bytes));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) return err("Invalid image");
        Post p = new Post();
        for (Post q : posts) p.id = Math.max(p.id, q.id);
        p.id++;
        p.userId = str(f, "user_id");
        p.title = str(f, "title");
        p.width = img.getWidth();
        p.height = img.getHeight();
        boolean png = up.bytes.length > 3 && up.bytes[1] == 'P' && up.bytes[2] == 'N' && up.bytes[3] == 'G';
        String name = p.id + (png ? ".png" : ".jpg");
        p.image = "uploads/" + name;
        uploads.put(name, up.bytes);
        posts.add(p);
        JsonObject o = ok("Posted");
        o.addProperty("post_id", String.valueOf(p.id));
        return o;
    }

    private JsonObject appsFramesList(String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : apps.getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("application_name", a.get("application_name").getAsString());
            o.addProperty("application_icon", base + "images/" + a.get("application_icon").getAsString());
            o.addProperty("package_name", a.get("package_name").getAsString());
            list.add(o);
        }
        JsonObject o = ok("Applications found");
        o.add("application_list", list);
        return o;
    }
}
