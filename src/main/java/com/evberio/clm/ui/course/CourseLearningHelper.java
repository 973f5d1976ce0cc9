/*
 * Tracks a learner's play of course chapters and reports it through CourseTrackBiz. Most methods
 * reload the shared mPlayerRecord with getPlayRecord for the course, a chapter id and the origin
 * type. They then change its status, progress and session time and either hand it to the business
 * layer or post it to the finish URL. createPlayRecord with a callback starts a study timer, and
 * updateCourseProgress or updateFinishCourseState stop it and store the elapsed time, so the
 * session time is counted from the last create. finishCourseTest works on whatever record is
 * current, set by an earlier call or by setPlayerRecord.
 */
package com.evberio.clm.ui.course;

import android.content.Context;

import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.protocol.DefaultResponseCallback;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.resource.biz.CourseBiz;
import com.evberio.clm.service.resource.biz.CourseBizImpl;
import com.evberio.clm.service.resource.biz.CourseTrackBiz;
import com.evberio.clm.service.resource.biz.CourseTrackBizImpl;
import com.evberio.clm.service.resource.entity.ChapterBean;
import com.evberio.clm.service.resource.entity.PlayRecordBean;
import com.evberio.clm.service.statistics.BrowseRecordHelp;
import com.evberio.clm.ui.video.fragment.VideoPlayFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程播放学习辅助类.
 */
public final class CourseLearningHelper {
    //是否通过测验 合格，满足80分
    private static final int PASS_MARK = 80;
    private CourseTrackBiz mCourseTrackBiz;
    private CourseBiz mCourseBiz;
    /**
     * Set only between startPlayCountTime and stopPlayCountTime; null means no time is being
     * counted.
     */
    private PlayCountTimeThread mPlayCountTimeThread;
    /**
     * The course identity fields are fixed for each helper and serve as the lookup key and record
     * fields for every chapter of this course.
     */
    private long mCourseId;
    private String mOriginType;
    private String mCourseType;
    private String mSource;

    /**
     * May be null; in that case the duration sent with updates is 0.
     */
    private VideoPlayFragment videoPlayFragment;

    //当前的播放记录
    private PlayRecordBean mPlayerRecord;

    /**
     * Both business objects are shared singletons; the helper itself keeps only the course
     * identity and the fragment.
     */
    public CourseLearningHelper(long courseId, String originType, String courseType, String source, VideoPlayFragment videoPlayFragment) {
        mCourseTrackBiz = CourseTrackBizImpl.getInstance();
        mCourseBiz = CourseBizImpl.getInstance();
        this.mCourseId = courseId;
        this.mOriginType = originType;
        this.mCourseType = courseType;
        this.mSource = source;
        this.videoPlayFragment = videoPlayFragment;

    }

    /**
     * 创建播放记录，
     * 开启计时器，记录播放时间
     */
    public void createPlayRecord(ChapterBean chapter, String lessonMode, ResponseCallback<String> callback) {
        // A null chapter does nothing: no record, no request and no timer.
        if (chapter != null) {
                createPlayRecord(chapter, lessonMode);
                mCourseTrackBiz.createPlayRecord(mPlayerRecord, lessonMode, callback);
                // Started after the create request is sent. If a timer is already running, it
                // keeps counting from its first start.
                startPlayCountTime();
        }
    }

    /**
     * Loads the stored record for this chapter into mPlayerRecord and fills its fields without
     * sending anything.
     */
    public void createPlayRecord(ChapterBean chapter, String lessonMode) {
        mPlayerRecord = mCourseTrackBiz.getPlayRecord(mCourseId, chapter.getId(), mOriginType);
        String status = chapter.getLessonStatus();
        mPlayerRecord.setCrsType(mCourseType);
        mPlayerRecord.setSource(mSource);
        mPlayerRecord.setContentType(chapter.getContentType());
        mPlayerRecord.setLessonMode(lessonMode);
        // Any status other than "completed", null included, becomes "incomplete". The result is
        // written back to the chapter so that both agree.
        status = ("completed".equals(status)) ? "completed" : "incomplete";
        mPlayerRecord.setLessonStatus(status);
        chapter.setLessonStatus(status);
    }

    /**
     * 根据播放时间等.更新课程播放进度.
     *
     * @param chapter 课程详情
     */
    public void updateCourseProgress(ChapterBean chapter, int position, int totalPisition, boolean isFinish, String lessonMode, ResponseCallback<Void> callback) {
        mPlayerRecord = mCourseTrackBiz.getPlayRecord(mCourseId, chapter.getId(), mOriginType);
        if (mPlayerRecord != null) {
            // Stopping the timer gives the session time for this update and clears the timer.
            // Without a running timer the time is 0.
            int time = stopPlayCountTime();
            // A record with no attempt id of its own takes the shared CourseTrackBizImpl.attempId.
            if (mPlayerRecord.getAttempId() == null) {
                mPlayerRecord.setAttempId(CourseTrackBizImpl.attempId);
            }
            mPlayerRecord.setLessonStatus(chapter.getLessonStatus());
            mPlayerRecord.setSyncServer(chapter.getHasSync());
            mPlayerRecord.setSessionTime(time);
            mPlayerRecord.setLessonProgress(position);
            mPlayerRecord.setLessonLocation(totalPisition);
            // isFinish overrides the chapter's status on both the record and the chapter.
            if (isFinish) {
                mPlayerRecord.setLessonStatus("completed");
                chapter.setLessonStatus("completed");
            }
            // The duration from the fragment is divided by 1000 before it is passed along.
            mCourseTrackBiz.updateCoursePlay(mPlayerRecord, videoPlayFragment != null ? videoPlayFragment.getDuration() / 1000 : 0, lessonMode, callback);
        }
    }

    /**
     * 提交完成课程章节的参数
     *
     * @param context
     * @param chapter
     * @param mode
     * @param singleTotal
     * @param callback
     */
    public void commintPlayFinishCourse(Context context, ChapterBean chapter, String mode, int singleTotal, HttpRequestListener callback) {
        // Reloads mPlayerRecord and marks it completed. The params below read that record; a
        // chapter without a stored record gets a fresh one from getPlayRecord.
        updateFinishCourseState(chapter, singleTotal);
        Map<String, Object> params = new HashMap<String, Object>();
        // Every value comes from the record just updated, so lessonProgress is 100 and
        // lessonLocation is singleTotal / 1000.
        params.put("resourceId", mPlayerRecord.getResourceId());
        params.put("crsSource", mPlayerRecord.getCrsSource());
        params.put("crsType", mPlayerRecord.getCrsType());
        params.put("source", mPlayerRecord.getSource());
        params.put("chapterId", mPlayerRecord.getChapterId());
        if (mPlayerRecord.getAttempId() == null) {
            params.put("attempId", CourseTrackBizImpl.attempId);
        } else {
            params.put("attempId", mPlayerRecord.getAttempId());
        }
        params.put("sessionTime", mPlayerRecord.getSessionTime());
        params.put("lessonProgress", mPlayerRecord.getLessonProgress());
        params.put("lessonLocation", mPlayerRecord.getLessonLocation());
        params.put("scoreRaw", mPlayerRecord.getScoreRaw());
        // The status is always sent as completed. videoTime repeats lessonLocation as text, so a
        // singleTotal of 125000 sends "125".
        params.put("lessonStatus", "completed");
        params.put("lessonMode", mode);
        params.put("videoTime", mPlayerRecord.getLessonLocation() + "");

        // Posts to the finish URL; the response is parsed as BaseBean and reported to the caller's
        // listener.
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "",
                false, RequestUrlManager.getFinishCoursePlayUrl(), BaseBean.class,
                params, callback);
    }

    /**
     * 更新课程状态 为 完成状态（记录播放进度）
     *
     * @param chapter
     * @param singleTotal
     */
    public void updateFinishCourseState(ChapterBean chapter, int singleTotal) {
        // Nothing happens when no record comes back.
        mPlayerRecord = mCourseTrackBiz.getPlayRecord(mCourseId, chapter.getId(), mOriginType);
        if (mPlayerRecord != null) {
            int time = stopPlayCountTime();
            // The chapter's status is copied and then replaced by completed, so here the record
            // always ends up completed.
            mPlayerRecord.setLessonStatus(chapter.getLessonStatus());
            mPlayerRecord.setSyncServer(chapter.getHasSync());
            mPlayerRecord.setSessionTime(time);
            mPlayerRecord.setLessonProgress(100);
            // singleTotal is divided by 1000, so 90500 gives 90.
            mPlayerRecord.setLessonLocation(singleTotal / 1000);
            mPlayerRecord.setLessonStatus("completed");
            chapter.setLessonStatus("completed");
            // Only passes the record to the business layer; nothing is posted from here.
            mCourseTrackBiz.updaterChateState(mPlayerRecord);
        }
    }

    /**
     * 课程提交上次完成状态的课程章节
     *
     * @param chateId
     */
    public void commitChateFinish(long chateId) {
        // Replaces mPlayerRecord with the record of the given chapter before handing it on.
        mPlayerRecord = mCourseTrackBiz.getPlayRecord(mCourseId, chateId, mOriginType);
        mCourseTrackBiz.commitChateFinish(mPlayerRecord);
    }

    /**
     * 更新测验状态
     *
     * @param chapter
     */
    public void finishCourseTest(ChapterBean chapter, int score, int studyTime, String lessonMode, ResponseCallback<Void> callback) {
        // Uses the current record without reloading it. When no record is set, the test result is
        // dropped.
        if (mPlayerRecord != null) {
            mPlayerRecord.setLessonStatus(chapter.getLessonStatus());
            // A score of 80 completes the chapter; 79 keeps the status copied from it.
            if (score >= PASS_MARK) {
                mPlayerRecord.setLessonStatus("completed");
                chapter.setLessonStatus("completed");
            }
            mPlayerRecord.setScoreRaw(score);
            mPlayerRecord.setSessionTime(studyTime);
            mCourseTrackBiz.updateCoursePlay(mPlayerRecord, videoPlayFragment != null ? videoPlayFragment.getDuration() / 1000 : 0, lessonMode, callback);
            // Written back so that the chapter matches the record.
            chapter.setLessonStatus(mPlayerRecord.getLessonStatus());
        }
    }

    /**
     * 创建播放记录成功后将该章节标记为完成
     */
    public void finishToolType(ChapterBean chapter, final String lessonMode, final ResponseCallback<Void> callback) {
        // A local record kept apart from mPlayerRecord, and final so the callback can reach it.
        final PlayRecordBean playRecordBean = mCourseTrackBiz.getPlayRecord(mCourseId, chapter.getId(), mOriginType);
        playRecordBean.setContentType(chapter.getContentType());
        mCourseTrackBiz.createPlayRecord(playRecordBean, lessonMode, new DefaultResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Marked completed only after the create request succeeds, then sent as an update
                // with the caller's callback. If the create fails, no update is sent from here.
                playRecordBean.setLessonStatus("completed");
                mCourseTrackBiz.updateCoursePlay(playRecordBean, videoPlayFragment != null ? videoPlayFragment.getDuration() / 1000 : 0, lessonMode, callback);
            }
        });

    }

    /**
     * 开启统计学习记时器.
     */
    private void startPlayCountTime() {
        // Only a missing timer is created, so a second create keeps the first start time.
        if (mPlayCountTimeThread == null) {
            mPlayCountTimeThread = new PlayCountTimeThread();
            mPlayCountTimeThread.startCountTime();
        }
    }

    /**
     * 终止统计学习记时器
     *
     * @return 统计的学习时间
     */
    private int stopPlayCountTime() {
        int time = 0;
        if (mPlayCountTimeThread != null) {
            time = mPlayCountTimeThread.stopCountTime();
        }
        // Cleared even when no timer existed, so the next start builds a fresh one.
        mPlayCountTimeThread = null;
        return time;
    }

    /**
     * 获取当前的播放记录
     *
     * @return
     */
    public PlayRecordBean getPlayRecord() {
        return mPlayerRecord;
    }

    /**
     * 设置当前的播放记录
     *
     * @param playRecord
     */
    public void setPlayerRecord(PlayRecordBean playRecord) {
        // Lets the caller supply the record that finishCourseTest updates.
        mPlayerRecord = playRecord;
    }

    /**
     * 创建足迹信息
     */
    private void createHistory() {
        mCourseBiz.createHistory(mCourseId, mOriginType, mSource, null);
    }

    /**
     * 记录浏览记录并创建足迹.
     */
    public void recordBrowseHistory() {
        // Records the browse with type "C" and the course id as text, then creates the history
        // entry with no callback.
        BrowseRecordHelp.getInstance().recordResourceBrowse(String.valueOf(mCourseId), "C", mOriginType);
        createHistory();
    }
}
