package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Backend stand-in (part of BackendServer, standing in for the app's own backend): login, user authority and
 * package, profile skip, feedback, file upload (kept and served back under /files/) and version check.
 * Seed: seed-account.json (users with account, password, token; feedback kept; newest version).
 */
public class AccountRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("account");
        final Map<String, byte[]> files = new HashMap<>();

        // GET /app/login?client=android&account=..&password=..: values = the user without the password
        s.open("/app/login", r -> {
            String account = r.param("account");
            if (account == null || account.isEmpty() || r.param("password") == null || r.param("password").isEmpty()) {
                return r.fail("请输入账号和密码");
            }
            for (int i = 0; i < seed.getAsJsonArray("users").size(); i++) {
                JsonObject u = seed.getAsJsonArray("users").get(i).getAsJsonObject();
                if (account.equals(u.get("account").getAsString())) {
                    if (!r.param("password").equals(u.get("password").getAsString())) {
                        break;
                    }
                    JsonObject values = u.deepCopy();
                    values.remove("password");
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
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                return r.fail("请输入反馈内容");
            }
            if (content.length() > 300) {
                return r.fail("反馈内容不能超过300字");
            }
            JsonObject f = new JsonObject();
            f.add("account", r.user().get("account"));
            f.addProperty("content", content);
            f.addProperty("deviceId", r.header("device-id"));
            seed.getAsJsonArray("feedback").add(f);
            return r.ok(null);
        });
        // multipart: every file kept; values = their URLs on this server
        s.route("/app/uploadFile", r -> {
            if (r.files().isEmpty()) {
                return r.fail("没有上传文件");
            }
            JsonArray urls = new JsonArray();
            for (BackendServer.Upload u : r.files()) {
                String ext = u.fileName.contains(".") ? u.fileName.substring(u.fileName.lastIndexOf('.')) : "";
                String name = (files.size() + 1) + ext;
                files.put(name, u.bytes);
                urls.add(s.url("/files/" + name));
            }
            return r.ok(urls);
        });
        s.open("/files/", r -> {
            byte[] b = files.get(r.path().substring("/files/".length()));
            return b != null ? b : r.fail(404, "文件不存在");
        });
        // newest version; apkUrl made absolute on this server
        s.open("/app/checkVersion", r -> {
            JsonObject v = seed.getAsJsonObject("version").deepCopy();
            v.addProperty("apkUrl", s.url(v.get("apkUrl").getAsString()));
            return r.ok(v);
        });
    }
}
