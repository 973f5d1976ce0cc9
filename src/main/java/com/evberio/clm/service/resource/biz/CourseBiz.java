/*
 * Declares the course operations the app performs: listing, searching and categorising courses;
 * reading details, chapters and test questions; recording history; and posting or listing
 * discussions. Most results arrive through ResponseCallback, paged lists through
 * PageConverter.PageResponseCallback, and test questions through the network library's Callback.
 * getSyncCourseDetail instead returns its CourseBean directly, and updateLocalChapterStatus
 * reports nothing back.
 */
package com.evberio.clm.service.resource.biz;

import com.evberio.clm.service.protocol.ResponseCallback;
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
import com.evberio.networklib.Callback;

import java.util.List;

public interface CourseBiz {
    /**
     * A Void callback signals only success or failure and carries no payload.
     */
    void addCourse(CourseBean bean, ResponseCallback<Void> callback);

    void getLatestCourseList(int pageNo, int pageSize,
                             PageConverter.PageResponseCallback<CourseBean> callback);

    void getCourseTestQuestionList(String testId, Callback<List<QuestionBean>> callback);

    void getCoursePlanDetail(long id, String userId, ResponseCallback<PlaneDetailBean> callback);

    void createHistory(long courseId, String originType, String source, ResponseCallback<Void> callback);

    /**
     * The inside and public listings take the same parameters: page position, a category id, a
     * search key and the onlyLocal flag.
     */
    void getInsideCourseList(int pageNo, int pageSize, long categoryId, String key, boolean onlyLocal,
                             PageConverter.PageResponseCallback<CourseBean> callback);

    void getPublicCourseList(int pageNo, int pageSize, long categoryId, String key, boolean onlyLocal,
                             PageConverter.PageResponseCallback<CourseBean> callback);

    /**
     * Takes several category ids in one call and returns a single list of detail beans.
     */
    void getCourseCategoryDetail(Long[] ids, ResponseCallback<List<CourseCategoryDetailBean>> callback);

    /**
     * Unlike the other listings, categoryId here is a String, and a separate long typeId is also
     * passed.
     */
    void getCourseList(String categoryId, int pageNo, int pageSize, long typeId, String key, boolean onlyLocal,
                       PageConverter.PageResponseCallback<CourseBean> callback);

    void getCourseByKey(int pageNo, int pageSize, String key,
                        PageConverter.PageResponseCallback<CourseBean> callback);

    void getCourseDetail(long id, String userId, ResponseCallback<CourseBean> callback);

    void getCourseWithStudyTogether(ResponseCallback<List<MicroVideoBean>> callback);

    void getChapterList(long id, final String userId, boolean fromLocal, ResponseCallback<List<ChapterBean>> callback);

    void getInsideCourseCategoryList(long userId, ResponseCallback<List<CategoryBean>> callback);

    void getPublicLearnFirstLevel(long userId, ResponseCallback<List<PublicCategoryBean>> bizCallback);

    void getPlanCategories(ResponseCallback<List<CourseCategoryBean>> bizCallback);

    void getSecondLevelCategory(String firstLevelId, ResponseCallback<List<CategoryBean>> callback);

    /**
     * The result comes back as the return value rather than through a callback, so the caller
     * waits until the call finishes.
     */
    CourseBean getSyncCourseDetail(long courseId, String userId);

    /**
     * The text content and an int score are posted together for the course with this id.
     */
    void pushDiscuss(long id, String content, int score, String userId, ResponseCallback<Void> callback);

    void getDiscussList(int pageNo, int pageSize, long courseId, String userId,
                        PageConverter.PageResponseCallback<DiscussOneBean> callback);

    /**
     * Returns nothing and takes no callback, so callers get no signal of success or failure.
     */
    void updateLocalChapterStatus(long courseId, long chapterId, String resourceUrl, String userId);
}
