package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Backend stand-in (part of BackendServer): login, user data, profile skip, feedback, file upload (served back under
 * /files/) and version check. Seed: seed-account.json.
 */
public class AccountRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("account");
        final Map<String, byte[]> files = new HashMap<>();

        s.open("/app/login", r -> {
            if (r.param("account").isEmpty() || r.param("password").isEmpty()) {
                return r.fail("请输入账号和密码");
            }
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject values = e.getAsJsonObject().deepCopy();
                JsonElement password = values.remove("password");
                if (values.get("account").getAsString().equals(r.param("account"))
                        && password.getAsString().equals(r.param("password"))) {
                    return r.ok(values);
                }
            }
            return r.fail("账号或密码错误");
        });
        s.route("/app/userAuthority", r -> r.ok(r.user().get("authority")));
        s.route("/app/userPackage", r -> {
            JsonObject p = new JsonObject();
            p.add("industry", r.user().get("industry"));
            return r.ok(p);
        });
        // 跳过画像：记下提交的各项，画像标记为已完善
        s.route("/app/sumbitPersonPortraitInfo", r -> {
            JsonObject portrait = new JsonObject();
            for (String k : new String[]{"education", "hop", "learningtime", "position", "post", "teamnumber", "workyears"}) {
                portrait.addProperty(k, r.param(k));
            }
            r.user().add("portrait", portrait);
            r.user().addProperty("orgPortraitCategory", "1");
            return r.ok(null);
        });
        s.route("/app/feedback", r -> {
            JsonObject f = new JsonObject();
            f.add("account", r.user().get("account"));
            f.addProperty("content", r.param("content"));
            f.addProperty("deviceId", r.header("device-id"));
            seed.getAsJsonArray("feedback").add(f);
            return r.ok(null);
        });
        s.route("/app/uploadFile", r -> {
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, byte[]> u : r.files().entrySet()) {
                String ext = u.getKey().contains(".") ? u.getKey().substring(u.getKey().lastIndexOf('.')) : "";
                String name = (files.size() + 1) + ext;
                files.put(name, u.getValue());
                urls.add(s.url("/files/" + name));
            }
            return r.ok(urls);
        });
        s.open("/files/", r -> {
            byte[] b = files.get(r.path().substring("/files/".length()));
            return b != null ? b : r.fail(404, "文件不存在");
        });
        s.open("/app/checkVersion", r -> {
            JsonObject v = seed.getAsJsonObject("version").deepCopy();
            v.addProperty("apkUrl", s.url(v.get("apkUrl").getAsString()));
            return r.ok(v);
        });
    }
}
