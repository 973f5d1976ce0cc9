package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in (part of BackendServer, standing in for the app's own backend): the sub-categories that the
 * course-category screen lists for a category code, and the online-service page.
 * Seed: seed-homeextra.json (subCategories by parent code, each with code, name and folderCount; the service page).
 */
public class HomeExtraRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("homeextra");

        // code = a category code; values = its sub-categories, [] for a code without any
        s.route("/app/courseSubCategory", r -> {
            JsonElement list = seed.getAsJsonObject("subCategories").get(r.param("code"));
            return r.ok(list != null ? list : new JsonArray());
        });
        s.open("/app/onlineService", r -> seed.get("servicePage").getAsString());
    }
}
