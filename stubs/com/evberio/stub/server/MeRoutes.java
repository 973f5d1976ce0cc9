package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in (part of BackendServer): rankings and the daily sign-in, whose integral is added to the score.
 * Seed: seed-me.json (rankings; signIns by account = day).
 */
public class MeRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("me");

        s.route("/app/scoreRank", r -> r.ok(r.page(ranking(seed, r, "score"))));
        s.route("/app/creditsRank", r -> r.ok(r.page(ranking(seed, r, "credits"))));
        s.route("/app/schoolRank", r -> r.ok(r.page(ranking(seed, r, "totalTime"))));
        // 0 未签到，1 今天已签到
        s.route("/app/signInState", r -> r.ok(signedToday(seed, r) ? 1 : 0));
        s.route("/app/signIn", r -> {
            if (signedToday(seed, r)) {
                return r.fail("今天已经签到过了，明天再来吧");
            }
            seed.getAsJsonObject("signIns").addProperty(r.account(), LocalDate.now().toString());
            int integral = seed.get("signInIntegral").getAsInt();
            for (JsonElement e : seed.getAsJsonArray("rankings")) {
                JsonObject mine = e.getAsJsonObject();
                if (r.account().equals(mine.get("account").getAsString())) {
                    mine.addProperty("score", mine.get("score").getAsInt() + integral);
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("integral", String.valueOf(integral));
            JsonArray values = new JsonArray();
            values.add(bean);
            return r.ok(values);
        });
    }

    private static boolean signedToday(JsonObject seed, BackendServer.Request r) {
        JsonElement day = seed.getAsJsonObject("signIns").get(r.account());
        return day != null && LocalDate.now().toString().equals(day.getAsString());
    }

    /** The user's own entry first, then everyone by the key, highest first; each with its "ranking" place. */
    private static JsonArray ranking(JsonObject seed, BackendServer.Request r, final String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("rankings")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        list.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        JsonArray all = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("ranking", i + 1);
            if (r.account().equals(list.get(i).get("account").getAsString())) {
                all.add(list.get(i));
            }
        }
        for (JsonObject o : list) {
            all.add(o);
        }
        return all;
    }
}
