package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Backend stand-in (part of BackendServer): learning maps (a task unlocks once every task before it is finished),
 * tasks, records, projects and self-study. Seed: seed-learn.json; the user's maps are in seed-home.json.
 */
public class LearnRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("learn");

        // values = the map with its parts, without their tasks
        s.route("/app/learnMap", r -> {
            JsonObject map = map(s, seed, r);
            if (map == null) {
                return r.fail("学习地图不存在");
            }
            for (JsonElement p : map.getAsJsonArray("parts")) {
                p.getAsJsonObject().remove("tasks");
                p.getAsJsonObject().remove("exam");
            }
            return r.ok(map);
        });
        // values = the part; studyContent.values.result = its tasks; examContent.values = its exam
        s.route("/app/learnMapDetails", r -> {
            JsonObject map = map(s, seed, r);
            if (map == null) {
                return r.fail("学习地图不存在");
            }
            for (JsonElement e : map.getAsJsonArray("parts")) {
                JsonObject part = e.getAsJsonObject();
                if (part.get("partId").getAsString().equals(r.param("partId"))) {
                    JsonObject page = new JsonObject();
                    page.add("result", part.remove("tasks"));
                    page.addProperty("hasNext", false);
                    page.addProperty("nextPage", 1);
                    JsonElement exam = part.remove("exam");
                    JsonObject reply = JsonParser.parseString(r.ok(part)).getAsJsonObject();
                    reply.add("studyContent", wrap(page));
                    reply.add("examContent", wrap(exam));
                    return reply.toString();
                }
            }
            return r.fail("学习阶段不存在");
        });
        s.route("/app/learnTaskList", r -> r.ok(dated(r.mine(seed, "tasks"), false)));
        // a record for each task whose time has begun
        s.route("/app/learnRecordList", r -> r.ok(dated(r.mine(seed, "tasks"), true)));
        s.route("/app/learnProjectList", r -> r.ok(dated(r.mine(seed, "projects"), false)));
        s.route("/app/selfStudyList", r -> r.ok(r.mine(seed, "selfStudy")));
        s.route("/app/deleteSelfStudyCourse", r -> deleteSelfStudy(seed, r, true));
        s.route("/app/deleteSelfStudyPlan", r -> deleteSelfStudy(seed, r, false));
    }

    /** Copies of the items with startTask and remainDays worked out; onlyStarted keeps only the started ones. */
    private static JsonArray dated(JsonArray items, boolean onlyStarted) {
        LocalDateTime now = LocalDateTime.now();
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            boolean started = !item.has("startDate") || !LocalDateTime.parse(item.get("startDate").getAsString(), TIME).isAfter(now);
            item.addProperty("startTask", started);
            if (item.has("endDate")) {
                LocalDate end = LocalDateTime.parse(item.get("endDate").getAsString(), TIME).toLocalDate();
                item.addProperty("remainDays", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(now.toLocalDate(), end))));
            }
            if (started || !onlyStarted) {
                list.add(item);
            }
        }
        return list;
    }

    /** Removes the user's self-study course (or plan) of params id and originType. */
    private static String deleteSelfStudy(JsonObject seed, BackendServer.Request r, boolean course) {
        JsonArray list = r.mine(seed, "selfStudy");
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            if ("course".equals(item.get("taskType").getAsString()) == course
                    && item.get("course_id").getAsString().equals(r.param("id"))
                    && item.get("origin_type").getAsString().equals(r.param("originType"))) {
                list.remove(i);
                return r.ok(null);
            }
        }
        return r.fail("该自学任务不存在或已删除");
    }

    /** The user's map of param taskId, its parts with finishCount, taskCount and locks; null if not the user's. */
    private static JsonObject map(BackendServer s, JsonObject seed, BackendServer.Request r) {
        JsonElement mine = s.seed("home").getAsJsonObject("learnMaps").get(r.account());
        String taskId = r.param("taskId");
        if (mine == null || !seed.getAsJsonObject("maps").has(taskId)) {
            return null;
        }
        for (JsonElement e : mine.getAsJsonArray()) {
            if (taskId.equals(e.getAsJsonObject().get("taskId").getAsString())) {
                JsonObject map = seed.getAsJsonObject("maps").getAsJsonObject(taskId).deepCopy();
                map.addProperty("taskId", taskId);
                map.add("taskName", e.getAsJsonObject().get("taskName"));
                boolean open = true;
                for (JsonElement p : map.getAsJsonArray("parts")) {
                    JsonObject part = p.getAsJsonObject();
                    part.addProperty("inLock", !open);
                    int finished = 0;
                    int count = 0;
                    for (String list : new String[]{"tasks", "exam"}) {
                        for (JsonElement t : part.getAsJsonArray(list)) {
                            JsonObject task = t.getAsJsonObject();
                            task.addProperty(list.equals("exam") ? "examInLock" : "inLock", !open);
                            count++;
                            // C completed, P passed
                            if (task.get("status").getAsString().matches("[CP]")) {
                                finished++;
                            } else {
                                open = false;
                            }
                        }
                    }
                    part.addProperty("finishCount", finished);
                    part.addProperty("taskCount", count);
                }
                return map;
            }
        }
        return null;
    }

    private static JsonObject wrap(JsonElement values) {
        JsonObject o = new JsonObject();
        o.add("values", values);
        return o;
    }
}
