package com.evberio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in (part of BackendServer): exams. A task exam resumes the user's unfinished answer sheet (reset
 * discards it). Seed: seed-exam.json (papers; traces = sheets, status I answering, S to mark, C finished).
 */
public class ExamRoutes {

    public static void register(final BackendServer s) {
        final JsonObject seed = s.seed("exam");

        s.route("/app/startExam", r -> {
            if (!seed.getAsJsonObject("papers").has(r.param("paperId"))) {
                return r.fail("试卷不存在");
            }
            JsonObject open = "5".equals(r.param("traceType")) ? answering(seed, r, r.param("paperId"), r.param("refId")) : null;
            return r.ok(exam(seed, open != null ? open : newTrace(seed, r, r.param("paperId"), r.param("refId")), false));
        });
        // traceId is the task id here
        s.route("/app/resetExam", r -> {
            if (!seed.getAsJsonObject("papers").has(r.param("id"))) {
                return r.fail("试卷不存在");
            }
            for (JsonObject t; (t = answering(seed, r, r.param("id"), r.param("traceId"))) != null; ) {
                seed.getAsJsonObject("traces").remove(t.get("traceId").getAsString());
            }
            return r.ok(exam(seed, newTrace(seed, r, r.param("id"), r.param("traceId")), false));
        });
        s.route("/app/saveExam", r -> answer(seed, r, false));
        s.route("/app/commitAnswer", r -> answer(seed, r, true));
        // the marks of the answers to mark; markingStatus=C finishes the marking
        s.route("/app/commitMarking", r -> {
            JsonObject trace = trace(seed, r);
            if (trace == null || !"S".equals(trace.get("status").getAsString())) {
                return r.fail(trace == null ? "答卷不存在" : "该答卷不需要批阅");
            }
            for (JsonElement e : JsonParser.parseString(r.param("answers")).getAsJsonArray()) {
                JsonObject mark = e.getAsJsonObject();
                JsonObject answer = trace.getAsJsonObject("answers").getAsJsonObject(mark.get("questionId").getAsString());
                if (answer != null) {
                    answer.add("isMark", mark.get("isMark"));
                    answer.add("markScore", mark.get("markScore"));
                }
            }
            if ("C".equals(r.param("markingStatus"))) {
                trace.addProperty("status", "C");
            }
            return r.ok(null);
        });
        s.route("/app/examDetails", r -> {
            JsonObject trace = trace(seed, r);
            return trace == null ? r.fail("答卷不存在") : r.ok(exam(seed, trace, "1".equals(r.param("isMarking"))));
        });
    }

    /** Saves the sent answers of the user's unfinished sheet; commit also scores them and ends the answering. */
    private static String answer(JsonObject seed, BackendServer.Request r, boolean commit) {
        JsonObject trace = trace(seed, r);
        if (trace == null || !"I".equals(trace.get("status").getAsString())) {
            return r.fail(trace == null ? "答卷不存在" : "考试已提交");
        }
        keepAnswers(trace, r.param("answers"));
        if (!commit) {
            return r.ok(null);
        }
        trace.addProperty("status", "C");
        for (JsonElement e : paper(seed, trace).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject answer = trace.getAsJsonObject("answers").getAsJsonObject(q.get("id").getAsString());
            if (isChoice(q) && answer != null) {
                answer.addProperty("isMark", "1");
                answer.addProperty("markScore", ids(q.getAsJsonArray("answers"), true).equals(
                        ids(answer.getAsJsonArray("inputAnswers"), false)) ? q.get("score").getAsInt() : 0);
            } else if (!isChoice(q)) {
                trace.addProperty("status", "S");
            }
        }
        JsonObject values = new JsonObject();
        values.addProperty("score", score(trace));
        return r.ok(values);
    }

    private static JsonObject trace(JsonObject seed, BackendServer.Request r) {
        JsonElement t = seed.getAsJsonObject("traces").get(String.valueOf(r.param("traceId")));
        return t != null && r.account().equals(t.getAsJsonObject().get("account").getAsString()) ? t.getAsJsonObject() : null;
    }

    /** The user's unfinished sheet of this paper and task, or null. */
    private static JsonObject answering(JsonObject seed, BackendServer.Request r, String paperId, String refId) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("traces").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            if (r.account().equals(t.get("account").getAsString()) && "I".equals(t.get("status").getAsString())
                    && t.get("paperId").getAsString().equals(paperId) && t.get("refId").getAsString().equals(refId)) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject newTrace(JsonObject seed, BackendServer.Request r, String paperId, String refId) {
        int id = seed.get("nextTraceId").getAsInt();
        seed.addProperty("nextTraceId", id + 1);
        JsonObject trace = new JsonObject();
        trace.addProperty("traceId", id);
        trace.addProperty("account", r.account());
        trace.addProperty("paperId", paperId);
        trace.addProperty("refId", String.valueOf(refId));
        trace.addProperty("status", "I");
        trace.add("answers", new JsonObject());
        seed.getAsJsonObject("traces").add(String.valueOf(id), trace);
        return trace;
    }

    private static JsonObject paper(JsonObject seed, JsonObject trace) {
        return seed.getAsJsonObject("papers").getAsJsonObject(trace.get("paperId").getAsString());
    }

    /** Keeps the sent answers ({questionId, questionType, answers:[...]}) as not yet marked. */
    private static void keepAnswers(JsonObject trace, String json) {
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.add("questionId", sent.get("questionId"));
            answer.add("questionType", sent.get("questionType"));
            answer.add("inputAnswers", sent.has("answers") ? sent.get("answers") : new JsonArray());
            answer.addProperty("isMark", "0");
            answer.addProperty("markScore", 0);
            trace.getAsJsonObject("answers").add(sent.get("questionId").getAsString(), answer);
        }
    }

    private static boolean isChoice(JsonObject q) {
        return "SMF".contains(q.get("questionType").getAsString());
    }

    /** The ids of a question's correct answers, or the chosen ids of a user's answer. */
    private static Set<String> ids(JsonArray items, boolean correctOnly) {
        Set<String> ids = new HashSet<>();
        for (JsonElement a : items) {
            if (!correctOnly) {
                ids.add(a.getAsString());
            } else if ("1".equals(a.getAsJsonObject().get("isCorrect").getAsString())) {
                ids.add(a.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    private static int score(JsonObject trace) {
        int score = 0;
        for (Map.Entry<String, JsonElement> e : trace.getAsJsonObject("answers").entrySet()) {
            score += e.getValue().getAsJsonObject().get("markScore").getAsInt();
        }
        return score;
    }

    /** The paper's questions (only those to mark when marking; correct answers hidden while answering). */
    private static JsonObject exam(JsonObject seed, JsonObject trace, boolean marking) {
        JsonObject paper = paper(seed, trace);
        JsonArray questions = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            for (JsonElement a : "I".equals(trace.get("status").getAsString()) ? q.getAsJsonArray("answers") : new JsonArray()) {
                a.getAsJsonObject().remove("isCorrect");
            }
            if (!marking || !isChoice(q)) {
                questions.add(q);
            }
        }
        JsonArray answers = new JsonArray();
        for (Map.Entry<String, JsonElement> e : trace.getAsJsonObject("answers").entrySet()) {
            answers.add(e.getValue());
        }
        JsonObject exam = new JsonObject();
        exam.add("traceId", trace.get("traceId"));
        exam.add("paperName", paper.get("name"));
        exam.addProperty("score", score(trace));
        exam.add("status", trace.get("status"));
        exam.add("questions", questions);
        exam.add("userAnswers", answers);
        return exam;
    }
}
