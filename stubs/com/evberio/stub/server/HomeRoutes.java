package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in (part of BackendServer): the home page's banners, settings, courses and counts, course categories,
 * message counts, learning maps and the online-service page. Seed: seed-home.json (the course catalogue too).
 */
public class HomeRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("home");

        s.route("/app/homeBanner", r -> {
            JsonObject values = new JsonObject();
            values.add("banner", BackendServer.GSON.toJsonTree(withImages(s, "banner")));
            return r.ok(values);
        });
        s.route("/app/homeFunctionSetting", r -> {
            JsonObject settings = seed.getAsJsonObject("settings");
            String company = r.user().get("companyId").getAsString();
            return r.ok(settings.has(company) ? settings.get(company) : settings.get("default"));
        });
        s.route("/app/recommendedCourse", r -> {
            JsonArray picked = new JsonArray();
            for (JsonObject c : courses(s)) {
                if (c.get("recommended").getAsBoolean()) {
                    picked.add(c);
                }
            }
            return r.ok(r.page(picked));
        });
        // newest first
        s.route("/app/latestCourseList", r -> {
            List<JsonObject> list = courses(s);
            list.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
            return r.ok(r.page(BackendServer.GSON.toJsonTree(list).getAsJsonArray()));
        });
        // counted from the courses' category codes
        s.route("/app/homeCourseCount", r -> {
            String[][] keys = {{"postcourse", "210000"}, {"personnelCourse", "220000"}, {"businessCourse", "230000"},
                    {"thematicCourse", "250000"}, {"copyrightCourseCount", "300000"}, {"insideCourseCount", "400000"},
                    {"partyCourseCount", "600000"}};
            JsonObject counts = new JsonObject();
            for (String[] k : keys) {
                int n = 0;
                for (JsonObject c : courses(s)) {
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
        // values = the sub-categories of param code, [] for none
        s.route("/app/courseSubCategory", r -> {
            JsonElement list = seed.getAsJsonObject("subCategories").get(r.param("code"));
            return r.ok(list != null ? list : new JsonArray());
        });
        s.open("/app/onlineService", r -> seed.get("servicePage").getAsString());
    }

    static List<JsonObject> courses(BackendServer s) {
        return withImages(s, "courses");
    }

    /** Copies of the items under key, their imgUrl made absolute on this server. */
    private static List<JsonObject> withImages(BackendServer s, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed("home").getAsJsonArray(key)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("imgUrl", s.url(c.get("imgUrl").getAsString()));
            list.add(c);
        }
        return list;
    }

    private static JsonElement byAccount(JsonObject seed, String key, BackendServer.Request r, JsonElement none) {
        JsonElement e = seed.getAsJsonObject(key).get(r.account());
        return e != null ? e : none;
    }
}
