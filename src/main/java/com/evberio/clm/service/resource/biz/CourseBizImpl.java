/*
 * Course requests, run through the post helper inherited from ResourceBizImpl with a converter
 * matching each reply's shape. Course details and chapter lists that arrive from the server are
 * also written to a private SharedPreferences file. The onlyLocal and fromLocal flags answer from
 * that file instead of the network, by building a Response locally and calling the callback
 * directly. updateLocalChapterStatus edits the stored chapter list in place, and
 * getSyncCourseDetail is the one blocking call.
 */
package com.evberio.clm.service.resource.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evberio.clm.core.AppGlobalContext;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.protocol.converter.PageConverter;
import com.evberio.clm.service.resource.entity.CategoryBean;
import com.evberio.clm.service.resource.entity.ChapterBean;
import com.evberio.clm.service.resource.entity.CourseBean;
import com.evberio.clm.service.resource.entity.CourseCategoryBean;
import com.evberio.clm.service.resource.entity.CourseCategoryDetailBean;
import com.evberio.clm.service.resource.entity.DiscussOneBean;
import com.evberio.clm.service.resource.entity.MicroVideoBean;
import com.evberio.clm.service.resource.entity.PlaneDetailBean;
import com.evberio.clm.service.resource.entity.PublicCategoryBean;
import com.evberio.clm.service.resource.entity.QuestionBean;
import com.evberio.networklib.BaseRequest;
import com.evberio.networklib.Callback;
import com.evberio.networklib.Converter;
import com.evberio.networklib.ResponseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// 看过的课程详情和章节列表存在本地；onlyLocal / fromLocal 时不发请求，只回调本地数据
public class CourseBizImpl extends ResourceBizImpl implements CourseBiz {

    /**
     * Stored course details use "course_" + course id and are shared by all users; for example,
     * course 42 is "course_42".
     */
    private static final String KEY_COURSE = "course_";
    /**
     * Chapter lists are stored per user and course as "chapters_" + userId + "_" + courseId, for
     * example "chapters_u1_42".
     */
    private static final String KEY_CHAPTERS = "chapters_";

    private static CourseBiz sInstance = new CourseBizImpl();

    /**
     * Used only for the local store, to write and read course and chapter JSON.
     */
    private final Gson mGson = new Gson();

    private CourseBizImpl() {
    }

    public static CourseBiz getInstance() {
        return sInstance;
    }

    @Override
    public void addCourse(CourseBean bean, ResponseCallback<Void> callback) {
        // The anonymous subclass records Void as its type argument; the trailing arguments are
        // given as name, value pairs.
        post(RequestUrlManager.getAddCourseUrl(), new BaseCallConverter<Void>() {
        }, callback, "courseId", bean.getId(), "originType", bean.getOriginType()).executeAsync();
    }

    @Override
    public void getLatestCourseList(int pageNo, int pageSize, PageConverter.PageResponseCallback<CourseBean> callback) {
        // Page replies go through PageConverter, so the callback gets only the result list of the
        // page.
        post(RequestUrlManager.getLatestCourseListUrl(), new PageConverter<>(CourseBean.class), callback,
                "pageNo", pageNo, "pageSize", pageSize).executeAsync();
    }

    @Override
    public void getCourseTestQuestionList(String testId, Callback<List<QuestionBean>> callback) {
        // Built directly on BaseRequest rather than post, so the callback receives the bare
        // question list instead of the Response envelope.
        new BaseRequest.Builder<List<QuestionBean>>()
                .url(RequestUrlManager.getCourseTestQuestionListUrl())
                .addParams(makerTokenMap())
                .addParam("testId", testId)
                .callback(callback)
                .converter(new Converter<List<QuestionBean>>() {
                    // Does the actual parsing; the adapter around it only unwraps getValues from
                    // what it returns.
                    private BaseCallConverter<List<QuestionBean>> mConverter = new BaseCallConverter<List<QuestionBean>>() {
                    };

                    @Override
                    public List<QuestionBean> responseConverter(okhttp3.Response resp, String responseString)
                            throws ResponseException {
                        // A ResponseException from parsing propagates unchanged to the request.
                        return mConverter.responseConverter(resp, responseString).getValues();
                    }

                    @Override
                    public List<QuestionBean> getResult() {
                        return mConverter.getResult().getValues();
                    }
                })
                .build().executeAsync();
    }

    @Override
    public void getCoursePlanDetail(long id, String userId, ResponseCallback<PlaneDetailBean> callback) {
        post(RequestUrlManager.getCoursePlanDetailUrl(), new BaseCallConverter<PlaneDetailBean>() {
        }, callback, "id", id, "userId", userId).executeAsync();
    }

    // source 不发送
    @Override
    public void createHistory(long courseId, String originType, String source, ResponseCallback<Void> callback) {
        // resourceType and terminalType are fixed values sent with every call.
        post(RequestUrlManager.getCreateHistoryUrl(), new BaseCallConverter<Void>() {
        }, callback, "resourceId", courseId, "originType", originType, "resourceType", "C", "terminalType", "M")
                .executeAsync();
    }

    @Override
    public void getInsideCourseList(int pageNo, int pageSize, long categoryId, String key, boolean onlyLocal,
                                    PageConverter.PageResponseCallback<CourseBean> callback) {
        // In local mode categoryId is not applied: stored courses are filtered by key only, and
        // all three course lists read the same store.
        getCourses(RequestUrlManager.getInsideCourseListUrl(), pageNo, pageSize, onlyLocal, key, callback,
                "pageNo", pageNo, "pageSize", pageSize, "categoryId", categoryId, "key", key);
    }

    @Override
    public void getPublicCourseList(int pageNo, int pageSize, long categoryId, String key, boolean onlyLocal,
                                    PageConverter.PageResponseCallback<CourseBean> callback) {
        getCourses(RequestUrlManager.getPublicCourseListUrl(), pageNo, pageSize, onlyLocal, key, callback,
                "pageNo", pageNo, "pageSize", pageSize, "categoryId", categoryId, "key", key);
    }

    @Override
    public void getCourseCategoryDetail(Long[] ids, ResponseCallback<List<CourseCategoryDetailBean>> callback) {
        // Ids are sent as one comma-joined string; for example, {3, 7} becomes "3,7".
        post(RequestUrlManager.getCourseCategoryDetailUrl(), new BaseCallConverter<List<CourseCategoryDetailBean>>() {
        }, callback, "ids", TextUtils.join(",", ids)).executeAsync();
    }

    @Override
    public void getCourseList(String categoryId, int pageNo, int pageSize, long typeId, String key, boolean onlyLocal,
                              PageConverter.PageResponseCallback<CourseBean> callback) {
        getCourses(RequestUrlManager.getCourseListUrl(), pageNo, pageSize, onlyLocal, key, callback,
                "categoryId", categoryId, "pageNo", pageNo, "pageSize", pageSize, "typeId", typeId, "key", key);
    }

    @Override
    public void getCourseByKey(int pageNo, int pageSize, String key, PageConverter.PageResponseCallback<CourseBean> callback) {
        // Search always goes to the server; there is no local branch.
        post(RequestUrlManager.getSearchCourseUrl(), new PageConverter<>(CourseBean.class), callback,
                "pageNo", pageNo, "pageSize", pageSize, "key", key).executeAsync();
    }

    @Override
    public void getCourseDetail(long id, String userId, ResponseCallback<CourseBean> callback) {
        // Stores the course before forwarding, so the local copy exists by the time the caller's
        // onSuccess runs; keepCourse skips a null values.
        post(RequestUrlManager.getCourseDetailUrl(), new BaseCallConverter<CourseBean>() {
        }, new ForwardCallback<CourseBean>(callback) {
            @Override
            public void onSuccess(Response<CourseBean> result) {
                keepCourse(result.getValues());
                super.onSuccess(result);
            }
        }, "id", id, "userId", userId).executeAsync();
    }

    @Override
    public void getCourseWithStudyTogether(ResponseCallback<List<MicroVideoBean>> callback) {
        post(RequestUrlManager.getStudyTogetherUrl(), new BaseCallConverter<List<MicroVideoBean>>() {
        }, callback).executeAsync();
    }

    @Override
    public void getChapterList(final long id, final String userId, boolean fromLocal,
                               ResponseCallback<List<ChapterBean>> callback) {
        // Answers on the calling thread before this method returns, with an empty list when
        // nothing is stored; no request is made.
        if (fromLocal) {
            answerLocal(localChapters(id, userId), callback);
            return;
        }
        post(RequestUrlManager.getChapterListUrl(), new BaseCallConverter<List<ChapterBean>>() {
        }, new ForwardCallback<List<ChapterBean>>(callback) {
            @Override
            public void onSuccess(Response<List<ChapterBean>> result) {
                // Replaces the whole stored list for this user and course, including entries
                // written by updateLocalChapterStatus. If values is null, Gson stores "null",
                // which localChapters later reads back as an empty list.
                keepChapters(id, userId, result.getValues());
                super.onSuccess(result);
            }
        }, "id", id, "userId", userId).executeAsync();
    }

    @Override
    public void getInsideCourseCategoryList(long userId, ResponseCallback<List<CategoryBean>> callback) {
        post(RequestUrlManager.getInsideCourseCategoryUrl(), new BaseCallConverter<List<CategoryBean>>() {
        }, callback, "userId", userId).executeAsync();
    }

    @Override
    public void getPublicLearnFirstLevel(long userId, ResponseCallback<List<PublicCategoryBean>> bizCallback) {
        post(RequestUrlManager.getPublicFirstLevelCategoryUrl(), new BaseCallConverter<List<PublicCategoryBean>>() {
        }, bizCallback, "userId", userId).executeAsync();
    }

    @Override
    public void getPlanCategories(ResponseCallback<List<CourseCategoryBean>> bizCallback) {
        post(RequestUrlManager.getPlanCategoriesUrl(), new BaseCallConverter<List<CourseCategoryBean>>() {
        }, bizCallback).executeAsync();
    }

    @Override
    public void getSecondLevelCategory(String firstLevelId, ResponseCallback<List<CategoryBean>> callback) {
        post(RequestUrlManager.getSecondLevelCategoryUrl(), new BaseCallConverter<List<CategoryBean>>() {
        }, callback, "firstLevelId", firstLevelId).executeAsync();
    }

    // 阻塞，不可在主线程调用；失败返回 null
    @Override
    public CourseBean getSyncCourseDetail(long courseId, String userId) {
        try {
            // Passes no callback and calls execute, so the result comes back on this thread; a
            // ResponseException becomes null.
            CourseBean course = post(RequestUrlManager.getCourseDetailUrl(), new BaseCallConverter<CourseBean>() {
            }, null, "id", courseId, "userId", userId).execute().getValues();
            // Stored like the async detail call, so later local course lists include it.
            keepCourse(course);
            return course;
        } catch (ResponseException e) {
            return null;
        }
    }

    @Override
    public void pushDiscuss(long id, String content, int score, String userId, ResponseCallback<Void> callback) {
        post(RequestUrlManager.getPushDiscussUrl(), new BaseCallConverter<Void>() {
        }, callback, "id", id, "content", content, "score", score, "userId", userId).executeAsync();
    }

    @Override
    public void getDiscussList(int pageNo, int pageSize, long courseId, String userId,
                               PageConverter.PageResponseCallback<DiscussOneBean> callback) {
        post(RequestUrlManager.getDiscussListUrl(), new PageConverter<>(DiscussOneBean.class), callback,
                "pageNo", pageNo, "pageSize", pageSize, "courseId", courseId, "userId", userId).executeAsync();
    }

    // 章节下载后记录它的本地地址
    @Override
    public void updateLocalChapterStatus(long courseId, long chapterId, String resourceUrl, String userId) {
        // Reads the stored list, changes it and writes it back; when nothing is stored, this
        // starts from an empty list.
        List<ChapterBean> chapters = localChapters(courseId, userId);
        ChapterBean chapter = null;
        // No break: with duplicate ids, the last matching chapter is the one updated.
        for (ChapterBean item : chapters) {
            if (item.getId() == chapterId) {
                chapter = item;
            }
        }
        // A chapter not stored yet is added as a stub holding only its id and the resource URL.
        if (chapter == null) {
            chapter = new ChapterBean();
            chapter.setId(chapterId);
            chapters.add(chapter);
        }
        chapter.setResourceUrl(resourceUrl);
        keepChapters(courseId, userId, chapters);
    }

    private void getCourses(String url, int pageNo, int pageSize, boolean onlyLocal, String key,
                            PageConverter.PageResponseCallback<CourseBean> callback, Object... params) {
        // Local answers ignore the name, value pairs and use only pageNo, pageSize and key.
        if (onlyLocal) {
            answerLocalCourses(pageNo, pageSize, key, callback);
            return;
        }
        post(url, new PageConverter<>(CourseBean.class), callback, params).executeAsync();
    }

    private SharedPreferences localStore() {
        // Opened through the application context, so it works without an activity; MODE_PRIVATE
        // keeps the file to this app.
        return AppGlobalContext.getInstance().get().getSharedPreferences("course_local", Context.MODE_PRIVATE);
    }

    private void keepCourse(CourseBean course) {
        if (course != null) {
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so a read right after sees the course.
            localStore().edit().putString(KEY_COURSE + course.getId(), mGson.toJson(course)).apply();
        }
    }

    private void keepChapters(long courseId, String userId, List<ChapterBean> chapters) {
        // A null userId is joined in as the text null, for example "chapters_null_42".
        localStore().edit().putString(KEY_CHAPTERS + userId + "_" + courseId, mGson.toJson(chapters)).apply();
    }

    private List<ChapterBean> localChapters(long courseId, String userId) {
        // A missing key gives null from getString, and Gson returns null for null input. The
        // fallback list is mutable, so callers can add to it.
        List<ChapterBean> chapters = mGson.fromJson(localStore().getString(KEY_CHAPTERS + userId + "_" + courseId, null),
                new TypeToken<List<ChapterBean>>() {
                }.getType());
        return chapters != null ? chapters : new ArrayList<ChapterBean>();
    }

    // 本地课程中名称含 key 的，分页（pageNo 从 1 开始）
    private void answerLocalCourses(int pageNo, int pageSize, String key,
                                    PageConverter.PageResponseCallback<CourseBean> callback) {
        List<CourseBean> courses = new ArrayList<>();
        // The TreeMap orders entries by key text, so "course_10" comes before "course_9"; chapter
        // keys fail the prefix test and are skipped.
        for (Map.Entry<String, ?> entry : new TreeMap<>(localStore().getAll()).entrySet()) {
            if (entry.getKey().startsWith(KEY_COURSE)) {
                // The cast holds because this store is only written with putString in this class.
                CourseBean course = mGson.fromJson((String) entry.getValue(), CourseBean.class);
                // An empty or null key matches every course; the name match is case-sensitive.
                if (TextUtils.isEmpty(key) || (course.getName() != null && course.getName().contains(key))) {
                    courses.add(course);
                }
            }
        }
        // Example: 15 matches with pageNo 2 and pageSize 10 give from 10 and an end of 15, so 5
        // courses. A pageNo of 0 or below acts as 1, and a page past the end gives an empty list.
        // pageSize must not be negative, or subList throws.
        int from = Math.min(courses.size(), Math.max(pageNo - 1, 0) * pageSize);
        // Copied so the page does not stay a view of the full list.
        answerLocal(new ArrayList<>(courses.subList(from, Math.min(courses.size(), from + pageSize))), callback);
    }

    /**
     * Calls onSuccess and then onRequestFinish synchronously. onFailure is never called on this
     * path, and the status fields keep their defaults.
     */
    private static <T> void answerLocal(T values, ResponseCallback<T> callback) {
        Response<T> response = new Response<>();
        response.setValues(values);
        callback.onSuccess(response);
        callback.onRequestFinish();
    }
}
