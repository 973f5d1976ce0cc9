/*
 * Builds every server URL from one mutable host. Most getters pass a fixed path literal to app,
 * which places it under /app/. The live-broadcast getters use getPolyLiveUrl, which places it
 * under /Live/LiveApp instead. Nothing is cached: each call reads host anew, so setHost redirects
 * every URL built afterwards.
 */
package com.evberio.clm.service.protocol;

/**
 * 接口地址管理。每个地址 = 服务器地址(host) + 路径；路径由方法名去掉开头的 "get" 和结尾的 "Url"，
 * 首字母小写，前面加 "/app/"。
 */
public class RequestUrlManager {

    /**
     * 正式服务器地址，PolyInfoImp 以此判断是否正式环境
     */
    private static final String RELEASE_HOST = "https://api.service.example:63001";

    /**
     * Starts as the release host and is the only state in this class; all getters read it at call
     * time.
     */
    private static String host = RELEASE_HOST;

    /**
     * The value is not checked: a host ending in a slash gives a double slash before app, because
     * app adds its own. URL strings built earlier keep the old host.
     */
    public static void setHost(String newHost) {
        host = newHost;
    }

    /**
     * Puts a slash on each side of app, so path must not start with one: app("feedback") gives
     * host + "/app/feedback".
     */
    private static String app(String path) {
        return host + "/app/" + path;
    }

    /**
     * 登录，带查询串，调用方以 "&" 追加参数
     */
    public static String getLoginUrl() {
        return app("login?client=android");
    }

    /**
     * Appends path unchanged, so it must start with a slash: "/channelIdList" gives host +
     * "/Live/LiveApp/channelIdList".
     */
    public static String getPolyLiveUrl(String path) {
        return host + "/Live/LiveApp" + path;
    }

    public static String polyLiveChannelIdList() {
        return getPolyLiveUrl("/channelIdList");
    }

    public static String polyLiveChannelInfoList() {
        return getPolyLiveUrl("/channelInfoList");
    }

    // 考试
    public static String getStartExamUrl() {
        return app("startExam");
    }

    public static String getResetExamUrl() {
        return app("resetExam");
    }

    public static String getCommitAnswerUrl() {
        return app("commitAnswer");
    }

    public static String getCommitMarkingUrl() {
        return app("commitMarking");
    }

    public static String getSaveExamUrl() {
        return app("saveExam");
    }

    public static String getExamDetailsUrl() {
        return app("examDetails");
    }

    // 课程学习
    public static String getFinishCoursePlayUrl() {
        return app("finishCoursePlay");
    }

    public static String getPlayTrackingInitUrl() {
        return app("playTrackingInit");
    }

    public static String getPlayUrl() {
        return app("play");
    }

    public static String getCreateHistoryUrl() {
        return app("createHistory");
    }

    public static String getAddCourseUrl() {
        return app("addCourse");
    }

    /**
     * Several getters here drop the get prefix or the Url suffix. The URL comes only from the
     * literal passed to app, never from the method name, so renaming a method changes nothing in
     * the request.
     */
    public static String courseGiveALike() {
        return app("courseGiveALike");
    }

    public static String getCourseGiveALikeState() {
        return app("courseGiveALikeState");
    }

    public static String getTopCourseSort() {
        return app("topCourseSort");
    }

    public static String getLatestCourseListUrl() {
        return app("latestCourseList");
    }

    public static String deleteSelfStudyCourse() {
        return app("deleteSelfStudyCourse");
    }

    public static String deleteSelfStudyPlan() {
        return app("deleteSelfStudyPlan");
    }

    // 用户
    public static String sumbitPersonPortraitInfoUrl() {
        // The path is sent exactly as spelled in this literal.
        return app("sumbitPersonPortraitInfo");
    }

    public static String userAuthority() {
        return app("userAuthority");
    }

    public static String getUploadFileUrl() {
        return app("uploadFile");
    }

    public static String getUserPackageUrl() {
        return app("userPackage");
    }

    public static String getFeedbackUrl() {
        return app("feedback");
    }

    public static String getBrowseRecordUrl() {
        return app("browseRecord");
    }

    public static String getCheckVersionUrl() {
        return app("checkVersion");
    }

    // 学习地图
    public static String getLearnMapList() {
        return app("learnMapList");
    }

    public static String getLearnMapDetails() {
        return app("learnMapDetails");
    }

    // 我的
    public static String getScoreRankUrl() {
        return app("scoreRank");
    }

    public static String getCreditsRankUrl() {
        return app("creditsRank");
    }

    public static String getSchoolRankUrl() {
        return app("schoolRank");
    }

    public static String getSignInStateUrl() {
        return app("signInState");
    }

    public static String signInUrl() {
        return app("signIn");
    }

    // 首页
    public static String homeFunctionSettingUrl() {
        return app("homeFunctionSetting");
    }

    public static String getHomeBannerUrl() {
        return app("homeBanner");
    }

    public static String getRecommendedCourseUrl() {
        return app("recommendedCourse");
    }

    public static String getHomeCourseCount() {
        return app("homeCourseCount");
    }

    // 课程 (CourseBizImpl)
    public static String getCourseTestQuestionListUrl() {
        return app("courseTestQuestionList");
    }

    public static String getCoursePlanDetailUrl() {
        return app("coursePlanDetail");
    }

    public static String getInsideCourseListUrl() {
        return app("insideCourseList");
    }

    public static String getPublicCourseListUrl() {
        return app("publicCourseList");
    }

    public static String getCourseCategoryDetailUrl() {
        return app("courseCategoryDetail");
    }

    public static String getCourseListUrl() {
        return app("courseList");
    }

    public static String getSearchCourseUrl() {
        return app("searchCourse");
    }

    public static String getCourseDetailUrl() {
        return app("courseDetail");
    }

    public static String getStudyTogetherUrl() {
        return app("studyTogether");
    }

    public static String getChapterListUrl() {
        return app("chapterList");
    }

    public static String getInsideCourseCategoryUrl() {
        return app("insideCourseCategory");
    }

    public static String getPublicFirstLevelCategoryUrl() {
        return app("publicFirstLevelCategory");
    }

    public static String getPlanCategoriesUrl() {
        return app("planCategories");
    }

    public static String getSecondLevelCategoryUrl() {
        return app("secondLevelCategory");
    }

    public static String getPushDiscussUrl() {
        return app("pushDiscuss");
    }

    public static String getDiscussListUrl() {
        return app("discussList");
    }

    // 消息数量（ClmMainActivity.getMessageNumber）
    public static String getMessageNumberUrl() {
        return app("messageNumber");
    }

    // 在线客服（NavigationUtils.startServiceActivity）
    public static String getOnlineServiceUrl() {
        return app("onlineService");
    }

    // 学习地图的阶段、学习任务、自学、学习项目、学习记录
    public static String getLearnMapUrl() {
        return app("learnMap");
    }

    public static String getLearnTaskListUrl() {
        return app("learnTaskList");
    }

    public static String getSelfStudyListUrl() {
        return app("selfStudyList");
    }

    public static String getLearnProjectListUrl() {
        return app("learnProjectList");
    }

    public static String getLearnRecordListUrl() {
        return app("learnRecordList");
    }

    // 课程分类页的子分类（CourseSubCategoryFragment）
    public static String getCourseSubCategoryUrl() {
        return app("courseSubCategory");
    }

    // more getters above
}
