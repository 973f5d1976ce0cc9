/*
 * Drives the real main activity against the local test backend. A login with a seeded token is
 * saved, the activity is created, and every test first waits until the home fragment has filled
 * its head, function grid, research tiles and newest courses. Lists are read straight from their
 * quick adapters. Rows are brought into view by scrolling and idling the main looper, and taps are
 * judged by the next activity intent the application records. The tests cover the loaded content,
 * the screen each tap opens, and the paging of the newest courses by change batch and by pull
 * refresh.
 */
package com.evberio.clm.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.activity.course.CourseDetailActivity;
import com.evberio.clm.activity.me.learnMap.LearnMapActivity;
import com.evberio.clm.bean.home.CourseResearchBean;
import com.evberio.clm.bean.home.FunctionBean;
import com.evberio.clm.bean.home.HomeBannerItem;
import com.evberio.clm.service.resource.entity.CourseBean;
import com.evberio.clm.service.user.entity.User;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.LoginUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The home page of zhangsan (company 100001) on the backend stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ClmMainActivity main;

    @Before
    public void openHome() {
        // The backend is started first, before the activity can send any request.
        TestSupport.backend();
        LoginUtils.saveLoginData(app, new Gson().fromJson("{token:'tk-zhangsan-10001',name:'张三',companyId:'100001'}", User.class));
        main = Robolectric.setupActivity(ClmMainActivity.class);
        // Several conditions are awaited together because the pieces come from separate replies.
        // Waiting on only one could let a test begin before the others have arrived.
        TestSupport.idleUntil(() -> main.findViewById(R.id.ll_head_layout) != null
                && main.findViewById(R.id.ll_head_layout).getVisibility() == View.VISIBLE && data(R.id.rv_course_new).size() == 4
                && data(R.id.rv_function).size() > 0 && ((FunctionBean) data(R.id.rv_function).get(0)).getMessageNumber() > 0
                && "2".equals(((CourseResearchBean) data(R.id.rv_course_research).get(0)).getCourseCount()), "the home page");
    }

    /**
     * Every list on the page is assumed to use a BaseQuickAdapter; the cast fails otherwise.
     */
    private List<?> data(int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(listId)).getAdapter()).getData();
    }

    /**
     * Functions print as title plus message number, courses as name, and research tiles as title
     * plus course count, all space separated.
     */
    private String texts(int listId) {
        StringBuilder texts = new StringBuilder();
        for (Object o : data(listId)) {
            texts.append(o instanceof FunctionBean ? ((FunctionBean) o).getTitle() + ((FunctionBean) o).getMessageNumber()
                    : o instanceof CourseBean ? ((CourseBean) o).getName()
                    : ((CourseResearchBean) o).getTitle() + ((CourseResearchBean) o).getCourseCount()).append(' ');
        }
        return texts.toString().trim();
    }

    private View row(int listId, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        // Scrolling and then idling the main looper for 400 ms lets the list lay out the target
        // row, so that a holder exists for that position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view; the screen it opens, after any request. */
    private Intent open(View v, String expected) {
        // Clearing first keeps an intent from an earlier tap from being taken as this tap's
        // result. The wait covers taps that open their screen only after a request answers.
        shadowOf(app).clearNextStartedActivities();
        v.performClick();
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, expected);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Only the simple class name is matched, as the suffix after the last package dot.
        assertTrue(intent.getComponent().getClassName().endsWith("." + expected));
        return intent;
    }

    @Test
    public void loadShowsTheHomePageWithMessageHints() {
        StringBuilder sequences = new StringBuilder();
        // Reads the fragment's banner list directly. The expected string is sequences 1, 2 and 3
        // in order, then one banner with an empty sequence, which makes the final double comma.
        for (HomeBannerItem banner : ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).mBannerItemList) {
            sequences.append(banner.getSequence()).append(',');
        }
        assertEquals("1,2,3,,", sequences.toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("学习任务4 培训任务0 考试任务3 直播任务2 学习项目1 学习地图1 我的消息5 学习记录0 我的排行0 企业讲师0", texts(R.id.rv_function));
        // A badge is expected where the count is above zero, here 4, and hidden where it is 0.
        assertEquals(View.VISIBLE, row(R.id.rv_function, 0).findViewById(R.id.tv_message_number).getVisibility());
        assertEquals(View.GONE, row(R.id.rv_function, 1).findViewById(R.id.tv_message_number).getVisibility());
        assertEquals("岗位能力研究院2 职务升迁研究院1 专题学院1 党建学院1 版权课程1", texts(R.id.rv_course_research));
        assertEquals(2, data(R.id.rv_exclusive_reserach).size());
        assertEquals("理赔实务 岗位能力进阶 党史学习 公司制度解读", texts(R.id.rv_course_new));
        assertEquals(5, data(R.id.rv_data).size());
        // A null latest toast shows the load raised no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachClickOpensItsScreen() {
        // the first two banners (by sequence) before auto play turns the pages
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals("https://www.example.com/activity", open(banner.getChildAt(0), "WebViewActivity").getStringExtra("url"));
        assertEquals(2001, open(banner.getChildAt(1), "CourseDetailActivity").getLongExtra("courseId", 0));

        open(main.findViewById(R.id.ll_search), "SearchActivity");
        assertTrue(open(main.findViewById(R.id.fl_service), "WebViewActivity").getStringExtra("url").endsWith("/app/onlineService"));
        assertEquals(1, open(main.findViewById(R.id.fl_scan), "ScanCodeActivity").getIntExtra("type", 0));

        List<?> functions = data(R.id.rv_function);
        // Every function tile is tapped in turn, and a tile with no target class must open the
        // learning map. The opened screen is then built from its intent and set up, so its own
        // start-up with that intent runs as well.
        for (int i = 0; i < functions.size(); i++) {
            Class<?> target = ((FunctionBean) functions.get(i)).getaClass();
            Intent intent = open(row(R.id.rv_function, i), target == null ? "LearnMapActivity" : target.getSimpleName());
            Robolectric.buildActivity((target == null ? LearnMapActivity.class : target).asSubclass(Activity.class), intent).setup();
        }

        Intent sort = open(row(R.id.rv_course_research, 0), "CourseSortActivity");
        assertEquals("200000210000", sort.getStringExtra("code") + sort.getStringExtra("leftSelectedCode"));
        sort = open(row(R.id.rv_exclusive_reserach, 1), "CourseSortActivity");
        assertEquals("400000420000", sort.getStringExtra("code") + sort.getStringExtra("leftSelectedCode"));
        assertEquals(2009, open(row(R.id.rv_course_new, 0), "CourseDetailActivity").getLongExtra("courseId", 0));
        Intent recommended = open(row(R.id.rv_data, 1), "CourseDetailActivity");
        assertEquals("C2001", recommended.getStringExtra("source") + recommended.getLongExtra("courseId", 0));
        // The detail screen is built from the recommended course's intent and must fetch and show
        // the course title. This shows the intent carries enough to load the course.
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, recommended).setup().get();
        TestSupport.idleUntil(() -> "保险基础知识".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()), "the course");

        // Row 5 of the recommended list is scrolled into view before the return-to-top tap. After
        // the tap, the first visible position must be 0 and the button hidden again.
        row(R.id.rv_data, 5);
        main.findViewById(R.id.iv_return_top).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, ((LinearLayoutManager) ((RecyclerView) main.findViewById(R.id.rv_data)).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, main.findViewById(R.id.iv_return_top).getVisibility());
    }

    @Test
    public void changeBatchStepsThroughPagesAndPullRefreshStartsOver() {
        TextView tvRefresh = (TextView) main.findViewById(R.id.tv_refresh);
        // While the next batch loads, the button shows a loading label, and it returns to its
        // normal label once the batch arrives.
        tvRefresh.performClick();
        assertEquals("更新中...", tvRefresh.getText().toString());
        TestSupport.idleUntil(() -> texts(R.id.rv_course_new).startsWith("著作权与合规"), "the second batch");
        assertEquals("换一批", tvRefresh.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // the last page, of one course, shows too
        tvRefresh.performClick();
        TestSupport.idleUntil(() -> texts(R.id.rv_course_new).equals("保险基础知识"), "the last batch");
        assertEquals("没有更多最新的课程了哦~", ShadowToast.getTextOfLatestToast());

        ViewGroup refresh = (ViewGroup) main.findViewById(R.id.sw_refresh);
        // A down, two moves and an up at x 100 drag the pointer from y 10 to y 400, far enough to
        // start the refresh. The header label must show refreshing, then return to its idle text
        // with the first batch back.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            // The obtain arguments are down time, event time, action, x, y and meta state.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        TextView header = (TextView) refresh.getChildAt(1);
        assertEquals("正在刷新...", header.getText().toString());
        TestSupport.idleUntil(() -> "下拉刷新".equals(header.getText().toString())
                && texts(R.id.rv_course_new).startsWith("理赔实务"), "the refresh");
    }
}
