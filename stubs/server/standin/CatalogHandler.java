/*
 * Stand-in for the app's own backend, not the real one: the catalogue. Home page, observatories, celestial bodies,
 * collections, search, coordinates, customer service, weather, mode texts, cooperation, information and activities.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.Store.num;
import static standin.Store.obj;
import static standin.Store.str;

public class CatalogHandler {

    static void register() {
        StubServer.route("v1.home/index", r -> {
            int user = r.user();
            JsonArray banners = new JsonArray();
            for (JsonObject b : Store.rows("banners")) banners.add(obj("src", Store.url(str(b, "src")), "url", Store.url(str(b, "url"))));
            JsonArray orders = new JsonArray();
            List<JsonObject> mine = select("orders", o -> user != 0 && num(o, "user_id") == user && num(o, "deleted") == 0);
            mine.sort(Comparator.comparingInt((JsonObject o) -> num(o, "id")).reversed());
            for (JsonObject o : mine.subList(0, Math.min(5, mine.size()))) orders.add(homeOrder(o));
            return obj("banner", banners, "order", orders,
                    "celestial_body", map(select("celestial_bodies", b -> true), CatalogHandler::aster),
                    "observatory", map(select("observatories", o -> true), CatalogHandler::observatory),
                    "information", map(select("information", i -> true), CatalogHandler::information));
        });
        StubServer.route("v1.home/getAllObservatory", r -> {
            String kw = keyword(r);
            List<JsonObject> rows = select("observatories", o -> matches(kw, o, "name", "address"));
            return obj("total", rows.size(), "list", Store.page(map(rows, CatalogHandler::observatory), r.i("offset", 0)));
        });
        StubServer.route("v1.order/getAllObservatory", r -> {
            JsonObject body = Store.byId("celestial_bodies", r.i("celestial_body_id", 0));
            List<JsonObject> rows = select("observatories", o -> body == null || Store.in(body, "observatory_ids", num(o, "id")));
            return obj("total", rows.size(), "list", map(rows, CatalogHandler::observatory));
        });
        StubServer.route("v1.home/getObservatory", r -> {
            JsonObject o = need("observatories", r.i("id", 0), "观测站不存在");
            JsonObject item = observatory(o);
            item.addProperty("describe", str(o, "describe"));
            item.addProperty("collected", collected(r.user(), "observatory", num(o, "id")));
            JsonObject comment = CommentHandler.listing("observatory", num(o, "id"), r.user(), 0);
            comment.addProperty("after", comment.get("total").getAsInt() - comment.getAsJsonArray("list").size());
            item.add("comment", comment);
            return obj("item", item);
        });
        StubServer.route("v1.user/collectObservatory", r -> collect(r, "observatory", "observatories", "observatory_id", true));
        StubServer.route("v1.user/unCollectObservatory", r -> collect(r, "observatory", "observatories", "observatory_id", false));
        StubServer.route("v1.user/collectCelestialBody", r -> collect(r, "celestial_body", "celestial_bodies", "celestial_body_id", true));
        StubServer.route("v1.user/unCollectCelestialBody", r -> collect(r, "celestial_body", "celestial_bodies", "celestial_body_id", false));
        StubServer.route("v1.home/getAllCelestialType", r ->
                obj("list", map(select("celestial_types", t -> true), t -> obj("id", str(t, "id"), "name", str(t, "name")))));
        StubServer.route("v1.home/getAllCelestialBody", r -> {
            String kw = keyword(r);
            int type = r.i("type_id", 0);
            int observatory = r.i("observatory_id", 0);
            List<JsonObject> rows = select("celestial_bodies", b -> matches(kw, b, "name")
                    && (type == 0 || num(b, "type_id") == type)
                    && (observatory == 0 || Store.in(b, "observatory_ids", observatory)));
            String sort = r.s("sort") == null ? "" : r.s("sort");
            if (sort.equals("size") || sort.equals("transit_height")) {
                rows.sort(Comparator.comparingDouble((JsonObject b) -> lead(str(b, sort))).reversed());
            } else if (sort.equals("transit_time")) {
                rows.sort(Comparator.comparing((JsonObject b) -> str(b, "transit_time")));
            }
            return obj("total", rows.size(), "list", Store.page(map(rows, CatalogHandler::aster), r.i("offset", 0)));
        });
        StubServer.route("v1.home/getCelestialBody", r -> {
            JsonObject b = need("celestial_bodies", r.i("celestial_body_id", 0), "天体不存在");
            JsonObject item = aster(b);
            item.addProperty("describe", str(b, "describe"));
            item.addProperty("collected", collected(r.user(), "celestial_body", num(b, "id")));
            JsonArray album = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("album")) album.add(Store.url(e.getAsString()));
            item.add("album", album);
            return item;
        });
        StubServer.route("v1.user/myCollect", r -> {
            int user = r.needUser();
            return obj("celestial_body", collection(user, "celestial_body", "celestial_bodies"),
                    "observatory", collection(user, "observatory", "observatories"));
        });
        StubServer.route("v1.home/search", r -> {
            String kw = keyword(r);
            return obj("celestial_body", search("celestial_bodies", "name", kw, 1),
                    "observatory", search("observatories", "name", kw, 2),
                    "activity", search("activities", "title", kw, 3),
                    "information", search("information", "title", kw, 4));
        });
        StubServer.route("v1.home/getCelestialCoordinate", r -> {
            String name = r.s("name") == null ? "" : r.s("name").trim();
            List<JsonObject> rows = select("celestial_bodies", b -> !name.isEmpty() && matches(name, b, "name"));
            if (rows.isEmpty()) throw new StubServer.Fail("未找到该天体");
            JsonObject b = rows.get(0);
            return obj("rah", num(b, "rah"), "ram", num(b, "ram"), "ras", num(b, "ras"),
                    "decd", num(b, "decd"), "decm", num(b, "decm"), "decs", num(b, "decs"));
        });
        StubServer.route("v1.home/getCustomerService", r -> obj("img", Store.url(str(Store.config(), "customer_service_img"))));
        StubServer.route("v1.home/getObservatoryWeather", r -> {
            JsonObject o = need("observatories", r.i("observatory_id", r.i("id", 0)), "观测站不存在");
            return obj("url", Store.url(str(o, "weather_url")));
        });
        StubServer.route("v1.home/getModeDes", r -> Store.config().getAsJsonObject("mode_des"));
        StubServer.route("v1.home/getCooperateType", r ->
                obj("list", map(select("cooperate_types", t -> true), t -> obj("id", str(t, "id"), "name", str(t, "name")))));
        StubServer.route("v1.home/apply", r -> {
            String email = r.s("email"), phone = r.s("phone"), type = r.s("cooperate_type");
            if (email == null || email.isEmpty() || phone == null || phone.isEmpty()) throw new StubServer.Fail("请填写联系方式");
            if (type == null || Store.byId("cooperate_types", r.i("cooperate_type", 0)) == null) throw new StubServer.Fail("请选择合作类型");
            Store.insert("cooperations", obj("user_id", r.user(), "email", email, "phone", phone, "cooperate_type", type, "time", Store.now()));
            return null;
        });
        StubServer.route("v1.home/getAllInformation", r -> {
            List<JsonObject> rows = select("information", i -> true);
            rows.sort(Comparator.comparing((JsonObject i) -> str(i, "time")).reversed());
            return obj("list", Store.page(map(rows, CatalogHandler::information), r.i("offset", 0)));
        });
        StubServer.route("v1.home/getInformation", r -> {
            JsonObject i = need("information", r.i("id", 0), "资讯不存在");
            i.addProperty("view_count", num(i, "view_count") + 1);
            JsonObject item = information(i);
            item.addProperty("describe", str(i, "describe"));
            item.addProperty("liked", Store.in(i, "liked_by", r.user()) ? 1 : 0);
            item.add("comment", CommentHandler.listing("information", num(i, "id"), r.user(), 0));
            return obj("item", item);
        });
        StubServer.route("v1.user/likeInformation", r -> likeInformation(r, true));
        StubServer.route("v1.user/unlikeInformation", r -> likeInformation(r, false));
        StubServer.route("v1.home/getAllActivity", r ->
                obj("list", map(select("activities", a -> true), a -> obj("id", num(a, "id"), "title", str(a, "title"), "src", Store.url(str(a, "src"))))));
        StubServer.route("v1.home/getActivity", r -> {
            JsonObject a = need("activities", r.i("activity_id", 0), "活动不存在");
            return obj("id", num(a, "id"), "title", str(a, "title"), "address", str(a, "address"), "hold_time", str(a, "hold_time"),
                    "user_count", num(a, "user_count"), "src", Store.url(str(a, "src")), "describe", str(a, "describe"), "is_hold", num(a, "is_hold"));
        });
        StubServer.route("v1.user/addActivity", r -> {
            int user = r.needUser();
            JsonObject a = need("activities", r.i("activity_id", 0), "活动不存在");
            if (num(a, "is_hold") == 1) throw new StubServer.Fail("报名已截止");
            if (!select("registrations", g -> num(g, "user_id") == user && num(g, "activity_id") == num(a, "id")).isEmpty()) {
                throw new StubServer.Fail("您已报名该活动");
            }
            int number = Math.max(1, r.i("number", 1));
            Store.insert("registrations", obj("user_id", user, "activity_id", num(a, "id"), "contact", r.s("contact"),
                    "contact_phone", r.s("contact_phone"), "number", number, "time", Store.now()));
            a.addProperty("user_count", num(a, "user_count") + number);
            return null;
        });
        StubServer.route("v1.user/myActivity", r -> {
            int user = r.needUser();
            JsonArray list = new JsonArray();
            for (JsonObject g : select("registrations", g -> num(g, "user_id") == user)) {
                JsonObject a = Store.byId("activities", num(g, "activity_id"));
                if (a == null) continue;
                int status = str(a, "hold_time").compareTo(Store.now()) < 0 ? 2 : 1;
                list.add(obj("id", num(a, "id"), "status", status, "title", str(a, "title"), "hold_time", str(a, "hold_time"), "address", str(a, "address")));
            }
            return obj("list", list);
        });
    }

    static JsonObject aster(JsonObject b) {
        return obj("id", num(b, "id"), "name", str(b, "name"), "size", str(b, "size"), "transit_time", str(b, "transit_time"),
                "transit_height", str(b, "transit_height"), "grade", str(b, "grade"), "src", Store.url(str(b, "src")));
    }

    static JsonObject observatory(JsonObject o) {
        return obj("id", num(o, "id"), "name", str(o, "name"), "address", str(o, "address"), "src", Store.url(str(o, "src")),
                "time_zone", str(o, "time_zone"));
    }

    private static JsonObject information(JsonObject i) {
        return obj("id", num(i, "id"), "title", str(i, "title"), "subtitle", str(i, "subtitle"), "src", Store.url(str(i, "src")),
                "time", str(i, "time"), "view_count", num(i, "view_count"));
    }

    /** An order of the home strip, named like the order list: the body of a normal order, else its telescope. */
    private static JsonObject homeOrder(JsonObject o) {
        JsonObject body = Store.byId("celestial_bodies", num(o, "celestial_body_id"));
        boolean normal = num(o, "order_type") == 1 && body != null;
        JsonObject telescope = Store.byId("telescopes", num(o, "telescope_id"));
        JsonObject observatory = Store.byId("observatories", num(o, "observatory_id"));
        return obj("id", num(o, "id"), "status", num(o, "order_status"), "status_name", OrderHandler.statusName(o),
                "target_name", normal ? str(body, "name") : telescope == null ? "" : str(telescope, "name"),
                "view_time", str(o, "view_time"),
                "target_src", Store.url(normal ? str(body, "src") : observatory == null ? "" : str(observatory, "src")));
    }

    private static Object collect(StubServer.Req r, String kind, String table, String key, boolean on) {
        int user = r.needUser();
        int id = need(table, r.i(key, 0), "内容不存在").get("id").getAsInt();
        List<JsonObject> found = select("collections", c -> num(c, "user_id") == user && str(c, "kind").equals(kind) && num(c, "target_id") == id);
        if (on && found.isEmpty()) Store.insert("collections", obj("user_id", user, "kind", kind, "target_id", id, "time", Store.now()));
        for (JsonObject c : on ? new ArrayList<JsonObject>() : found) Store.table("collections").remove(c);
        return null;
    }

    private static int collected(int user, String kind, int id) {
        return select("collections", c -> num(c, "user_id") == user && str(c, "kind").equals(kind) && num(c, "target_id") == id).isEmpty() ? 0 : 1;
    }

    private static JsonArray collection(int user, String kind, String table) {
        List<JsonObject> rows = select("collections", c -> num(c, "user_id") == user && str(c, "kind").equals(kind));
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject t = Store.byId(table, num(c, "target_id"));
            if (t != null) out.add(obj("id", num(t, "id"), "name", str(t, "name"), "src", Store.url(str(t, "src")), "time", str(c, "time")));
        }
        return out;
    }

    private static List<JsonElement> search(String table, String field, String kw, int type) {
        return map(select(table, o -> matches(kw, o, field)),
                o -> obj("id", num(o, "id"), "name", str(o, field), "src", Store.url(str(o, "src")), "type", type));
    }

    private static Object likeInformation(StubServer.Req r, boolean on) {
        int user = r.needUser();
        JsonObject i = need("information", r.i("information_id", 0), "资讯不存在");
        Store.mark(i, "liked_by", user, on);
        return obj("liked", on ? 1 : 0, "like", i.getAsJsonArray("liked_by").size());
    }

    static JsonObject need(String table, int id, String info) {
        JsonObject o = Store.byId(table, id);
        if (o == null) throw new StubServer.Fail(info);
        return o;
    }

    static List<JsonObject> select(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.rows(table)) {
            if (p.test(o)) out.add(o);
        }
        return out;
    }

    static List<JsonElement> map(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(f.apply(o));
        return out;
    }

    private static String keyword(StubServer.Req r) {
        return r.s("keyword") == null ? "" : r.s("keyword").trim();
    }

    private static boolean matches(String kw, JsonObject o, String... fields) {
        for (String f : fields) {
            if (str(o, f).toLowerCase().contains(kw.toLowerCase())) return true;
        }
        return false;
    }

    /** The leading number of a value such as "85x60" or "55". */
    private static double lead(String v) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+(\\.\\d+)?").matcher(v);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }
}
