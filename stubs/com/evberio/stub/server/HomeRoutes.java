package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in (part of BackendServer, standing in for the app's own backend): the home page's banners,
 * function settings (by the user's company), recommended and latest courses (paged), course counts per research
 * code, top course categories, message counts and the user's learning maps (paged).
 * Seed: seed-home.json (banners, settings by companyId with "default", courses, categories, learnMaps and
 * messageNumbers by account). Other modules may read the courses through s.seed("home").
 */
public class HomeRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("home");

        s.route("/app/homeBanner", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banner")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("imgUrl", s.url(b.get("imgUrl").getAsString()));
                banners.add(b);
            }
            JsonObject values = new JsonObject();
            values.add("banner", banners);
            return r.ok(values);
        });
        s.route("/app/homeFunctionSetting", r -> {
            JsonObject settings = seed.getAsJsonObject("settings");
            String company = r.user().get("companyId").getAsString();
            return r.ok(settings.has(company) ? settings.get(company) : settings.get("default"));
        });
        s.route("/app/recommendedCourse", r -> {
            JsonArray picked = new JsonArray();
            for (JsonObject c : courses(s, seed)) {
                if (c.has("recommended") && c.get("recommended").getAsBoolean()) {
                    picked.add(c);
                }
            }
            return r.ok(r.page(picked));
        });
        // newest first
        s.route("/app/latestCourseList", r -> {
            List<JsonObject> list = courses(s, seed);
            list.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
            JsonArray all = new JsonArray();
            for (JsonObject c : list) {
                all.add(c);
            }
            return r.ok(r.page(all));
        });
        // counted from the courses' category codes
        s.route("/app/homeCourseCount", r -> {
            String[][] keys = {{"postcourse", "210000"}, {"personnelCourse", "220000"}, {"businessCourse", "230000"},
                    {"thematicCourse", "250000"}, {"copyrightCourseCount", "300000"}, {"insideCourseCount", "400000"},
                    {"partyCourseCount", "600000"}};
            JsonObject counts = new JsonObject();
            for (String[] k : keys) {
                int n = 0;
                for (JsonObject c : courses(s, seed)) {
                    if (k[1].equals(c.get("category").getAsString())) {
                        n++;
                    }
                }
                counts.addProperty(k[0], String.valueOf(n));
            }
            return r.ok(counts);
        });
        s.route("/app/topCourseSort", r -> r.ok(seed.get("categories")));
        s.route("/app/messageNumber", r -> r.ok(byAccount(seed, "messageNumbers", r, new JsonObject())));
        s.route("/app/learnMapList", r -> r.ok(r.page(byAccount(seed, "learnMaps", r, new JsonArray()).getAsJsonArray())));
    }

    /** The courses with their cover made absolute on this server. */
    private static List<JsonObject> courses(BackendServer s, JsonObject seed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("imgUrl", s.url(c.get("imgUrl").getAsString()));
            list.add(c);
        }
        return list;
    }

    private static JsonElement byAccount(JsonObject seed, String key, BackendServer.Request r, JsonElement none) {
        JsonElement e = seed.getAsJsonObject(key).get(r.user().get("account").getAsString());
        return e != null ? e : none;
    }
}
