/*
 * Exercises the course play requests for one seeded user and course, checking both what each
 * listener receives and what the backend stored. The seeded server state is held as a JsonObject,
 * and play records are read from it by the attempt id that creation sets on the bean. Each request
 * reports through got::add, and await waits for exactly one new entry, so calls are awaited one at
 * a time to keep the entries in order. The tests cover record creation, progress and exam
 * reporting, the mode that sends nothing, browse history, adding a course, exam lists and likes.
 */
package com.evberio.clm.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.evberio.clm.TestSupport;
import com.evberio.clm.bean.course.CourseGiveALikeStateDataBean;
import com.evberio.clm.service.greendao.CoursePlayBean;
import com.evberio.clm.service.user.LoginUserUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** As user lisi, on course 2002 (chapter 200201 video, 200202 exam). */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayHttpReuestTest {

    /**
     * Holds every listener result in the order it arrived; await indexes into it by the size taken
     * before its call.
     */
    private final List<Object> got = new ArrayList<>();
    private Context ctx;
    /**
     * The live seeded state of the backend, read after a request to see what the server recorded.
     */
    private JsonObject server;

    @Before
    public void setUp() {
        server = TestSupport.backend().seed("course");
        ctx = RuntimeEnvironment.getApplication();
        LoginUserUtils.saveToken(ctx, "tk-lisi-10002");
    }

    /**
     * Notes the list size, runs the call and idles until one more result arrives, then returns
     * that result. A call whose listener never fires makes the wait fail.
     */
    private Object await(Runnable call) {
        int n = got.size();
        call.run();
        TestSupport.idleUntil(() -> got.size() > n, "the listener");
        return got.get(n);
    }

    /**
     * Builds a play bean for course 2002 with the given chapter, content type and status. It then
     * creates the record on the server and returns the bean with the attempt id the create step
     * filled in.
     */
    private CoursePlayBean created(long chapterId, String contentType, String status) {
        CoursePlayBean b = new CoursePlayBean();
        b.setCrsId(2002);
        b.setId(chapterId);
        b.setOriginType("1");
        b.setSource("C");
        b.setLessonMode("N");
        b.setContentType(contentType);
        b.setLessonStatus(status);
        await(() -> CoursePlayHttpReuest.createCoursePlay(ctx, b, got::add));
        return b;
    }

    private JsonObject record(CoursePlayBean b) {
        return server.getAsJsonObject("playRecords").getAsJsonObject(b.getAttempId());
    }

    @Test
    public void createKeepsAttemptIdAndPassedOnlyForExams() {
        CoursePlayBean exam = created(200202, CoursePlayBean.CONTENT_TYPE_EXAM, "passed");
        // An exam takes the fixed attempt id and keeps the passed status. A video gets a different
        // id and is stored as incomplete even though passed was requested.
        assertEquals(CoursePlayHttpReuest.ATTEMP_ID, exam.getAttempId());
        assertEquals("passed", record(exam).get("lessonStatus").getAsString());
        CoursePlayBean video = created(200201, "video", "passed");
        assertNotEquals(exam.getAttempId(), video.getAttempId());
        assertEquals("incomplete", record(video).get("lessonStatus").getAsString());

        // Opening the last learned course afterwards is expected to report the video chapter, the
        // one created last.
        Map<?, ?> last = (Map<?, ?>) await(() -> CoursePlayHttpReuest.openLastLearnCourse(ctx, 2002, "1", "C", "N", got::add));
        assertEquals("200201", last.get("chapterId"));
    }

    @Test
    public void progressIsPercentAndSecondsUntilCompletion() {
        CoursePlayBean b = created(200201, "video", null);
        // At 30500 ms of 120000 ms, progress is 30500 * 100 / 120000 truncated to 25, the location
        // is whole seconds (30), and the video time is sent as the string 120. The bean is also
        // marked as synced.
        await(() -> CoursePlayHttpReuest.updateCourseLearnProgress(ctx, 30500, 120000, false, b, got::add));
        JsonObject r = record(b);
        assertEquals(25, r.get("lessonProgress").getAsInt());
        assertEquals(30, r.get("lessonLocation").getAsInt());
        assertEquals("120", r.get("videoTime").getAsString());
        assertEquals("incomplete", r.get("lessonStatus").getAsString());
        assertEquals(1, b.getHasSync());

        // Passing true as the completion flag sends 100 percent, location 0 and completed,
        // although 90000 of 120000 ms is only 75 percent.
        await(() -> CoursePlayHttpReuest.updateCourseLearnProgress(ctx, 90000, 120000, true, b, got::add));
        assertEquals(100, record(b).get("lessonProgress").getAsInt());
        assertEquals(0, record(b).get("lessonLocation").getAsInt());
        assertEquals("completed", record(b).get("lessonStatus").getAsString());
    }

    @Test
    public void examResultCompletesFrom80() {
        CoursePlayBean pass = created(200202, CoursePlayBean.CONTENT_TYPE_EXAM, null);
        // A raw score of 80 completes the exam, while 79 below leaves it incomplete with progress
        // 0, so 80 is the lowest passing score.
        pass.setScoreRaw(80);
        await(() -> CoursePlayHttpReuest.commitCourseExamResult(ctx, pass, got::add));
        assertEquals("completed", record(pass).get("lessonStatus").getAsString());
        assertEquals(80, record(pass).get("scoreRaw").getAsInt());

        CoursePlayBean fail = created(200202, CoursePlayBean.CONTENT_TYPE_EXAM, null);
        fail.setScoreRaw(79);
        await(() -> CoursePlayHttpReuest.commitCourseExamResult(ctx, fail, got::add));
        assertEquals("incomplete", record(fail).get("lessonStatus").getAsString());
        assertEquals(0, record(fail).get("lessonProgress").getAsInt());
    }

    @Test
    public void lessonModeBSendsNothing() {
        CoursePlayBean b = created(200201, "video", null);
        b.setLessonMode("B");
        // This call is not awaited, because no request and no listener call are expected in lesson
        // mode B; the bean's progress and sync flag stay 0.
        CoursePlayHttpReuest.updateCourseLearnProgress(ctx, 60000, 120000, true, b, got::add);
        assertEquals(0, b.getLearnProgress());
        assertEquals(0, b.getHasSync());
    }

    @Test
    public void browseAddAndExamList() {
        // Browse history has no listener, so the test waits for the server's history map to gain
        // an entry keyed by the user.
        CoursePlayHttpReuest.recordCourseBrowseHistory(ctx, 2002, "1");
        TestSupport.idleUntil(() -> server.getAsJsonObject("histories").has("lisi"), "the history");
        assertEquals("2002", server.getAsJsonObject("histories").getAsJsonArray("lisi").get(0)
                .getAsJsonObject().get("resourceId").getAsString());

        await(() -> CoursePlayHttpReuest.courseAddMySelfLearn(ctx, 2002, "1", got::add));
        // The second add is checked through its toast rather than through await.
        CoursePlayHttpReuest.courseAddMySelfLearn(ctx, 2002, "1", got::add);
        TestSupport.idleUntil(() -> "课程已添加".equals(ShadowToast.getTextOfLatestToast()), "the second add refused");

        List<?> exams = (List<?>) await(() -> CoursePlayHttpReuest.getCourseExamList(ctx,
                TestSupport.backend().url("/app/courseExamList?courseId=2002"), got::add));
        assertEquals(2, exams.size());
    }

    @Test
    public void likeThenUnlikeOnOneBeanChangesTheState() {
        // The same state bean goes to both like calls. Each call flips its value, from -1 to 1 and
        // back, and a fresh state request confirms the server agrees.
        CourseGiveALikeStateDataBean state = likeState();
        assertEquals("-1", state.getValues());
        CoursePlayHttpReuest.courseLike(ctx, 2002, "1", state);
        TestSupport.idleUntil(() -> "1".equals(state.getValues()), "the like");
        assertNotEquals("-1", likeState().getValues());

        CoursePlayHttpReuest.courseLike(ctx, 2002, "1", state);
        TestSupport.idleUntil(() -> "-1".equals(state.getValues()), "the cancel");
        assertEquals("-1", likeState().getValues());
    }

    /**
     * Asks the server for the current like state and returns the new bean passed to the listener.
     */
    private CourseGiveALikeStateDataBean likeState() {
        return (CourseGiveALikeStateDataBean) await(() ->
                CoursePlayHttpReuest.getCourseGiveALikeState(ctx, 2002, "1", false, got::add));
    }
}
