/*
 * Stand-in for the app's own backend (not the real one): orders, coupons, observation data, messages,
 * telescopes, booking slots and prices, and a billing stand-in that always leaves an order unpaid.
 * Tables (seed-orders.json): telescopes, orders, coupons, user_coupons, messages; observatories, celestial_bodies
 * and users come from seed.json.
 *
 * Request bodies (JSON; ids as numbers or numeric strings; "?" = optional):
 *   v1.order/getAll             user_id, type (tab: 0 all, 1 unpaid, 2 booked, 6 observing, 3 complete, 4 closed, 5 after-sale), offset
 *   v1.order/get|cancel|del|cancelService   user_id, order_id
 *   v1.order/service            user_id, order_id, content
 *   v1.user/myCoupon            user_id
 *   v1.user/getCoupon           user_id, coupon_id
 *   v1.user/myData              user_id, order_type (1 images, 2 data links)
 *   v1.user/message             user_id, offset
 *   v1.order/getObservatoryTelescope, getObservatoryTelescope2   observatory_id? (0/absent = all)
 *   v1.home/getTelescopeFilterBin   user_id?, telescope_id
 *   v1.order/info               user_id, order_id, coupon_id?  (coupon_id present: applied to real_price, 0 removes it)
 *   v1.order/confirm            user_id, order_id, coupon_id?, pay_type?  -> WxRechargeEntity; the order stays unpaid (0)
 *   v1.order/normal             user_id, observatory_id?, telescope_id, celestial_body_id, view_id, time?, coupon_id?
 *                               (view_id comes from normalTime; the slot's date and hours follow from it)
 *   v1.order/major              user_id, observatory_id?, telescope_id, is_auto (0/1), time ("yyyy-MM-dd HH:mm"),
 *                               view_duration_time (hours; a value over 24 is read as seconds), target (JSON array of
 *                               TargetEntity or that array as a string), coupon_id?
 *   v1.order/normalTime         telescope_id, date? ("yyyy-MM"; absent = the whole 30-day window)
 *   v1.order/normalComputePrice telescope_id, view_id?
 *   v1.order/majorComputePrice  telescope_id, view_duration_time (as for major)
 *   v1.order/telescopeTime, majortelescopeTime   telescope_id, date? ("yyyy-MM-dd", first of the 7 days; default today)
 * observatory_id, where given with a telescope_id, must be that telescope's observatory.
 * Created orders stay at order_status 0 (unpaid): nothing here marks an order paid.
 * The server serves only /api and /files, so an order's web_url (the "watch" page) and the major data links are
 * generated placeholder PNGs under /files/seed/.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OrderHandler {

    static final String[] STATUS_NAMES = {"待支付", "已预约", "观测中", "上传中", "处理中", "已完成", "已关闭", "售后中"};
    /** tab type sent by the order tabs -> order_status shown (-1 = all) */
    static final Map<Integer, Integer> TYPE_STATUS = Map.of(0, -1, 1, 0, 2, 1, 6, 2, 3, 5, 4, 6, 5, 7);
    /** the two daily normal-booking templates; slot id = epochDay * 2 + template + 1 */
    static final String[][] SLOTS = {{"19:00", "21:00"}, {"21:00", "23:00"}};
    static final int SLOT_DAYS = 30;
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register() {
        StubServer.route("v1.order/getAll", OrderHandler::getAll);
        StubServer.route("v1.order/get", req -> detail(own(req)));
        StubServer.route("v1.order/cancel", OrderHandler::cancel);
        StubServer.route("v1.order/del", OrderHandler::del);
        StubServer.route("v1.order/service", OrderHandler::service);
        StubServer.route("v1.order/cancelService", OrderHandler::cancelService);
        StubServer.route("v1.user/myCoupon", OrderHandler::myCoupon);
        StubServer.route("v1.user/getCoupon", OrderHandler::getCoupon);
        StubServer.route("v1.user/myData", OrderHandler::myData);
        StubServer.route("v1.user/message", OrderHandler::message);
        StubServer.route("v1.order/getObservatoryTelescope", req -> telescopes(req, "normal_price"));
        StubServer.route("v1.order/getObservatoryTelescope2", req -> telescopes(req, "major_price"));
        StubServer.route("v1.home/getTelescopeFilterBin", OrderHandler::bin);
        StubServer.route("v1.order/info", OrderHandler::info);
        StubServer.route("v1.order/confirm", OrderHandler::confirm);
        StubServer.route("v1.order/normal", OrderHandler::normal);
        StubServer.route("v1.order/major", OrderHandler::major);
        StubServer.route("v1.order/normalTime", OrderHandler::normalTime);
        StubServer.route("v1.order/normalComputePrice", OrderHandler::normalPrice);
        StubServer.route("v1.order/majorComputePrice", OrderHandler::majorPrice);
        StubServer.route("v1.order/telescopeTime", req -> week(req, false));
        StubServer.route("v1.order/majortelescopeTime", req -> week(req, true));
    }

    // ---------------------------------------------------------------- orders

    static Object getAll(StubServer.Req req) {
        int uid = req.needUser();
        int status = TYPE_STATUS.getOrDefault(req.i("type", 0), -1);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : Store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (n(o, "user_id") == uid && n(o, "deleted") == 0 && (status < 0 || n(o, "order_status") == status)) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> n(b.getAsJsonObject(), "id") - n(a.getAsJsonObject(), "id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(rows, req.i("offset", 0))) {
            JsonObject o = e.getAsJsonObject();
            JsonObject item = copy(o, "id", "order_status", "view_time", "real_price", "order_no",
                    "refund_status", "pay_status", "service_status", "comment_status");
            item.addProperty("order_status_name", statusName(o));
            JsonObject body = Store.byId("celestial_bodies", n(o, "celestial_body_id"));
            if (n(o, "order_type") == 1 && body != null) {
                item.addProperty("name", s(body, "name"));
                item.addProperty("src", Store.url(s(body, "src")));
            } else {
                item.addProperty("name", s(telescope(n(o, "telescope_id")), "name"));
                item.addProperty("src", Store.url(s(Store.byId("observatories", n(o, "observatory_id")), "src")));
            }
            list.add(item);
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", rows.size());
        r.add("list", list);
        return r;
    }

    static JsonObject detail(JsonObject o) {
        JsonObject r = copy(o, "id", "order_status", "order_type", "view_time", "total_price", "order_no",
                "observatory_id", "telescope_id", "time");
        JsonObject obs = Store.byId("observatories", n(o, "observatory_id"));
        r.addProperty("observatory", s(obs, "name"));
        r.addProperty("time_zone", obs == null ? 8 : n(obs, "tz"));
        r.addProperty("telescope", s(telescope(n(o, "telescope_id")), "name"));
        JsonObject major = copy(o, "view_duration_time", "is_auto");
        major.add("target", o.has("target") ? o.get("target") : new JsonArray());
        r.add("major", major);
        JsonObject normal = copy(o, "view_id", "celestial_body_id");
        normal.addProperty("celestial_body", s(Store.byId("celestial_bodies", n(o, "celestial_body_id")), "name"));
        r.add("normal", normal);
        r.addProperty("web_url", Store.url("/files/seed/live_order_" + n(o, "id") + ".png"));
        return r;
    }

    static Object cancel(StubServer.Req req) {
        JsonObject o = own(req);
        int st = n(o, "order_status");
        if (st != 0 && st != 1) throw new StubServer.Fail("当前订单不能取消");
        if (st == 1) o.addProperty("refund_status", 1);
        o.addProperty("order_status", 6);
        return null;
    }

    static Object del(StubServer.Req req) {
        JsonObject o = own(req);
        int st = n(o, "order_status");
        if (st != 5 && st != 6 && st != 7) throw new StubServer.Fail("当前订单不能删除");
        o.addProperty("deleted", 1);
        return null;
    }

    static Object service(StubServer.Req req) {
        JsonObject o = own(req);
        String content = req.s("content");
        if (content == null || content.trim().isEmpty()) throw new StubServer.Fail("请输入申请原因");
        if (n(o, "order_status") != 5) throw new StubServer.Fail("当前订单不能申请售后");
        o.addProperty("order_status", 7);
        o.addProperty("service_status", 1);
        o.addProperty("service_content", content);
        return null;
    }

    static Object cancelService(StubServer.Req req) {
        JsonObject o = own(req);
        if (n(o, "order_status") != 7) throw new StubServer.Fail("当前订单没有售后申请");
        o.addProperty("order_status", 5);
        o.addProperty("service_status", 0);
        return null;
    }

    // ---------------------------------------------------------------- coupons, data, messages

    static Object myCoupon(StubServer.Req req) {
        int uid = req.needUser();
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject uc = userCoupon(uid, n(c, "id"));
            if (uc != null && n(uc, "used") == 0 && !expired(c)) list.add(coupon(c, 1));
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    static Object getCoupon(StubServer.Req req) {
        int uid = req.needUser();
        JsonObject c = Store.byId("coupons", req.i("coupon_id", 0));
        if (c == null || expired(c)) throw new StubServer.Fail("优惠券不存在或已过期");
        if (userCoupon(uid, n(c, "id")) != null) throw new StubServer.Fail("已领取过该优惠券");
        Store.insert("user_coupons", Store.obj("user_id", uid, "coupon_id", n(c, "id"), "used", 0));
        return null;
    }

    static Object myData(StubServer.Req req) {
        int uid = req.needUser();
        int type = req.i("order_type", 1);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : Store.table("orders")) rows.add(e);
        rows.sort((a, b) -> n(b.getAsJsonObject(), "id") - n(a.getAsJsonObject(), "id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (n(o, "user_id") != uid || n(o, "deleted") != 0 || n(o, "order_status") != 5 || n(o, "order_type") != type) {
                continue;
            }
            JsonObject d = copy(o, "id", "view_time", "order_type");
            d.addProperty("observatory_name", s(Store.byId("observatories", n(o, "observatory_id")), "name"));
            d.addProperty("target_name", targetName(o));
            JsonArray result = new JsonArray();
            if (o.has("result")) for (JsonElement f : o.getAsJsonArray("result")) result.add(Store.url(f.getAsString()));
            d.add("result", result);
            list.add(d);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    static Object message(StubServer.Req req) {
        int uid = req.needUser();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : Store.table("messages")) {
            int to = n(e.getAsJsonObject(), "user_id");
            if (to == uid || to == 0) rows.add(e);
        }
        rows.sort((a, b) -> n(b.getAsJsonObject(), "id") - n(a.getAsJsonObject(), "id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.page(rows, req.i("offset", 0))) {
            list.add(copy(e.getAsJsonObject(), "id", "title", "content", "ctime"));
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("total", rows.size());
        return r;
    }

    // ---------------------------------------------------------------- telescopes

    static Object telescopes(StubServer.Req req, String priceKey) {
        int obs = req.i("observatory_id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.table("telescopes")) {
            JsonObject t = e.getAsJsonObject();
            if (obs > 0 && n(t, "observatory_id") != obs) continue;
            JsonObject item = copy(t, "id", "name", "describe");
            item.addProperty("price", s(t, priceKey));
            list.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    static Object bin(StubServer.Req req) {
        JsonObject t = needTelescope(req);
        JsonObject r = new JsonObject();
        for (String k : new String[]{"bin", "filter", "time"}) r.add(k, t.has(k) ? t.get(k) : new JsonArray());
        return r;
    }

    // ---------------------------------------------------------------- booking

    static Object info(StubServer.Req req) {
        int uid = req.needUser();
        JsonObject o = own(req);
        if (req.body.has("coupon_id") && n(o, "order_status") == 0) applyCoupon(o, uid, req.i("coupon_id", 0));
        JsonObject r = copy(o, "id", "order_type", "view_time", "real_price", "order_no");
        long left = 1800 - Duration.between(LocalDateTime.parse(s(o, "time"), SECOND), LocalDateTime.now()).getSeconds();
        r.addProperty("pay_remain_time", n(o, "order_status") == 0 ? Math.max(0, left) : 0);
        r.addProperty("observatory", s(Store.byId("observatories", n(o, "observatory_id")), "name"));
        r.addProperty("telescope", s(telescope(n(o, "telescope_id")), "name"));
        JsonObject major = copy(o, "is_auto");
        major.add("target", o.has("target") ? o.get("target") : new JsonArray());
        r.add("major", major);
        JsonObject normal = new JsonObject();
        normal.addProperty("celestial_body", s(Store.byId("celestial_bodies", n(o, "celestial_body_id")), "name"));
        r.add("normal", normal);
        JsonArray coupons = new JsonArray();
        BigDecimal total = new BigDecimal(s(o, "total_price"));
        for (JsonElement e : Store.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject uc = userCoupon(uid, n(c, "id"));
            if (expired(c) || (uc != null && n(uc, "used") != 0) || total.compareTo(new BigDecimal(s(c, "target_price"))) < 0) {
                continue;
            }
            coupons.add(coupon(c, uc == null ? 0 : 1));
        }
        r.add("coupon", coupons);
        return r;
    }

    /** Billing stand-in: answers the WeChat prepay fields, but no payment ever arrives, so the order stays unpaid. */
    static Object confirm(StubServer.Req req) {
        int uid = req.needUser();
        JsonObject o = own(req);
        if (n(o, "order_status") != 0) throw new StubServer.Fail("订单不是待支付状态");
        if (req.body.has("coupon_id")) applyCoupon(o, uid, req.i("coupon_id", 0));
        JsonObject r = new JsonObject();
        // appId, partnerId, prepayId and sign are fixed or made-up values here. A real backend
        // returns a prepay id issued by WeChat Pay and a signature computed over these fields.
        // Because the values here come from neither, WeChat cannot start a payment from them. Only
        // timeStamp (the current Unix time in seconds) and nonceStr (a random UUID without dashes)
        // change from call to call.
        r.addProperty("appId", "YOUR_WX_APP_ID");
        r.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        r.addProperty("partnerId", "standin");
        r.addProperty("prepayId", "standin_" + s(o, "order_no"));
        r.addProperty("sign", "standin");
        r.addProperty("Balance", 0);
        return r;
    }

    static Object normal(StubServer.Req req) {
        int uid = req.needUser();
        JsonObject t = needTelescope(req);
        JsonObject body = Store.byId("celestial_bodies", req.i("celestial_body_id", 0));
        if (body == null) throw new StubServer.Fail("请选择天体");
        int view = Math.max(1, req.i("view_id", 0));
        LocalDate day = LocalDate.ofEpochDay((view - 1) / 2);
        String viewTime = day + " " + SLOTS[(view - 1) % 2][0] + "-" + SLOTS[(view - 1) % 2][1];
        if (range(viewTime)[0].isBefore(LocalDateTime.now()) || !day.isBefore(LocalDate.now().plusDays(SLOT_DAYS))) {
            throw new StubServer.Fail("请选择观测时段");
        }
        if (busy(n(t, "id"), viewTime)) throw new StubServer.Fail("该时段已被预约，请选择其他时段");
        JsonObject o = newOrder(uid, 1, t, s(t, "normal_price"));
        o.addProperty("celestial_body_id", n(body, "id"));
        o.addProperty("view_id", view);
        o.addProperty("view_time", viewTime);
        o.addProperty("view_duration_time", 7200);
        o.addProperty("is_auto", 0);
        o.add("target", new JsonArray());
        return created(o, uid, req);
    }

    static Object major(StubServer.Req req) {
        int uid = req.needUser();
        JsonObject t = needTelescope(req);
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(String.valueOf(req.s("time")).trim(), MINUTE);
        } catch (RuntimeException e) {
            throw new StubServer.Fail("请选择观测时间");
        }
        if (start.isBefore(LocalDateTime.now())) throw new StubServer.Fail("请选择观测时间");
        int hours = hours(req);
        JsonArray targets = targets(req);
        if (targets.size() == 0) throw new StubServer.Fail("请添加观测目标");
        String viewTime = start.format(MINUTE) + "-" + start.plusHours(hours).format(DateTimeFormatter.ofPattern("HH:mm"));
        if (busy(n(t, "id"), viewTime)) throw new StubServer.Fail("该时间段已被预约，请选择其他时间");
        String price = money(new BigDecimal(s(t, "major_price")).multiply(BigDecimal.valueOf(hours)));
        JsonObject o = newOrder(uid, 2, t, price);
        o.addProperty("celestial_body_id", 0);
        o.addProperty("view_id", 0);
        o.addProperty("view_time", viewTime);
        o.addProperty("view_duration_time", hours * 3600);
        o.addProperty("is_auto", req.i("is_auto", 0) == 1 ? 1 : 0);
        o.add("target", targets);
        return created(o, uid, req);
    }

    static Object normalTime(StubServer.Req req) {
        JsonObject t = needTelescope(req);
        String month = req.s("date") == null ? "" : req.s("date");
        month = month.substring(0, Math.min(7, month.length()));
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (int i = 0; i < SLOT_DAYS; i++) {
            LocalDate d = today.plusDays(i);
            if (!d.toString().startsWith(month)) continue;
            JsonArray ctime = new JsonArray();
            for (int k = 0; k < SLOTS.length; k++) {
                String name = SLOTS[k][0] + "-" + SLOTS[k][1];
                if (range(d + " " + name)[0].isBefore(LocalDateTime.now()) || busy(n(t, "id"), d + " " + name)) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", d.toEpochDay() * 2 + k + 1);
                c.addProperty("name", name);
                ctime.add(c);
            }
            JsonObject day = new JsonObject();
            day.addProperty("cdate", d.toString());
            day.add("ctime", ctime);
            list.add(day);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    static Object normalPrice(StubServer.Req req) {
        JsonObject t = needTelescope(req);
        JsonObject r = new JsonObject();
        r.addProperty("duration", 7200);
        r.addProperty("total_price", s(t, "normal_price"));
        return r;
    }

    static Object majorPrice(StubServer.Req req) {
        JsonObject t = needTelescope(req);
        int hours = hours(req);
        JsonObject r = new JsonObject();
        r.addProperty("duration", hours * 3600L);
        r.addProperty("total_price", money(new BigDecimal(s(t, "major_price")).multiply(BigDecimal.valueOf(hours))));
        return r;
    }

    /** Week view of a telescope: normal shows the two slots a day, major the whole day; used = booked parts (0..1). */
    static Object week(StubServer.Req req, boolean major) {
        JsonObject t = needTelescope(req);
        LocalDate first;
        try {
            first = LocalDate.parse(String.valueOf(req.s("date")));
        } catch (RuntimeException e) {
            first = LocalDate.now();
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = first.plusDays(i);
            JsonArray ti = new JsonArray();
            String[][] windows = major ? new String[][]{{"00:00", "24:00"}} : SLOTS;
            for (String[] w : windows) {
                LocalDateTime ws = d.atTime(0, 0).plusMinutes(minutes(w[0]));
                LocalDateTime we = d.atTime(0, 0).plusMinutes(minutes(w[1]));
                double span = Duration.between(ws, we).toMinutes();
                JsonArray used = new JsonArray();
                for (LocalDateTime[] b : booked(n(t, "id"))) {
                    if (!b[0].isBefore(we) || !b[1].isAfter(ws)) continue;
                    JsonArray part = new JsonArray();
                    part.add(Duration.between(ws, b[0].isBefore(ws) ? ws : b[0]).toMinutes() / span);
                    part.add(Duration.between(ws, b[1].isAfter(we) ? we : b[1]).toMinutes() / span);
                    used.add(part);
                }
                JsonObject tb = new JsonObject();
                tb.addProperty("title", used.size() == 0 ? "可预约" : "已预约");
                tb.addProperty("start", w[0]);
                tb.addProperty("end", w[1]);
                tb.add("used", used);
                tb.add("checked", new JsonArray());
                ti.add(tb);
            }
            JsonObject day = new JsonObject();
            day.addProperty("cweek", WEEK[d.getDayOfWeek().getValue() - 1]);
            day.addProperty("cdate", d.format(DateTimeFormatter.ofPattern("MM.dd")));
            day.add("ti", ti);
            list.add(day);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject newOrder(int uid, int type, JsonObject t, String price) {
        JsonObject o = new JsonObject();
        int id = Store.nextId("orders");
        String now = Store.now();
        o.addProperty("id", id);
        o.addProperty("order_no", now.replaceAll("\\D", "") + String.format("%04d", id));
        o.addProperty("user_id", uid);
        o.addProperty("order_type", type);
        o.addProperty("observatory_id", n(t, "observatory_id"));
        o.addProperty("telescope_id", n(t, "id"));
        o.addProperty("total_price", money(new BigDecimal(price)));
        o.addProperty("real_price", money(new BigDecimal(price)));
        o.addProperty("coupon_id", 0);
        for (String k : new String[]{"order_status", "pay_status", "refund_status", "service_status", "comment_status", "deleted"}) {
            o.addProperty(k, 0);
        }
        o.addProperty("time", now);
        o.add("result", new JsonArray());
        return o;
    }

    static Object created(JsonObject o, int uid, StubServer.Req req) {
        applyCoupon(o, uid, req.i("coupon_id", 0));
        Store.table("orders").add(o);
        JsonObject r = new JsonObject();
        r.addProperty("order_id", String.valueOf(n(o, "id")));
        return r;
    }

    /** Sets real_price from total_price and an owned, unused, unexpired coupon (0 = none). */
    static void applyCoupon(JsonObject o, int uid, int couponId) {
        BigDecimal total = new BigDecimal(s(o, "total_price"));
        BigDecimal real = total;
        if (couponId > 0) {
            JsonObject c = Store.byId("coupons", couponId);
            JsonObject uc = userCoupon(uid, couponId);
            if (c == null || uc == null || n(uc, "used") != 0 || expired(c)) throw new StubServer.Fail("优惠券不可用");
            if (total.compareTo(new BigDecimal(s(c, "target_price"))) < 0) throw new StubServer.Fail("未达到优惠券使用金额");
            BigDecimal d = new BigDecimal(s(c, "discount_price"));
            real = n(c, "type") == 1 ? total.subtract(d)
                    : total.multiply(BigDecimal.valueOf(100).subtract(d)).divide(BigDecimal.valueOf(100));
            if (real.signum() < 0) real = BigDecimal.ZERO;
        }
        o.addProperty("coupon_id", Math.max(0, couponId));
        o.addProperty("real_price", money(real));
    }

    /** The caller's own, not deleted order from "order_id", or a failure. */
    static JsonObject own(StubServer.Req req) {
        int uid = req.needUser();
        JsonObject o = Store.byId("orders", req.i("order_id", 0));
        if (o == null || n(o, "user_id") != uid || n(o, "deleted") != 0) throw new StubServer.Fail("订单不存在");
        return o;
    }

    static JsonObject needTelescope(StubServer.Req req) {
        JsonObject t = telescope(req.i("telescope_id", 0));
        int obs = req.i("observatory_id", 0);
        if (t == null || (obs > 0 && n(t, "observatory_id") != obs)) throw new StubServer.Fail("请选择望远镜");
        return t;
    }

    static JsonObject telescope(int id) {
        return Store.byId("telescopes", id);
    }

    static int hours(StubServer.Req req) {
        int h = req.i("view_duration_time", 0);
        if (h > 24) h = h / 3600;
        if (h <= 0) throw new StubServer.Fail("请选择观测时长");
        return h;
    }

    static JsonArray targets(StubServer.Req req) {
        JsonElement e = req.body.get("target");
        try {
            if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        } catch (RuntimeException x) {
            throw new StubServer.Fail("观测目标格式错误");
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Booked ranges (start, end) of the active orders (unpaid, booked, observing) on a telescope. */
    static List<LocalDateTime[]> booked(int telescopeId) {
        List<LocalDateTime[]> r = new ArrayList<>();
        for (JsonElement e : Store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (n(o, "telescope_id") == telescopeId && n(o, "order_status") <= 2 && n(o, "deleted") == 0) {
                r.add(range(s(o, "view_time")));
            }
        }
        return r;
    }

    static boolean busy(int telescopeId, String viewTime) {
        LocalDateTime[] want = range(viewTime);
        for (LocalDateTime[] b : booked(telescopeId)) {
            if (b[0].isBefore(want[1]) && want[0].isBefore(b[1])) return true;
        }
        return false;
    }

    /** "yyyy-MM-dd HH:mm-HH:mm" -> start, end (an end not after the start is on the next day). */
    static LocalDateTime[] range(String viewTime) {
        LocalDateTime start = LocalDateTime.parse(viewTime.substring(0, 16), MINUTE);
        LocalDateTime end = start.toLocalDate().atStartOfDay().plusMinutes(minutes(viewTime.substring(17)));
        if (!end.isAfter(start)) end = end.plusDays(1);
        return new LocalDateTime[]{start, end};
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    static String targetName(JsonObject o) {
        if (n(o, "order_type") == 1) return s(Store.byId("celestial_bodies", n(o, "celestial_body_id")), "name");
        StringBuilder b = new StringBuilder();
        for (JsonElement e : o.has("target") ? o.getAsJsonArray("target") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (b.length() > 0) b.append("；");
            b.append("RA ").append(s(t, "ra_h")).append("h").append(s(t, "ra_m")).append("m").append(s(t, "ra_s"))
                    .append("s Dec ").append(s(t, "dec1")).append("°").append(s(t, "dec2")).append("'").append(s(t, "dec3")).append("\"");
        }
        return b.toString();
    }

    static JsonObject coupon(JsonObject c, int own) {
        JsonObject r = copy(c, "id", "name", "target_price", "discount_price", "end_time", "is_share", "type");
        r.addProperty("src", Store.url(s(c, "src")));
        r.addProperty("is_own", own);
        return r;
    }

    static JsonObject userCoupon(int uid, int couponId) {
        for (JsonElement e : Store.table("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (n(uc, "user_id") == uid && n(uc, "coupon_id") == couponId) return uc;
        }
        return null;
    }

    static boolean expired(JsonObject c) {
        return s(c, "end_time").compareTo(LocalDate.now().toString()) < 0;
    }

    static String statusName(JsonObject o) {
        int st = n(o, "order_status");
        return st >= 0 && st < STATUS_NAMES.length ? STATUS_NAMES[st] : "";
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (from.has(k)) r.add(k, from.get(k));
        return r;
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
