/*
 * Sends course-play tracking and course-action requests and keeps the play state these requests
 * share. createCoursePlay opens a play attempt, stores its attempt id in ATTEMP_ID and on the
 * bean, and starts the shared play timer. updateCourseLearnProgress stops that timer and sends its
 * count as the session time, along with progress, position and status under the same attempt id;
 * commitCourseExamResult reports an exam score through that method. The expected order is create
 * first and then updates, and only the first update after a create receives the timer's count.
 * Lesson mode "B" skips create's status normalisation and skips every progress upload. The other
 * methods post browse history, add-to-my-learning, like toggles, like state and exam-list
 * requests.
 */
package com.evberio.clm.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evberio.clm.bean.course.CourseExamBean;
import com.evberio.clm.bean.course.CourseGiveALikeStateDataBean;
import com.evberio.clm.bean.course.CourseLearnRecordDataBean;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.bean.course.CourseDetailDataBean;
import com.evberio.clm.service.greendao.CoursePlayBean;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.PlayCountTimeThreadUtils;
import com.evberio.clm.service.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All methods are static and share the timer and ATTEMP_ID, so calls for different courses act on
 * the same play state.
 */
public class CoursePlayHttpReuest {

    //课件播放计时器
    private static PlayCountTimeThreadUtils mPlayCountTimeThreadUtils;

    /**
     * A score of 80 passes and 79 does not, as compared with >= in commitCourseExamResult.
     */
    private static final int EXAM_PASS_SCORE = 80;

    /**
     * Attempt id from the most recent create response that had values. updateCourseLearnProgress
     * uses it when the bean has no attempt id of its own.
     */
    public static String ATTEMP_ID;

    /**
     * 功能描述:创建课程播放记录，返回本次学习的attempId
     */
    public static void createCoursePlay(final Context context,
                                        final CoursePlayBean coursePlayBean,
                                        final
                                        OnCoursePlayHttpListener
                                                httpListener) {

        // A null bean sends nothing and never calls the listener.
        if (coursePlayBean == null) {
            return;
        }

        // Status is normalised only outside lesson mode "B". Exam content keeps only "passed",
        // other content keeps only "completed"; anything else becomes "incomplete".
        if (!isReturnUpdateProgress(coursePlayBean)) {
            // 默认未学完
            if (!"passed".equals(coursePlayBean.getLessonStatus())
                    && coursePlayBean.isExamContent()) {
                coursePlayBean.setLessonStatus("incomplete");
            } else if (!coursePlayBean.isExamContent() && !"completed".equals(coursePlayBean.getLessonStatus())) {
                coursePlayBean.setLessonStatus("incomplete");
            }
        }

        // 请求参数
        Map<String, Object> mapParameter = new HashMap<>();
        // 请求课程ID
        mapParameter.put("resourceId", coursePlayBean.getCrsId());
        // 请求课程来源
        mapParameter.put("crsSource", coursePlayBean.getOriginType());
        // 请求课程类型
        mapParameter.put("crsType", coursePlayBean.getCourseType());
        // 请求来源
        mapParameter.put("source", coursePlayBean.getSource());
        // 请求章节ID
        mapParameter.put("chapterId", coursePlayBean.getId());
        // 请求课程状态
        mapParameter.put("lessonStatus", coursePlayBean.getLessonStatus());
        // 请求课程模式
        mapParameter.put("lessonMode", coursePlayBean.getLessonMode());

        // The attempt id is stored and the timer started whenever values is non-null; the
        // listener, when given, then gets the bean.
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false,
                RequestUrlManager.getPlayTrackingInitUrl(), CourseDetailDataBean.class, mapParameter,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        CourseDetailDataBean baseBean = (CourseDetailDataBean) result;
                        if (baseBean.getExecuteStatus() == 0) {
                            if (baseBean.getValues() != null) {
                                // If a timer is already running, startPlayCountTime keeps it, so a
                                // second create adds nothing new and the running count carries on.
                                ATTEMP_ID = baseBean.getValues().getAttempId();
                                coursePlayBean.setAttempId(ATTEMP_ID);
                                //开始课件播放计时器
                                startPlayCountTime();
                            }
                            // When values is null the listener still receives the bean, with its
                            // previous attempt id and no timer started.
                            if (httpListener != null) {
                                httpListener.onSuccess(coursePlayBean);
                            }
                        } else {
                            ToastUtils.showCustomToast(context, baseBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(context, message);
                    }
                });

    }

    /**
     * 功能描述: 打开最后一次学习的课程（在学-最后一个课程）/
     * param ：crsId 课程ID
     */
    public static void openLastLearnCourse(final Context context,
                                           long courseId,
                                           String originType,
                                           String soure,
                                           String lessonMode,
                                           final
                                           OnCoursePlayHttpListener
                                                   httpListener) {
        // 请求参数
        Map<String, Object> mapParameter = new HashMap<>();
        // 请求课程ID
        mapParameter.put("crsId", courseId);
        // 请求课来源
        mapParameter.put("source", soure);
        // 请求课程来源
        mapParameter.put("crsSource", originType);
        // 请求课程模式
        mapParameter.put("lessonMode", lessonMode);
        // 移动端
        mapParameter.put("driverType","M");

        // Unlike createCoursePlay, this sends the course id as crsId and marks the request as
        // mobile with driverType "M". The listener receives only the learn-record values, and
        // neither the attempt id nor the timer is touched.
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false,
                RequestUrlManager.getPlayUrl(), CourseLearnRecordDataBean.class, mapParameter,
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        CourseLearnRecordDataBean baseBean = (CourseLearnRecordDataBean) result;
                        if (baseBean.getExecuteStatus() == 0) {
                            if (httpListener != null) {
                                httpListener.onSuccess(baseBean.getValues());
                            }
                        } else {
                            ToastUtils.showCustomToast(context, baseBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(context, message);
                    }
                });

    }

    /**
     * 功能描述:上传课程学习进度
     *
     * @param isCompletion true 表示已播放完成
     */
    public static void updateCourseLearnProgress(final Context context,
                                                 int currentPosition,
                                                 int totalPosition,
                                                 boolean isCompletion,
                                                 final CoursePlayBean coursePlayBean,
                                                 final
                                                 OnCoursePlayHttpListener
                                                         httpListener) {

        // Returns before any change for a null bean or mode "B", so the bean, the request and the
        // running timer are all left as they were.
        if (isReturnUpdateProgress(coursePlayBean)) {
            return;
        }
        // Percent of the position over the duration, rounded down. For example, 45,500 ms of
        // 120,000 ms gives floor(37.9) = 37. With a total of 0, a position of 0 yields NaN and
        // casts to 0, while a positive position yields Infinity and casts to Integer.MAX_VALUE.
        int progress = (int) Math.floor(currentPosition * 100.0 / totalPosition);
        if (isCompletion) {
            progress = 100;
            // A completed play stores position 0 instead of the last reported position.
            currentPosition = 0;
        }
        // Milliseconds to whole seconds by integer division: 45,500 becomes 45.
        currentPosition = currentPosition / 1000;
        coursePlayBean.setPlayerPosition(currentPosition);
        // Marked unsynced until the server accepts this update.
        coursePlayBean.setHasSync(0);

        // 停止计时并取得本次会话时长
        int sessionTime = stopPlayCountTime();
        coursePlayBean.setSessionTime(sessionTime);

        // 进度，该字段目前用作于我的课程学习的进度。当大于100，进度条显示进度为100%
        // 完成状态，如果为100，进度为已完成，小于 100为“进行中”，0为“未开始”
        coursePlayBean.setLearnProgress(progress);

        // 当前学习到的具体地方 当前播放的时间
        coursePlayBean.setLearnPosition(currentPosition);

        // Status follows only isCompletion here and replaces any status that create or the caller
        // set.
        if (isCompletion) {
            coursePlayBean.setLessonStatus("completed");
        } else {
            coursePlayBean.setLessonStatus("incomplete");
        }


        // 请求参数
        Map<String, Object> mapParameter = new HashMap<String, Object>();
        // 请求课程ID
        mapParameter.put("resourceId", coursePlayBean.getCrsId());
        // 请求课程来源
        mapParameter.put("crsSource", coursePlayBean.getOriginType());
        // 请求课程类型
        mapParameter.put("crsType", coursePlayBean.getCourseType());
        // 请求来源
        mapParameter.put("source", coursePlayBean.getSource());
        // 请求章节ID
        mapParameter.put("chapterId", coursePlayBean.getId());
        // 请求attempID
        if (coursePlayBean.getAttempId() == null) {
            // Falls back to the id from the last create whose response had values, and sends null
            // if there has been none.
            mapParameter.put("attempId", ATTEMP_ID);
        } else {
            mapParameter.put("attempId", coursePlayBean.getAttempId());
        }
        // 会话时间
        mapParameter.put("sessionTime", coursePlayBean.getSessionTime());
        // 学习进度
        mapParameter.put("lessonProgress", coursePlayBean.getLearnProgress());
        // 该课程学习的地点
        mapParameter.put("lessonLocation", coursePlayBean.getLearnPosition());
        // 用户得分
        mapParameter.put("scoreRaw", coursePlayBean.getScoreRaw());
        // 请求课程状态
        mapParameter.put("lessonStatus", coursePlayBean.getLessonStatus());
        // 请求课程模式
        mapParameter.put("lessonMode", coursePlayBean.getLessonMode());
        // Total duration in whole seconds, sent as a string: 120,000 ms becomes "120".
        String videoTime = "";
        videoTime += totalPosition / 1000;
        mapParameter.put("videoTime", videoTime);

        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false,
                RequestUrlManager.getFinishCoursePlayUrl(), BaseBean.class, mapParameter,
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        BaseBean baseBean = (BaseBean) result;
                        if (baseBean.getExecuteStatus() == 0) {
                            // hasSync becomes 1 and the listener runs only when the server accepts
                            // the update; a rejection or a failed request leaves hasSync 0 and
                            // only shows a toast.
                            coursePlayBean.setHasSync(1);
                            if (httpListener != null) {
                                httpListener.onSuccess(coursePlayBean);
                            }

                        } else {
                            coursePlayBean.setHasSync(0);
                            ToastUtils.showCustomToast(context, baseBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        coursePlayBean.setHasSync(0);
                        ToastUtils.showCustomToast(context, message);
                    }
                });
    }

    /**
     * True for a null bean or lesson mode "B". createCoursePlay uses it to skip status
     * normalisation, and updateCourseLearnProgress uses it to send nothing.
     */
    public static boolean isReturnUpdateProgress(CoursePlayBean coursePlayBean) {
        return coursePlayBean == null ||
                "B".equals(coursePlayBean.getLessonMode());
    }

    /*************************************课件播放计时***********************************************/
    // 开始计算课件播放的时间
    private static void startPlayCountTime() {
        //计时器已存在时不重复启动
        if (mPlayCountTimeThreadUtils == null) {
            // The timer is created and started only here, and only when none is running.
            mPlayCountTimeThreadUtils = new PlayCountTimeThreadUtils();
            mPlayCountTimeThreadUtils.startCountTime();
        }
    }

    // 停止计算课件播放的时间
    private static int stopPlayCountTime() {
        // Returns 0 when no timer runs. The field is cleared in every case, so the next create
        // starts a fresh count.
        int countTime = 0;
        if (mPlayCountTimeThreadUtils != null) {
            countTime = mPlayCountTimeThreadUtils.stopCountTime();
        }
        mPlayCountTimeThreadUtils = null;
        return countTime;
    }

    /**
     * 功能描述: //课程浏览记录
     */
    public static void recordCourseBrowseHistory(Context context, long mCourseId, String mOriginType) {

        // 请求参数
        Map<String, Object> mapParameter = new HashMap<String, Object>();
        // 浏览资源ID
        mapParameter.put("resourceId", mCourseId);
        // 资源来源
        mapParameter.put("originType", mOriginType);
        // 请求课程
        mapParameter.put("resourceType", "C");
        // 请求手机端
        mapParameter.put("terminalType", "M");
        // Sent with a null listener, so the response is ignored and failures show nothing. The
        // resource type is fixed to course "C" and the terminal to mobile "M".
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false,
                RequestUrlManager.getCreateHistoryUrl(), BaseBean.class, mapParameter, null);
    }


    /**
     * 功能描述: 添加课程
     */
    public static void courseAddMySelfLearn(final Context context,
                                            long mCourseId,
                                            String mOriginType,
                                            final
                                            OnCoursePlayHttpListener
                                                    httpListener) {
        // 请求参数
        Map<String, Object> mapParameter = new HashMap<String, Object>();
        // 课程ID
        mapParameter.put("courseId", mCourseId);
        mapParameter.put("originType", mOriginType);
        // On status 0 the listener receives the BaseBean itself; otherwise only a toast is shown.
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false,
                RequestUrlManager.getAddCourseUrl(), BaseBean.class, mapParameter,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        BaseBean baseBean = (BaseBean) result;
                        if (baseBean.getExecuteStatus() == 0) {
                            if (httpListener != null) {
                                httpListener.onSuccess(baseBean);
                            }
                        } else {
                            ToastUtils.showCustomToast(context, baseBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(context, message);
                    }
                });
    }

    /**
     * 功能描述: 课程点赞/取消点赞
     */
    public static void courseLike(final Context context,
                                  long mCourseId,
                                  String mOriginType,
                                  final
                                  CourseGiveALikeStateDataBean
                                          aLikeStateDataBean) {

        // 请求参数
        Map<String, Object> mapParameter = new HashMap<String, Object>();

        // The resource type is always course "C". The action, and whether an id is sent, depends
        // on the caller's current state bean.
        mapParameter.put("resourcesType", "C");
        mapParameter.put("originType", mOriginType);
        mapParameter.put("resourcesId", mCourseId);

        // 点赞
        if ("-1".equals(aLikeStateDataBean.getValues())) {
            // "-1" in values means "not liked", so an add ("A") is sent without an id. Any other
            // value sends a cancel ("I") with the id that getCourseGiveALikeState copied in
            // or that an accepted add kept.
            mapParameter.put("recordStatus", "A");
        } else {// 取消点赞
            mapParameter.put("id", aLikeStateDataBean.getId());
            mapParameter.put("recordStatus", "I");
        }

        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false,
                RequestUrlManager.courseGiveALike(), CourseGiveALikeStateDataBean.class, mapParameter,
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        CourseGiveALikeStateDataBean bean = (CourseGiveALikeStateDataBean) result;
                        // Only an accepted response changes the caller's state bean; a rejection
                        // or a failed request leaves it as it was, so the next call repeats the
                        // same action.
                        if (bean.getExecuteStatus() == 0) {

                            // 点赞
                            if ("-1".equals(aLikeStateDataBean.getValues())) {
                                // After an add, the response values become the new record id and
                                // the state turns "1"; after a cancel it turns back to "-1". Each
                                // accepted call therefore makes the next courseLike call send the
                                // opposite action.
                                aLikeStateDataBean.setId(bean.getValues());
                                aLikeStateDataBean.setValues("1");
                                ToastUtils.showCustomToast(context, "点赞成功");
                            } else {
                                // -1取消点赞
                                aLikeStateDataBean.setValues("-1");
                                ToastUtils.showCustomToast(context, "已取消点赞");
                            }

                        } else {
                            ToastUtils.showCustomToast(context, bean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(context, message);
                    }
                });
    }

    /**
     * 功能描述:课程点赞状态获取
     */
    public static void getCourseGiveALikeState(final Context context,
                                               long mCourseId,
                                               String mOriginType,
                                               final boolean isShowDialog,
                                               final OnCoursePlayHttpListener httpListener) {

        // 请求参数
        Map<String, Object> mapParameter = new HashMap<>();

        mapParameter.put("resourcesType", "C");
        mapParameter.put("originType", mOriginType);
        mapParameter.put("resourcesId", mCourseId);

        // Showing the dialog also decides whether failures are toasted, so a silent background
        // check fails without any message.
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", isShowDialog,
                RequestUrlManager.getCourseGiveALikeState(), CourseGiveALikeStateDataBean.class, mapParameter,
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        CourseGiveALikeStateDataBean aLikeStateDataBean = (CourseGiveALikeStateDataBean) result;

                        if (aLikeStateDataBean.getExecuteStatus() == 0) {
                            // Values is copied into id, so a later cancel sends the record id
                            // returned here. For a course that is not liked the copy is "-1",
                            // which an add does not send.
                            aLikeStateDataBean.setId(aLikeStateDataBean.getValues());
                            if (httpListener != null) {
                                httpListener.onSuccess(aLikeStateDataBean);
                            }
                        } else {
                            if (isShowDialog) {
                                ToastUtils.showFailToast(context, aLikeStateDataBean.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (isShowDialog) {
                            ToastUtils.showFailToast(context, message);
                        }
                    }
                });
    }

    /**
     * 功能描述:获取课程考试试卷列表
     */

    public static void getCourseExamList(final Context context,
                                         final String requestUrl,
                                         final
                                         OnCoursePlayHttpListener
                                                 httpListener) {

        // A GET whose raw string result is parsed by Gson into a List of CourseExamBean before it
        // reaches the listener. On a failed request the listener receives null after the toast.
        HttpAsyncTaskRequest.getInstance().onGetListParam(context, "加载试卷中...", true,
                requestUrl, null,
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {

                        if (httpListener != null) {
                            httpListener.onSuccess(new Gson().fromJson((String) result,
                                    new TypeToken<List<CourseExamBean>>() {
                                    }.getType()));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(context, message);
                        if (httpListener != null) {
                            httpListener.onSuccess(null);
                        }
                    }
                });
    }


    /**
     * 功能描述:提交考试成绩
     */
    public static void commitCourseExamResult(final Context context,
                                              final CoursePlayBean coursePlayBean,
                                              final
                                              OnCoursePlayHttpListener
                                                      httpListener) {

        // For example, a score of 85 sets "completed" and reports with progress 100 and position
        // 0. A score of 79 reports position 0 over total 0, which gives progress 0 and status
        // "incomplete". Both send videoTime "0", and in mode "B" nothing is sent.
        boolean isCompletion = false;
        //如果分数大于等于80分则算作是通过考试
        if (coursePlayBean.getScoreRaw() >= EXAM_PASS_SCORE) {
            coursePlayBean.setLessonStatus("completed");
            isCompletion = true;
        }
        updateCourseLearnProgress(context, 0, 0, isCompletion, coursePlayBean, httpListener);
    }


    /**
     * The listener receives a different type depending on the method: the play bean, learn-record
     * values, a BaseBean, a like-state bean, an exam list, or null.
     */
    public interface OnCoursePlayHttpListener {
        void onSuccess(Object object);
    }
}
