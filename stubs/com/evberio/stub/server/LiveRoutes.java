package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in (part of BackendServer): the app backend's live channel lists (JSON bodies of PolyRequestBody:
 * token, equipmentno, channelIds) and Polyv's live-status API (/live/status?channelId=), which the Polyv stand-in
 * client asks. Seed: seed-live.json (channels with channelId, name, appId, appSecret, companyId, liveStatus).
 */
public class LiveRoutes {

    public static void register(final BackendServer s) {
        final JsonArray channels = s.seed("live").getAsJsonArray("channels");

        // the ids of the user's company's channels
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
        // the infos of the asked ids, in their order
        s.route("/Live/LiveApp/channelInfoList", r -> {
            JsonArray infos = new JsonArray();
            for (JsonElement id : r.json().getAsJsonObject().getAsJsonArray("channelIds")) {
                JsonObject c = channel(channels, id.getAsString().trim());
                if (c != null) {
                    infos.add(c);
                }
            }
            JsonObject values = new JsonObject();
            values.add("channelInfoList", infos);
            return r.ok(values);
        });
        s.open("/live/status", r -> {
            JsonObject c = channel(channels, r.param("channelId"));
            JsonObject reply = new JsonObject();
            if (c == null || !c.has("liveStatus")) {
                reply.addProperty("code", c == null ? 400 : 403);
                reply.addProperty("status", "error");
                reply.addProperty("message", c == null ? "频道不存在" : "频道暂未开播");
            } else {
                reply.addProperty("code", 200);
                reply.addProperty("status", "success");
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
