/*
 * Keeps one play record per course, chapter and source as Gson JSON in a private SharedPreferences
 * file, and reports it to the server. getPlayRecord reads that store. createPlayRecord saves the
 * record, posts it to the tracking init URL and, on success, puts the returned attempId on the
 * record and in the static attempId before saving again. updateCoursePlay and commitChateFinish
 * both go through commitPlay, which saves first and then sets syncServer to 1 or 0 from the
 * request outcome. A later commitChateFinish therefore resends only records not marked 1.
 */
package com.evberio.clm.service.resource.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberio.clm.core.AppGlobalContext;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.resource.entity.PlayRecordBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

// 播放记录按课程、章节、来源保存在本地，并与服务器同步
public class CourseTrackBizImpl extends ResourceBizImpl implements CourseTrackBiz {
    // 最近一次创建得到的 attempId，记录自身没有时使用
    public static String attempId;

    /**
     * The one shared instance is created when the class loads, and the private constructor makes
     * callers go through getInstance.
     */
    private static CourseTrackBiz sInstance = new CourseTrackBizImpl();

    /**
     * Gson writes every PlayRecordBean field by its name, so the field names become the keys of
     * the stored JSON.
     */
    private final Gson mGson = new Gson();

    private CourseTrackBizImpl() {
    }

    public static CourseTrackBiz getInstance() {
        return sInstance;
    }

    /**
     * All records share this one file, which is looked up on each call through the context from
     * AppGlobalContext.
     */
    private SharedPreferences records() {
        return AppGlobalContext.getInstance().get().getSharedPreferences("course_play_record", Context.MODE_PRIVATE);
    }

    /**
     * Course 12, chapter 3 and source "A" give "12_3_A". A null source is concatenated as "null",
     * giving "12_3_null".
     */
    private static String key(long courseId, long chapterId, String originType) {
        return courseId + "_" + chapterId + "_" + originType;
    }

    /**
     * Builds the key from resourceId, chapterId and crsSource, so it matches what getPlayRecord
     * looks up, and overwrites any earlier record under that key. apply returns without waiting
     * for the disk write.
     */
    private void keep(PlayRecordBean record) {
        records().edit().putString(key(record.getResourceId(), record.getChapterId(), record.getCrsSource()),
                mGson.toJson(record)).apply();
    }

    @Override
    public PlayRecordBean getPlayRecord(long courseId, long chapterId, String originType) {
        // getString gives null for an absent key, and Gson's fromJson returns null for null input,
        // which leads to the fresh-record branch.
        PlayRecordBean record = mGson.fromJson(records().getString(key(courseId, chapterId, originType), null),
                PlayRecordBean.class);
        if (record == null) {
            // The new record holds only the three key fields. The rest keep Java defaults: strings
            // are null and ints are 0, so syncServer starts at 0 (not synced).
            record = new PlayRecordBean();
            record.setResourceId(courseId);
            record.setChapterId(chapterId);
            record.setCrsSource(originType);
        }
        return record;
    }

    @Override
    public void createPlayRecord(final PlayRecordBean record, String lessonMode, ResponseCallback<String> callback) {
        // The record is stored locally before the request starts, so it exists even if no reply
        // comes.
        keep(record);
        post(RequestUrlManager.getPlayTrackingInitUrl(), new BaseCallConverter<String>() {
            @Override
            protected String onParseValueData(String jsonValue) throws JSONException {
                // Only the attempId string is taken from the reply's value JSON. org.json's
                // getString throws JSONException if that key is absent.
                return new JSONObject(jsonValue).getString("attempId");
            }
        }, new ForwardCallback<String>(callback) {
            @Override
            public void onSuccess(Response<String> result) {
                // Every successful creation overwrites the static attempId, and commitPlay falls
                // back to it for records whose own attempId is null. The record is saved again so
                // the stored copy also carries the id.
                attempId = result.getValues();
                record.setAttempId(attempId);
                keep(record);
                super.onSuccess(result);
            }
        }, "resourceId", record.getResourceId(), "crsSource", record.getCrsSource(), "crsType", record.getCrsType(),
                "source", record.getSource(), "chapterId", record.getChapterId(),
                "lessonStatus", record.getLessonStatus(), "lessonMode", lessonMode).executeAsync();
    }

    @Override
    public void updateCoursePlay(PlayRecordBean record, long videoTime, String lessonMode, ResponseCallback<Void> callback) {
        // Sends the record's own lesson status, with the caller's video length as videoTime.
        commitPlay(record, record.getLessonStatus(), videoTime, lessonMode, callback);
    }

    @Override
    public void updaterChateState(PlayRecordBean record) {
        // Only the local copy changes and no request is made, so syncServer keeps its current
        // value.
        keep(record);
    }

    @Override
    public void commitChateFinish(PlayRecordBean record) {
        // Records confirmed by the server (1) are skipped. Any other value, including the default
        // 0, is committed with status forced to "completed", the lesson location passed as
        // videoTime, and no caller callback.
        if (record.getSyncServer() != 1) {
            commitPlay(record, "completed", record.getLessonLocation(), record.getLessonMode(), null);
        }
    }

    // 成功标记为已同步(1)，失败为未同步(0)
    private void commitPlay(final PlayRecordBean record, String lessonStatus, long videoTime, String lessonMode,
                            ResponseCallback<Void> callback) {
        // Saving before the request keeps the latest progress on disk even if the request fails.
        keep(record);
        // The attempId sent is the record's own when set, else the static one from the last
        // createPlayRecord. Session time, progress, location and score come from the record, while
        // status, mode and videoTime come from the parameters.
        post(RequestUrlManager.getFinishCoursePlayUrl(), new BaseCallConverter<Void>() {
        }, new ForwardCallback<Void>(callback) {
            @Override
            public void onSuccess(Response<Void> result) {
                record.setSyncServer(1);
                keep(record);
                super.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Storing 0 here means the next commitChateFinish for this record will send it
                // again.
                record.setSyncServer(0);
                keep(record);
                super.onFailure(errorCode, errorMsg);
            }
        }, "resourceId", record.getResourceId(), "crsSource", record.getCrsSource(), "crsType", record.getCrsType(),
                "source", record.getSource(), "chapterId", record.getChapterId(),
                "attempId", record.getAttempId() != null ? record.getAttempId() : attempId,
                "sessionTime", record.getSessionTime(), "lessonProgress", record.getLessonProgress(),
                "lessonLocation", record.getLessonLocation(), "scoreRaw", record.getScoreRaw(),
                "lessonStatus", lessonStatus, "lessonMode", lessonMode, "videoTime", videoTime).executeAsync();
    }
}
