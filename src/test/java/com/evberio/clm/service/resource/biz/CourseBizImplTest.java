/*
 * Runs the course service against the backend: paged and search lists, course detail fetched both
 * by callback and by a blocking call, and the local mode. In local mode the same list and chapter
 * calls answer only from what earlier remote calls kept on the device. A page callback type joins
 * the blocking Reply with the paging callback so one helper can drive every list method.
 */
package com.evberio.clm.service.resource.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evberio.clm.TestSupport;
import com.evberio.clm.TestSupport.Reply;
import com.evberio.clm.service.protocol.converter.PageConverter;
import com.evberio.clm.service.resource.entity.ChapterBean;
import com.evberio.clm.service.resource.entity.CourseBean;
import com.evberio.clm.service.user.LoginUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/** As user lisi; the catalogue holds courses 2001..2009, 2005 the only public one (originType 2). */
@RunWith(RobolectricTestRunner.class)
public class CourseBizImplTest {

    /**
     * The service is a shared instance.
     */
    private final CourseBiz biz = CourseBizImpl.getInstance();

    /**
     * Satisfies both the paging callback the list methods need and the blocking Reply the test
     * waits on.
     */
    static class Page extends Reply<List<CourseBean>> implements PageConverter.PageResponseCallback<CourseBean> {
    }

    @Before
    public void setUp() {
        TestSupport.backend();
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-lisi-10002");
    }

    /**
     * Hands a new page callback to the call and blocks until it returns that page's courses.
     */
    private List<CourseBean> page(Consumer<Page> call) {
        Page page = new Page();
        call.accept(page);
        return page.await();
    }

    @Test
    public void pagedListsFilterAndPage() {
        // Page 2 with a page size of 3 gives a full page of three inside courses, each with
        // originType "1".
        List<CourseBean> inside = page(p -> biz.getInsideCourseList(2, 3, 0, null, false, p));
        assertEquals(3, inside.size());
        assertEquals("1", inside.get(0).getOriginType());
        // Searching for the given key in a page of 10 matches two courses. The latest list fills
        // its page of 5.
        List<CourseBean> found = page(p -> biz.getCourseByKey(1, 10, "险", p));
        assertEquals(2, found.size());
        assertEquals(5, page(p -> biz.getLatestCourseList(1, 5, p)).size());
    }

    @Test
    public void detailsAsyncAndBlocking() throws Exception {
        Reply<CourseBean> detail = new Reply<>();
        biz.getCourseDetail(2003, "10002", detail);
        assertEquals("新任主管必修课", detail.await().getName());
        // The blocking detail call runs on its own thread and returns the course directly instead
        // of through a callback.
        assertEquals(2002, Executors.newSingleThreadExecutor()
                .submit(() -> biz.getSyncCourseDetail(2002, "10002")).get().getId());
        // An id outside the catalogue gives null rather than an error.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> biz.getSyncCourseDetail(1, "10002")).get());
    }

    @Test
    public void localCallsServeWhatWasKept() {
        // With the local flag set and nothing fetched yet, the public list is empty.
        assertTrue(page(p -> biz.getPublicCourseList(1, 10, 0, null, true, p)).isEmpty());
        Reply<CourseBean> detail = new Reply<>();
        biz.getCourseDetail(2003, "10002", detail);
        detail.await();
        // Fetching course 2003's detail keeps it on the device. The local list searched by a word
        // in its name now finds it, while the local inside list is still empty.
        List<CourseBean> kept = page(p -> biz.getCourseList("0", 1, 10, 0, "主管", true, p));
        assertEquals(2003, kept.get(0).getId());
        assertTrue(page(p -> biz.getInsideCourseList(2, 10, 0, null, true, p)).isEmpty());

        Reply<List<ChapterBean>> fetched = new Reply<>();
        biz.getChapterList(2003, "10002", false, fetched);
        fetched.await();
        // After the chapters are fetched, marking chapter 200301 as stored locally records its
        // file path. The local chapter list then reports that path as the resource URL.
        biz.updateLocalChapterStatus(2003, 200301, "/sdcard/clm/200301.mp4", "10002");
        Reply<List<ChapterBean>> local = new Reply<>();
        biz.getChapterList(2003, "10002", true, local);
        List<ChapterBean> chapters = local.await();
        assertEquals(1, chapters.size());
        assertEquals("/sdcard/clm/200301.mp4", chapters.get(0).getResourceUrl());
    }
}
