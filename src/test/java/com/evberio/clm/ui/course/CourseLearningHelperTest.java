/*
 * Checks the course learning helper's tracking calls against the backend's stored state. A play
 * record is created for a chapter and its progress is updated. The record is finished either by
 * reaching the end of a video or by passing a test at a score of 80. Browsing a course leaves both
 * a browse record and a history entry. The test reads the backend's JSON directly after each call,
 * and for the finish and browse calls it waits on the main looper because no callback is passed.
 */
package com.evberio.clm.ui.course;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evberio.clm.TestSupport;
import com.evberio.clm.service.resource.biz.CourseBizImpl;
import com.evberio.clm.TestSupport.Reply;
import com.evberio.clm.service.resource.biz.CourseTrackBizImpl;
import com.evberio.clm.service.resource.entity.ChapterBean;
import com.evberio.clm.service.user.LoginUserUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** As user zhangsan, on course 2001 (chapters: 2 videos, a test, an exam). */
@RunWith(RobolectricTestRunner.class)
public class CourseLearningHelperTest {

    /**
     * The backend's course seed. Later calls change this same object, so the test can read their
     * effects here.
     */
    private JsonObject server;
    private Context ctx;
    /**
     * The helper is shared by the tests below, and each test gets a fresh instance.
     */
    private final CourseLearningHelper helper = new CourseLearningHelper(2001, "1", "V", "C", null);

    @Before
    public void setUp() {
        server = TestSupport.backend().seed("course");
        ctx = RuntimeEnvironment.getApplication();
        LoginUserUtils.saveToken(ctx, "tk-zhangsan-10001");
    }

    /**
     * Fetches the chapter list from the backend on every call, so each call returns new chapter
     * objects with the server's current status.
     */
    private ChapterBean chapter(int index) {
        Reply<List<ChapterBean>> chapters = new Reply<>();
        CourseBizImpl.getInstance().getChapterList(2001, "10001", false, chapters);
        return chapters.await().get(index);
    }

    /**
     * Creating a record must set the same attempt id in the tracking service's static field and in
     * the helper's play record. The server's record is returned under that id.
     */
    private JsonObject created(ChapterBean chapter) {
        Reply<String> created = new Reply<>();
        helper.createPlayRecord(chapter, "N", created);
        String attempId = created.await();
        assertEquals(attempId, CourseTrackBizImpl.attempId);
        assertEquals(attempId, helper.getPlayRecord().getAttempId());
        return server.getAsJsonObject("playRecords").getAsJsonObject(attempId);
    }

    @Test
    public void recordIsCreatedUpdatedAndFinished() {
        ChapterBean chapter = chapter(0);
        JsonObject record = created(chapter);
        // A new record starts incomplete both on the server and on the chapter object passed in.
        assertEquals("incomplete", record.get("lessonStatus").getAsString());
        assertEquals("incomplete", chapter.getLessonStatus());

        Reply<Void> updated = new Reply<>();
        // A progress of 40 and a location of 120 reach the server. The local play record is then
        // flagged as synced with the value 1.
        helper.updateCourseProgress(chapter, 40, 120, false, "N", updated);
        updated.await();
        assertEquals(40, record.get("lessonProgress").getAsInt());
        assertEquals(120, record.get("lessonLocation").getAsInt());
        assertEquals(1, CourseTrackBizImpl.getInstance().getPlayRecord(2001, chapter.getId(), "1").getSyncServer());

        // 95500 ms is stored as video time "95". Progress becomes 100, and a fresh fetch of the
        // chapter shows it completed.
        helper.commintPlayFinishCourse(ctx, chapter, "N", 95500, null);
        TestSupport.idleUntil(() -> record.get("lessonProgress").getAsInt() == 100, "the finish");
        assertEquals(100, record.get("lessonProgress").getAsInt());
        assertEquals("95", record.get("videoTime").getAsString());
        assertEquals("completed", chapter(0).getLessonStatus());
    }

    @Test
    public void testScoreFrom80Completes() {
        ChapterBean test = chapter(2);
        JsonObject record = created(test);
        Reply<Void> low = new Reply<>();
        // A score of 79 leaves the test incomplete but still records its session time of 30.
        helper.finishCourseTest(test, 79, 30, "N", low);
        low.await();
        assertEquals("incomplete", record.get("lessonStatus").getAsString());
        assertEquals(30, record.get("sessionTime").getAsInt());

        Reply<Void> pass = new Reply<>();
        // A score of 80 completes the record, stores 80 as the raw score and updates the chapter
        // object passed in.
        helper.finishCourseTest(test, 80, 20, "N", pass);
        pass.await();
        assertEquals("completed", record.get("lessonStatus").getAsString());
        assertEquals(80, record.get("scoreRaw").getAsInt());
        assertEquals("completed", test.getLessonStatus());
    }

    @Test
    public void browseHistoryIsRecorded() {
        // The count before the call marks where the new browse record is appended.
        int before = server.getAsJsonArray("browseRecords").size();
        // Browsing course 2003 sends one browse record and adds the course at the head of
        // zhangsan's history.
        new CourseLearningHelper(2003, "1", "V", "C", null).recordBrowseHistory();
        TestSupport.idleUntil(() -> server.getAsJsonArray("browseRecords").size() > before
                && server.getAsJsonObject("histories").has("zhangsan"), "the browse record and history");
        JsonObject browse = server.getAsJsonArray("browseRecords").get(before).getAsJsonObject();
        assertEquals("2003", browse.get("resourceId").getAsString());
        assertEquals("C", browse.get("resourceType").getAsString());
        assertEquals("2003", server.getAsJsonObject("histories").getAsJsonArray("zhangsan").get(0)
                .getAsJsonObject().get("resourceId").getAsString());
    }
}
