/*
 * Builds explicit Intents for app screens and starts them. Every extra key is a constant here, so
 * senders and receivers agree on the names. The course methods share courseIntent, which always
 * puts courseId as a long and originType, and each entry point adds zbxCourseId, source or plan
 * extras as needed. Renaming a key or changing its value type changes what the receiving screen
 * must read.
 */
package com.evberio.clm.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evberio.clm.activity.comm.ScanCodeActivity;
import com.evberio.clm.activity.comm.SearchActivity;
import com.evberio.clm.activity.comm.WebViewActivity;
import com.evberio.clm.activity.course.CourseDetailActivity;
import com.evberio.clm.activity.home.learn.LearnPlanActivity;
import com.evberio.clm.activity.home.learn.StudyTaskDetailsActivity;
import com.evberio.clm.core.utils.CastUtil;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.resource.entity.CourseBean;

/**
 * 页面跳转；附加数据的键统一定义在这里，打开的页面按同样的键读取。
 */
public final class NavigationUtils {

    /**
     * Values under these keys have fixed types: courseId, planId and taskId are longs, type is an
     * int and the rest are Strings, so readers must use the matching typed getter.
     */
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_ZBX_COURSE_ID = "zbxCourseId";
    public static final String EXTRA_ORIGIN_TYPE = "originType";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_PLAN_RESOURCE_TYPE = "planResourceType";
    public static final String EXTRA_PLAN_ID = "planId";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_URL = "url";

    /**
     * The private constructor blocks instances, since the class holds only static helpers.
     */
    private NavigationUtils() {
    }

    public static void startSearchPage(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * 最新课程
     */
    public static void startCourseDetailsIntent(Context context, CourseBean course) {
        // Delegates to openCourseDetail, so only courseId and originType are sent, without
        // zbxCourseId or source.
        openCourseDetail(context, course.getId(), course.getOriginType());
    }

    /**
     * 推荐课程（source "C"）
     */
    public static void openCourseDetailIfPublic(Context context, String zbxCourseId, long courseId, String originType, String source) {
        // Starts the course screen in every case, adding zbxCourseId and source to the base course
        // extras.
        context.startActivity(courseIntent(context, courseId, originType)
                .putExtra(EXTRA_ZBX_COURSE_ID, zbxCourseId)
                .putExtra(EXTRA_SOURCE, source));
    }

    /**
     * 轮播图课程
     */
    public static void openCourseDetail(Context context, long courseId, String originType) {
        context.startActivity(courseIntent(context, courseId, originType));
    }

    /**
     * 学习任务中计划里的课程（source "T"）
     */
    public static void planOpenCourseDetail(Context context, String zbxCourseId, long courseId, String originType, String source,
                                            String planResourceType, long planId) {
        // Sends the most extras of any course method: the two base extras plus zbxCourseId,
        // source, planResourceType and planId.
        context.startActivity(courseIntent(context, courseId, originType)
                .putExtra(EXTRA_ZBX_COURSE_ID, zbxCourseId)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_PLAN_RESOURCE_TYPE, planResourceType)
                .putExtra(EXTRA_PLAN_ID, planId));
    }

    /**
     * 自学课程
     */
    public static void openLearnTaskCourseDetail(Context context, String zbxCourseId, String courseId, String originType) {
        // The String id passes through CastUtil.string2Long, so " 12 " becomes 12 after trimming,
        // while null or non-numeric text opens the course screen with courseId 0. No source extra
        // is sent.
        context.startActivity(courseIntent(context, CastUtil.string2Long(courseId), originType)
                .putExtra(EXTRA_ZBX_COURSE_ID, zbxCourseId));
    }

    /**
     * title, the int type and url go into one Intent; startServiceActivity calls this with type 0.
     */
    public static void startWebViewActivity(Context context, String title, int type, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_URL, url));
    }

    /**
     * 在线客服：网页打开客服地址
     */
    public static void startServiceActivity(Context context, String title) {
        // The address comes from RequestUrlManager each time this runs.
        startWebViewActivity(context, title, 0, RequestUrlManager.getOnlineServiceUrl());
    }

    public static void startScanCodeActivity(Context context, int type) {
        context.startActivity(new Intent(context, ScanCodeActivity.class).putExtra(EXTRA_TYPE, type));
    }

    /**
     * Takes an Activity rather than a Context, so the new screen joins the caller's task without
     * needing FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openStudyTaskDetails(Activity activity, long taskId) {
        activity.startActivity(new Intent(activity, StudyTaskDetailsActivity.class).putExtra(EXTRA_TASK_ID, taskId));
    }

    /**
     * Opens the plan screen with planId as a long plus originType and source; no course extras are
     * sent.
     */
    public static void openPlanActivity(Context context, long planId, String originType, String source) {
        context.startActivity(new Intent(context, LearnPlanActivity.class)
                .putExtra(EXTRA_PLAN_ID, planId)
                .putExtra(EXTRA_ORIGIN_TYPE, originType)
                .putExtra(EXTRA_SOURCE, source));
    }

    /**
     * Callers can chain putExtra on the returned Intent because putExtra returns the same Intent.
     */
    private static Intent courseIntent(Context context, long courseId, String originType) {
        return new Intent(context, CourseDetailActivity.class)
                .putExtra(EXTRA_COURSE_ID, courseId)
                .putExtra(EXTRA_ORIGIN_TYPE, originType);
    }
}
