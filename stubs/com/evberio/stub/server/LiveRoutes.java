package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in (part of BackendServer): the live channel lists and Polyv's live-status API, which the Polyv
 * stand-in client asks. Seed: seed-live.json (channels, liveStatus when live).
 */
public class LiveRoutes {

    public static void register(final BackendServer s) {
        final JsonArray channels = s.seed("live").getAsJsonArray("channels");

        // the user's company's channels
        s.route("/Live/LiveApp/channelIdList", r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement c : channels) {
                if (c.getAsJsonObject().get("companyId").equals(r.user().get("companyId"))) {
                    ids.add(c.getAsJsonObject().get("channelId").getAsLong());
                }
            }
            JsonObject values = new JsonObject();
            values.add("channelIdList", ids);
            return r.ok(values);
        });
        s.route("/Live/LiveApp/channelInfoList", r -> {
            JsonArray infos = new JsonArray();
            for (JsonElement id : r.json().getAsJsonObject().getAsJsonArray("channelIds")) {
                infos.add(channel(channels, id.getAsString().trim()));
            }
            JsonObject values = new JsonObject();
            values.add("channelInfoList", infos);
            return r.ok(values);
        });
        s.open("/live/status", r -> {
            JsonObject c = channel(channels, r.param("channelId"));
            JsonObject reply = new JsonObject();
            if (!c.has("liveStatus")) {
                reply.addProperty("code", 403);
                reply.addProperty("message", "频道暂未开播");
            } else {
                reply.addProperty("code", 200);
                reply.addProperty("message", "");
                reply.add("data", c.get("liveStatus"));
            }
            return reply.toString();
        });
    }

    private static JsonObject channel(JsonArray channels, String id) {
        for (JsonElement c : channels) {
            if (c.getAsJsonObject().get("channelId").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }
}
