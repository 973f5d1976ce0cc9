package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (part of BackendServer): the courses of seed-home.json, their chapters, play records, browse
 * history, added courses, likes, tests, discussions and exams. Seed: seed-course.json (with the state kept).
 */
public class CourseRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("course");

        s.route("/app/courseDetail", r -> {
            JsonObject course = course(s, r.param("id"));
            return course == null ? r.fail("课程不存在") : r.ok(course);
        });
        s.route("/app/insideCourseList", r -> r.ok(r.page(courses(s, r, "1"))));
        s.route("/app/publicCourseList", r -> r.ok(r.page(courses(s, r, "2"))));
        s.route("/app/courseList", r -> r.ok(r.page(courses(s, r, null))));
        s.route("/app/searchCourse", r -> r.ok(r.page(courses(s, r, null))));
        // lessonStatus from the user's latest play record of the chapter
        s.route("/app/chapterList", r -> {
            JsonArray list = new JsonArray();
            JsonElement chapters = seed.getAsJsonObject("chapters").get(r.param("id"));
            for (JsonElement e : chapters == null ? new JsonArray() : chapters.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("resourceUrl", s.url(c.get("resourceUrl").getAsString()));
                JsonObject last = lastRecord(seed, r, r.param("id"), c.get("id").getAsString());
                c.addProperty("lessonStatus", last == null ? "not attempted" : last.get("lessonStatus").getAsString());
                c.addProperty("hasSync", 1);
                list.add(c);
            }
            return r.ok(list);
        });

        s.route("/app/playTrackingInit", r -> {
            String attempId = "AT" + (seed.getAsJsonObject("playRecords").size() + 1);
            JsonObject record = item(r, "resourceId", "crsSource", "crsType", "source", "chapterId", "lessonStatus",
                    "lessonMode");
            record.addProperty("attempId", attempId);
            record.addProperty("sessionTime", 0);
            record.addProperty("lessonProgress", 0);
            record.addProperty("lessonLocation", 0);
            seed.getAsJsonObject("playRecords").add(attempId, record);
            return r.ok(record);
        });
        // session time adds up; the rest is kept as reported
        s.route("/app/finishCoursePlay", r -> {
            JsonObject record = seed.getAsJsonObject("playRecords").getAsJsonObject(String.valueOf(r.param("attempId")));
            if (record == null) {
                return r.fail("播放记录不存在");
            }
            record.addProperty("sessionTime", record.get("sessionTime").getAsInt() + r.intParam("sessionTime", 0));
            record.addProperty("lessonProgress", r.intParam("lessonProgress", 0));
            record.addProperty("lessonLocation", r.intParam("lessonLocation", 0));
            record.addProperty("scoreRaw", r.intParam("scoreRaw", 0));
            record.addProperty("lessonStatus", r.param("lessonStatus"));
            record.addProperty("videoTime", r.param("videoTime"));
            return r.ok(null);
        });
        // the user's latest play record of the course
        s.route("/app/play", r -> {
            JsonObject last = lastRecord(seed, r, r.param("crsId"), null);
            return last == null ? r.fail("还没有学习记录") : r.ok(last);
        });

        s.route("/app/browseRecord", r -> {
            seed.getAsJsonArray("browseRecords").add(item(r, "resourceId", "resourceType", "originType", "terminalType"));
            return r.ok(null);
        });
        // one entry per resource, newest first
        s.route("/app/createHistory", r -> {
            JsonArray history = new JsonArray();
            history.add(item(r, "resourceId", "originType", "resourceType", "terminalType"));
            for (JsonElement e : r.mine(seed, "histories")) {
                if (!r.param("resourceId").equals(e.getAsJsonObject().get("resourceId").getAsString())) {
                    history.add(e);
                }
            }
            seed.getAsJsonObject("histories").add(r.account(), history);
            return r.ok(null);
        });
        s.route("/app/addCourse", r -> {
            JsonArray added = r.mine(seed, "added");
            for (JsonElement e : added) {
                if (r.param("courseId").equals(e.getAsJsonObject().get("courseId").getAsString())) {
                    return r.fail("课程已添加");
                }
            }
            added.add(item(r, "courseId", "originType"));
            return r.ok(null);
        });

        // A adds a like and returns its id; I cancels the like of that id. State: the like id, "-1" when none.
        s.route("/app/courseGiveALike", r -> {
            JsonObject likes = seed.getAsJsonObject("likes");
            if ("I".equals(r.param("recordStatus"))) {
                return likes.remove(String.valueOf(r.param("id"))) == null ? r.fail("点赞记录不存在") : r.ok("-1");
            }
            if (!"-1".equals(likeId(seed, r))) {
                return r.fail("已点赞");
            }
            String id = String.valueOf(9001 + seed.get("likeCount").getAsInt());
            seed.addProperty("likeCount", seed.get("likeCount").getAsInt() + 1);
            likes.add(id, item(r, "resourcesId", "resourcesType"));
            return r.ok(id);
        });
        s.route("/app/courseGiveALikeState", r -> r.ok(likeId(seed, r)));

        s.route("/app/courseTestQuestionList", r -> {
            JsonElement questions = seed.getAsJsonObject("tests").get(r.param("testId"));
            return questions == null ? r.fail("测验不存在") : r.ok(questions);
        });
        s.route("/app/pushDiscuss", r -> {
            JsonObject discuss = item(r, "content");
            discuss.addProperty("courseId", r.param("id"));
            discuss.addProperty("score", r.intParam("score", 0));
            discuss.add("userName", r.user().get("name"));
            seed.getAsJsonArray("discussions").add(discuss);
            return r.ok(null);
        });
        // newest first
        s.route("/app/discussList", r -> {
            JsonArray list = new JsonArray();
            JsonArray all = seed.getAsJsonArray("discussions");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("courseId").getAsString().equals(r.param("courseId"))) {
                    list.add(all.get(i));
                }
            }
            return r.ok(r.page(list));
        });
        // categories: the top ones of seed-home.json and the children kept there under each code
        final JsonObject home = s.seed("home");
        s.route("/app/publicFirstLevelCategory", r -> r.ok(home.get("categories")));
        s.route("/app/secondLevelCategory", r -> r.ok(children(home, r.param("firstLevelId"))));
        s.route("/app/insideCourseCategory", r -> r.ok(children(home, "420000")));
        s.route("/app/planCategories", r -> r.ok(children(home, "410000")));
        s.route("/app/courseCategoryDetail", r -> {
            JsonArray found = new JsonArray();
            List<String> ids = Arrays.asList(String.valueOf(r.param("ids")).split(","));
            for (Map.Entry<String, JsonElement> e : home.getAsJsonObject("subCategories").entrySet()) {
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    if (ids.contains(c.getAsJsonObject().get("code").getAsString())) {
                        found.add(c);
                    }
                }
            }
            return r.ok(found);
        });
        // a plan among the user's learning projects, by its resource id
        s.route("/app/coursePlanDetail", r -> {
            for (JsonElement e : r.mine(s.seed("learn"), "projects")) {
                JsonObject plan = e.getAsJsonObject();
                if ("P".equals(plan.get("resourceType").getAsString()) && plan.get("resourceId").getAsString().equals(r.param("id"))) {
                    return r.ok(plan);
                }
            }
            return r.fail("学习计划不存在");
        });
        // what everyone studies together: the recommended courses
        s.route("/app/studyTogether", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : HomeRoutes.courses(s)) {
                if (c.get("recommended").getAsBoolean()) {
                    list.add(c);
                }
            }
            return r.ok(list);
        });
        // a raw JSON array, no envelope
        s.route("/app/courseExamList", r -> {
            JsonElement exams = seed.getAsJsonObject("courseExams").get(r.param("courseId"));
            return (exams == null ? new JsonArray() : exams).toString();
        });
    }

    private static JsonElement children(JsonObject home, String code) {
        JsonElement children = home.getAsJsonObject("subCategories").get(code);
        return children == null ? new JsonArray() : children;
    }

    private static JsonObject item(BackendServer.Request r, String... keys) {
        JsonObject item = new JsonObject();
        item.addProperty("account", r.account());
        for (String k : keys) {
            item.addProperty(k, r.param(k));
        }
        return item;
    }

    private static JsonObject course(BackendServer s, String id) {
        for (JsonObject c : HomeRoutes.courses(s)) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Courses of this origin (null = any), of param categoryId (absent or 0 = any), named with param "key". */
    private static JsonArray courses(BackendServer s, BackendServer.Request r, String originType) {
        String category = String.valueOf(r.param("categoryId"));
        String key = String.valueOf(r.param("key"));
        JsonArray list = new JsonArray();
        for (JsonObject c : HomeRoutes.courses(s)) {
            if ((originType == null || originType.equals(c.get("originType").getAsString()))
                    && (Arrays.asList("null", "", "0").contains(category) || category.equals(c.get("category").getAsString()))
                    && ("null".equals(key) || c.get("name").getAsString().contains(key))) {
                list.add(c);
            }
        }
        return list;
    }

    /** This user's newest play record of the course (and chapter, when given), or null. */
    private static JsonObject lastRecord(JsonObject seed, BackendServer.Request r, String courseId, String chapterId) {
        JsonObject last = null;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("playRecords").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (r.account().equals(p.get("account").getAsString()) && p.get("resourceId").getAsString().equals(courseId)
                    && (chapterId == null || p.get("chapterId").getAsString().equals(chapterId))) {
                last = p;
            }
        }
        return last;
    }

    private static String likeId(JsonObject seed, BackendServer.Request r) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("likes").entrySet()) {
            JsonObject like = e.getValue().getAsJsonObject();
            if (r.account().equals(like.get("account").getAsString())
                    && like.get("resourcesId").getAsString().equals(r.param("resourcesId"))) {
                return e.getKey();
            }
        }
        return "-1";
    }
}
