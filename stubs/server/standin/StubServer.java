/*
 * Stand-in for the app's own backend (and for the LeanCloud record store SplashActivity reads), not the real one.
 * An in-process HTTP server on 127.0.0.1: POST /api/<group>/<name> with a JSON (or multipart) body answers
 * {"status","info","data"}; GET /files/... serves stored and placeholder files; GET /1.1/classes/<Class>/<id>
 * answers a stored LeanCloud object. Data lives in Store, loaded from seed*.json.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String info) {
            super(info);
            this.status = status;
        }

        public Fail(String info) {
            this(0, info);
        }
    }

    public static class Req {
        public final JsonObject body;
        public final Map<String, List<byte[]>> files = new HashMap<>();
        public final Map<String, List<String>> fileNames = new HashMap<>();

        Req(JsonObject body) {
            this.body = body;
        }

        public int i(String key, int def) {
            JsonElement e = body.get(key);
            if (e == null || !e.isJsonPrimitive()) return def;
            String v = e.getAsString().trim();
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException ex) {
                return def;
            }
        }

        public String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int user() {
            int id = i("user_id", 0);
            return id != 0 && Store.byId("users", id) != null ? id : 0;
        }

        public int needUser() {
            int id = user();
            if (id == 0) throw new Fail(401, "请先登录");
            return id;
        }
    }

    /** Starts the server once; every call puts the routes back, undoing any that a test replaced. */
    public static synchronized void start() {
        AccountHandler.register();
        CatalogHandler.register();
        CommentHandler.register();
        OrderHandler.register();
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Answers the path with this handler from now on; gives the one it replaces. */
    public static Handler route(String path, Handler h) {
        return ROUTES.put(path, h);
    }

    private static int port() {
        return Integer.getInteger("standin.port", 8080);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/files/")) {
                byte[] data = Store.file(path);
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), data);
            } else if (path.startsWith("/1.1/classes/")) {
                leanCloud(ex, path.substring(13).split("/"));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String name) throws IOException {
        Handler h = ROUTES.get(name);
        JsonObject env = new JsonObject();
        if (h == null) {
            env.addProperty("status", 0);
            env.addProperty("info", "unknown api " + name);
            json(ex, 404, env);
            return;
        }
        Req req = decode(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
        try {
            Object data;
            synchronized (Store.class) {
                data = h.handle(req);
            }
            env.addProperty("status", 1);
            env.addProperty("info", "ok");
            if (data != null) env.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("status", f.status);
            env.addProperty("info", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("status", 0);
            env.addProperty("info", String.valueOf(e.getMessage()));
        }
        json(ex, 200, env);
    }

    /** LeanCloud REST: the stored object with objectId/createdAt/updatedAt and its fields, or error 101. */
    private static void leanCloud(HttpExchange ex, String[] parts) throws IOException {
        // The request method and headers are never checked here, so a PUT or DELETE on an object
        // path returns the object unchanged, and a request without the app id and key headers
        // still succeeds; the LeanCloud REST API updates on PUT, deletes on DELETE, and rejects
        // requests that lack those credentials.
        JsonObject found = null;
        if (parts.length == 2) {
            synchronized (Store.class) {
                for (JsonElement e : Store.table("leancloud")) {
                    JsonObject o = e.getAsJsonObject();
                    if (parts[0].equals(o.get("className").getAsString()) && parts[1].equals(o.get("objectId").getAsString())) {
                        found = o.deepCopy();
                    }
                }
            }
        }
        if (found == null) {
            JsonObject err = new JsonObject();
            err.addProperty("code", 101);
            err.addProperty("error", "Object is not found.");
            json(ex, 404, err);
            return;
        }
        found.remove("id");
        found.remove("className");
        for (Map.Entry<String, JsonElement> e : found.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/files/")) e.setValue(new JsonPrimitive(Store.url(v.getAsString())));
        }
        json(ex, 200, found);
    }

    /** Lenient body: raw JSON object, a JSON string holding one, form-urlencoded, or multipart/form-data. */
    static Req decode(String contentType, byte[] raw) {
        if (contentType != null && contentType.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            Req req = new Req(new JsonObject());
            if (m.find()) multipart(req, raw, m.group(1));
            return req;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        try {
            JsonElement e = text.isEmpty() ? body : JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
            if (e.isJsonObject()) return new Req(e.getAsJsonObject());
        } catch (RuntimeException ignored) {
            // not JSON: try a form body
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                body.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return new Req(body);
    }

    /** Splits on the boundary; part headers may read name="image[]";filename="x.jpg" (no space). */
    private static void multipart(Req req, byte[] raw, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern namePat = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
        Pattern filePat = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, end - headEnd - 4)];
            System.arraycopy(raw, headEnd + 4, content, 0, content.length);
            Matcher nm = namePat.matcher(head);
            if (nm.find()) {
                String name = nm.group(1);
                Matcher fm = filePat.matcher(head);
                if (fm.find()) {
                    req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                    req.fileNames.computeIfAbsent(name, k -> new ArrayList<>()).add(fm.group(1));
                } else {
                    req.body.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
