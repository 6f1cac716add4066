/*
 * Stand-in for the app's own backend, not the real one: one comment service for four targets (observatory,
 * information, celestial_body, live), comment likes, and the users' post feed ("live") with its uploads.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static standin.CatalogHandler.select;
import static standin.Store.num;
import static standin.Store.obj;
import static standin.Store.str;

public class CommentHandler {

    static void register() {
        // target, its table, the list/detail/post routes and the body keys each route uses
        comments("observatory", "observatories", "v1.home/getObservatoryComment", "id",
                "v1.home/getObservatoryCommentInfo", "v1.home/observatoryComment", "observatory_id", "observatory_comment_id");
        comments("celestial_body", "celestial_bodies", "v1.home/getCelestialBodyComment", "celestial_body_id",
                "v1.home/getCelestialBodyCommentInfo", "v1.user/commentCelestialBody", "celestial_body_id", "celestial_body_comment_id");
        comments("information", "information", "v1.home/getInformationComment", "id",
                "v1.home/getInformationCommentInfo", "v1.user/commentInformation", "information_id", "information_comment_id");
        StubServer.route("v1.home/observatoryCommentLike", r -> {
            int user = r.needUser();
            JsonObject c = comment(r.i("id", 0), null);
            boolean on = !Store.in(c, "liked_by", user);
            Store.mark(c, "liked_by", user, on);
            return obj("liked", on ? 1 : 0, "like", on ? 1 : 0);
        });
        StubServer.route("v1.user/likeCelestialBodyComment", r -> like(r, "celestial_body", "celestial_body_comment_id", true));
        StubServer.route("v1.user/unlikeCelestialBodyComment", r -> like(r, "celestial_body", "celestial_body_comment_id", false));
        StubServer.route("v1.user/likeInformationComment", r -> like(r, "information", "information_comment_id", true));
        StubServer.route("v1.user/unlikeInformationComment", r -> like(r, "information", "information_comment_id", false));

        StubServer.route("v1.home/live", r -> {
            List<JsonObject> rows = select("lives", l -> true);
            rows.sort(Comparator.comparing((JsonObject l) -> str(l, "time")).thenComparing(l -> num(l, "id")).reversed());
            return obj("list", Store.page(CatalogHandler.map(rows, l -> live(l, r.user())), r.i("offset", 0)));
        });
        StubServer.route("v1.home/getUserLiveInfo", r -> {
            JsonObject live = live(CatalogHandler.need("lives", r.i("user_live_id", 0), "动态不存在"), r.user());
            JsonArray list = new JsonArray();
            for (JsonObject c : newest(select("comments", c -> isOn(c, "live", num(live, "id"))))) list.add(reply(c));
            live.add("comment_list", list);
            return live;
        });
        StubServer.route("v1.user/likeLive", r -> likeLive(r, true));
        StubServer.route("v1.user/unlikeLive", r -> likeLive(r, false));
        StubServer.route("v1.user/commentLive", r -> {
            int user = r.needUser();
            JsonObject live = CatalogHandler.need("lives", r.i("live_id", 0), "动态不存在");
            int parentId = Math.max(0, r.i("live_comment_id", 0)), toUser = 0;
            if (parentId > 0) {
                JsonObject parent = comment(parentId, "live");
                if (num(parent, "target_id") != num(live, "id")) throw new StubServer.Fail("评论不存在");
                toUser = num(parent, "user_id");
            }
            return post(user, "live", num(live, "id"), content(r), parentId, toUser);
        });
        StubServer.route("v1.user/publishLive", r -> {
            int user = r.needUser();
            String content = r.s("content") == null ? "" : r.s("content").trim();
            JsonArray images = new JsonArray();
            String video = "";
            for (int i = 0; r.files.containsKey("image[]") && i < r.files.get("image[]").size(); i++) {
                images.add(Store.saveFile("live", r.fileNames.get("image[]").get(i), r.files.get("image[]").get(i)));
            }
            if (r.files.containsKey("video")) video = Store.saveFile("live", r.fileNames.get("video").get(0), r.files.get("video").get(0));
            if (content.isEmpty() && images.size() == 0 && video.isEmpty()) throw new StubServer.Fail("请输入内容");
            Store.insert("lives", obj("user_id", user, "content", content, "image", images, "video", video, "time", Store.now(), "liked_by", new JsonArray()));
            return null;
        });
    }

    private static void comments(String target, String table, String listPath, String listKey, String detailPath,
                                 String postPath, String postKey, String parentKey) {
        StubServer.route(listPath, r -> {
            int id = CatalogHandler.need(table, r.i(listKey, 0), "内容不存在").get("id").getAsInt();
            return listing(target, id, r.user(), r.i("offset", 0));
        });
        StubServer.route(detailPath, r -> {
            JsonObject c = comment(r.i(parentKey, 0), target);
            int viewer = r.user();
            JsonArray replies = new JsonArray();
            for (JsonObject reply : newest(select("comments", x -> num(x, "root_id") == num(c, "id")))) replies.add(reply(reply));
            return obj("id", num(c, "id"), "liked", Store.in(c, "liked_by", viewer) ? 1 : 0, "time", str(c, "time"),
                    "content", str(c, "content"), "user", AccountHandler.user(num(c, "user_id"), "nickname"),
                    "like", obj("total", likes(c)), "comment", obj("total", replies.size(), "list", replies));
        });
        StubServer.route(postPath, r -> {
            int user = r.needUser();
            int id = CatalogHandler.need(table, r.i(postKey, 0), "内容不存在").get("id").getAsInt();
            int root = 0, toUser = 0;
            if (r.i(parentKey, 0) > 0) {
                JsonObject parent = comment(r.i(parentKey, 0), target);
                if (num(parent, "target_id") != id) throw new StubServer.Fail("评论不存在");
                root = num(parent, "root_id") == 0 ? num(parent, "id") : num(parent, "root_id");
                toUser = num(parent, "root_id") == 0 ? 0 : num(parent, "user_id");
            }
            return post(user, target, id, content(r), root, toUser);
        });
    }

    /** Top-level comments of a target, newest first, one page: {total, like{total}, list[CommentViewEntity]}. */
    static JsonObject listing(String target, int targetId, int viewer, int offset) {
        List<JsonObject> top = newest(select("comments", c -> isOn(c, target, targetId) && num(c, "root_id") == 0));
        int likeTotal = 0;
        for (JsonObject c : top) likeTotal += likes(c);
        List<JsonElement> items = CatalogHandler.map(top, c -> obj("id", num(c, "id"), "content", str(c, "content"),
                "liked", Store.in(c, "liked_by", viewer) ? 1 : 0, "time", str(c, "time"),
                "user", AccountHandler.user(num(c, "user_id"), "name"), "like", obj("total", likes(c)),
                "subComment", obj("total", select("comments", x -> num(x, "root_id") == num(c, "id")).size())));
        return obj("total", top.size(), "like", obj("total", likeTotal), "list", Store.page(items, offset));
    }

    private static Object like(StubServer.Req r, String target, String key, boolean on) {
        int user = r.needUser();
        JsonObject c = comment(r.i(key, 0), target);
        Store.mark(c, "liked_by", user, on);
        return obj("liked", on ? 1 : 0, "like", likes(c));
    }

    private static Object likeLive(StubServer.Req r, boolean on) {
        int user = r.needUser();
        JsonObject live = CatalogHandler.need("lives", r.i("live_id", 0), "动态不存在");
        Store.mark(live, "liked_by", user, on);
        return obj("liked", on ? 1 : 0, "like", likes(live));
    }

    private static JsonObject live(JsonObject l, int viewer) {
        JsonObject u = AccountHandler.user(num(l, "user_id"), "nickname");
        JsonArray images = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("image")) images.add(Store.url(e.getAsString()));
        return obj("id", num(l, "id"), "nickname", str(u, "nickname"), "headimg", str(u, "headimg"), "content", str(l, "content"),
                "image", images, "video", Store.url(str(l, "video")), "liked", Store.in(l, "liked_by", viewer) ? 1 : 0,
                "time", str(l, "time"), "like_total", likes(l),
                "comment_total", select("comments", c -> isOn(c, "live", num(l, "id"))).size());
    }

    /** A ReplayEntity: to_user is left out (null) when the reply answers nobody in particular. */
    private static JsonObject reply(JsonObject c) {
        return obj("id", num(c, "id"), "time", str(c, "time"), "content", str(c, "content"),
                "user", AccountHandler.user(num(c, "user_id"), "nickname"),
                "to_user", num(c, "to_user_id") == 0 ? null : AccountHandler.user(num(c, "to_user_id"), "nickname"));
    }

    private static Object post(int user, String target, int targetId, String content, int root, int toUser) {
        Store.insert("comments", obj("target", target, "target_id", targetId, "user_id", user, "content", content,
                "time", Store.now(), "root_id", root, "to_user_id", toUser, "liked_by", new JsonArray()));
        return null;
    }

    /** The comment with this id (of the target, unless target is null), or a failure. */
    private static JsonObject comment(int id, String target) {
        JsonObject c = Store.byId("comments", id);
        if (c == null || target != null && !str(c, "target").equals(target)) throw new StubServer.Fail("评论不存在");
        return c;
    }

    private static String content(StubServer.Req r) {
        String content = r.s("content");
        if (content == null || content.trim().isEmpty()) throw new StubServer.Fail("请输入评论内容");
        return content.trim();
    }

    private static boolean isOn(JsonObject c, String target, int targetId) {
        return str(c, "target").equals(target) && num(c, "target_id") == targetId;
    }

    private static int likes(JsonObject o) {
        return o.has("liked_by") ? o.getAsJsonArray("liked_by").size() : 0;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).thenComparing(c -> num(c, "id")).reversed());
        return rows;
    }
}
