/*
 * Stand-in for the app's own backend, not the real one: its in-memory data store. Loads every seed*.json in
 * stubs/server/standin/ (relative to the working directory, the project root under Maven), merges their top-level
 * tables, hands out ids, absolute URLs and pages, and keeps uploaded files in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    static final int PAGE = 10;
    private static JsonObject db;
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private static JsonObject db() {
        if (db == null) load();
        return db;
    }

    private static void load() {
        db = new JsonObject();
        File dir = new File(System.getProperty("standin.seed.dir", "stubs/server/standin"));
        File[] seeds = dir.listFiles((d, n) -> n.startsWith("seed") && n.endsWith(".json"));
        if (seeds == null) throw new IllegalStateException("no seed in " + dir.getAbsolutePath());
        Arrays.sort(seeds);
        for (File f : seeds) {
            try {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) db.add(e.getKey(), e.getValue());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized JsonArray table(String name) {
        if (!db().has(name)) db().add(name, new JsonArray());
        return db().getAsJsonArray(name);
    }

    public static synchronized JsonObject byId(String table, int id) {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    public static synchronized int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** Adds the row under the next id and returns it. */
    static synchronized JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId(table));
        table(table).add(row);
        return row;
    }

    /** Every row of a table, as objects (the rows themselves, not copies). */
    static synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first row whose field equals the value (compared as strings), or null. */
    static synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(str(o, key))) return o;
        }
        return null;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || str(o, key).isEmpty() ? 0 : (int) e.getAsDouble();
    }

    /** Whether the id is in the row's int array (e.g. liked_by). */
    static boolean in(JsonObject o, String key, int id) {
        if (!o.has(key)) return false;
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (e.getAsInt() == id) return true;
        }
        return false;
    }

    /** Puts the id into, or takes it out of, the row's int array; idempotent. */
    static void mark(JsonObject o, String key, int id, boolean on) {
        if (!o.has(key)) o.add(key, new JsonArray());
        JsonArray a = o.getAsJsonArray(key);
        if (on && !in(o, key, id)) a.add(id);
        for (int i = a.size() - 1; !on && i >= 0; i--) {
            if (a.get(i).getAsInt() == id) a.remove(i);
        }
    }

    public static synchronized JsonObject config() {
        if (!db().has("config")) db().add("config", new JsonObject());
        return db().getAsJsonObject("config");
    }

    public static String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return StubServer.base() + path;
    }

    public static JsonArray page(List<JsonElement> rows, int offset) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < rows.size() && i < offset + PAGE; i++) out.add(rows.get(i));
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static synchronized void reset() {
        FILES.clear();
        load();
    }

    /** Keeps an upload and returns its /files/ path. */
    static synchronized String saveFile(String dir, String name, byte[] data) {
        String path = "/files/" + dir + "/" + (FILES.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        FILES.put(path, data);
        return path;
    }

    /** A stored file, or a generated solid-colour PNG for a missing /files/seed/*.png, or null. */
    static synchronized byte[] file(String path) {
        byte[] data = FILES.get(path);
        if (data != null || !path.startsWith("/files/seed/") || !path.endsWith(".png")) return data;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.75f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        FILES.put(path, out.toByteArray());
        return out.toByteArray();
    }
}
