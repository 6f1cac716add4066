/*
 * Stand-in for the app's own backend, not the real one: accounts. Verification codes are random and printed to
 * stdout instead of being sent by SMS or mail; WeChat sign-in maps the auth code to openid "wx_"+code without
 * contacting WeChat. Passwords are stored as SHA-256 hex.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import static standin.Store.obj;
import static standin.Store.str;

public class AccountHandler {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        StubServer.route("v1.user/sendPhoneCode", r -> sendCode(need(r, "phone")));
        StubServer.route("v1.user/sendEmailCode", r -> sendCode(need(r, "email")));
        StubServer.route("v1.user/register", r -> signUp(r, "phone", "phone_code"));
        StubServer.route("v1.user/register_email", r -> signUp(r, "email", "email_code"));
        StubServer.route("v1.user/login", r -> login(r, "phone"));
        StubServer.route("v1.user/loginemail", r -> login(r, "email"));
        StubServer.route("v1.user/checkPhoneCode", r -> {
            JsonObject code = checkCode(need(r, "phone"), r.s("phone_code"));
            code.addProperty("verified", true);
            return null;
        });
        StubServer.route("v1.user/resetPassword", r -> {
            String phone = need(r, "phone");
            JsonObject code = Store.find("codes", "target", phone);
            if (code == null || !code.has("verified")) throw new StubServer.Fail("请先验证手机号");
            JsonObject user = Store.find("users", "phone", phone);
            if (user == null) throw new StubServer.Fail("账号不存在");
            user.addProperty("password", hash(passwords(r)));
            Store.table("codes").remove(code);
            return null;
        });
        StubServer.route("v1.wei_xin/login", r -> {
            // The openid is built from the auth code itself, so a user who signs in again with a
            // fresh code gets a different openid, finds no match and becomes a new user row;
            // WeChat instead gives a one-time code and keeps the same openid for a user of an app,
            // so repeated sign-ins reach one account.
            String openid = "wx_" + need(r, "code");
            JsonObject user = Store.find("users", "wx_openid", openid);
            if (user == null) {
                user = Store.insert("users", obj("phone", "", "email", "", "password", "", "nickname", "微信用户",
                        "headimg", "", "sex", 0, "mode", 1, "jpush_id", "", "wx_openid", openid));
            }
            return loginEntity(user);
        });
        StubServer.route("v1.user/info", r -> {
            JsonObject u = Store.byId("users", r.needUser());
            return obj("id", str(u, "id"), "nickname", str(u, "nickname"), "headimg", Store.url(str(u, "headimg")),
                    "phone", str(u, "phone"), "sex", Store.num(u, "sex"), "email", str(u, "email"));
        });
        StubServer.route("v1.user/email", r -> {
            r.needUser();
            return set(r, "email", need(r, "email"));
        });
        StubServer.route("v1.user/update", r -> {
            r.needUser();
            if (r.s("sex") != null) set(r, "sex", r.i("sex", 0));
            return set(r, "nickname", need(r, "nickname"));
        });
        StubServer.route("v1.user/changeMode", r -> set(r, "mode", r.i("mode", 1)));
        StubServer.route("v1.user/jpush", r -> set(r, "jpush_id", r.s("jpush_id")));
    }

    /** A small public view of a user, as comment and post items carry it; nameKey is "name" or "nickname". */
    static JsonObject user(int id, String nameKey) {
        JsonObject u = Store.byId("users", id);
        if (u == null) return obj("id", id, nameKey, "", "headimg", "");
        return obj("id", id, nameKey, str(u, "nickname"), "headimg", Store.url(str(u, "headimg")));
    }

    private static Object sendCode(String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = Store.find("codes", "target", target);
        if (row == null) row = Store.insert("codes", obj("target", target));
        row.addProperty("code", code);
        row.remove("verified");
        System.out.println("[standin] verification code for " + target + ": " + code);
        return null;
    }

    private static JsonObject checkCode(String target, String code) {
        JsonObject row = Store.find("codes", "target", target);
        if (row == null || code == null || !code.equals(str(row, "code"))) throw new StubServer.Fail("验证码错误");
        return row;
    }

    private static Object signUp(StubServer.Req r, String key, String codeKey) {
        String account = need(r, key);
        JsonObject code = checkCode(account, r.s(codeKey));
        String password = passwords(r);
        if (Store.find("users", key, account) != null) throw new StubServer.Fail("该账号已注册");
        JsonObject user = Store.insert("users", obj("phone", "", "email", "", "password", hash(password),
                "nickname", account.contains("@") ? account.substring(0, account.indexOf('@'))
                        : "用户" + account.substring(Math.max(0, account.length() - 4)), "headimg", "",
                "sex", 0, "mode", 1, "jpush_id", "", "wx_openid", ""));
        user.addProperty(key, account);
        Store.table("codes").remove(code);
        return loginEntity(user);
    }

    private static Object login(StubServer.Req r, String key) {
        JsonObject user = Store.find("users", key, need(r, key));
        if (user == null) throw new StubServer.Fail("账号不存在");
        if (str(user, "password").isEmpty() || !str(user, "password").equals(hash(r.s("password")))) {
            throw new StubServer.Fail("密码错误");
        }
        return loginEntity(user);
    }

    /** The new password, after checking that it is given and that both entries match. */
    private static String passwords(StubServer.Req r) {
        String password = need(r, "password");
        if (!password.equals(r.s("password_confirm"))) throw new StubServer.Fail("两次输入的密码不一致");
        return password;
    }

    private static Object set(StubServer.Req r, String field, Object value) {
        Store.byId("users", r.needUser()).add(field, StubServer.GSON.toJsonTree(value));
        return null;
    }

    private static JsonObject loginEntity(JsonObject user) {
        return obj("user_id", str(user, "id"));
    }

    private static String need(StubServer.Req r, String key) {
        String v = r.s(key);
        if (v == null || v.trim().isEmpty()) throw new StubServer.Fail("请填写" + key);
        return v.trim();
    }

    static String hash(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
