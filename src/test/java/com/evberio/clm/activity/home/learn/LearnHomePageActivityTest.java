/*
 * Checks the learning list screens against the local backend's data for the account whose token is
 * saved: the task list's status, time and progress texts and the task id passed on a tap; deleting
 * self-study rows down to the empty view; the project list; and the record list. Each test starts
 * the backend and saves the token before building an activity, because the lists are requested
 * when the screen is created. The h800dp qualifier gives a screen tall enough for the rows to be
 * bound. row and text read the bound views, and list waits until a given number of rows are laid
 * out.
 */
package com.evberio.clm.activity.home.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.activity.me.LearnProjectActivity;
import com.evberio.clm.activity.me.LearnRecordListActivity;
import com.evberio.clm.service.user.LoginUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** As zhangsan: the learning lists (tasks, self-study, projects, records), on a screen tall enough for the rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class LearnHomePageActivityTest {

    /**
     * findViewHolderForAdapterPosition gives null for a row not bound, so this is only called
     * after a wait for the rows.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the exact count of child views rather than the adapter count, so the rows read
     * next are already laid out.
     */
    private static RecyclerView list(Activity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        TestSupport.idleUntil(() -> rv.getChildCount() == rows, "the list");
        return rv;
    }

    @Test
    public void tasksAndDeletingSelfStudy() {
        TestSupport.backend();
        // The token is saved before setupActivity because the lists are requested during creation.
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-zhangsan-10001");
        LearnHomePageActivity a = Robolectric.setupActivity(LearnHomePageActivity.class);
        RecyclerView tasks = a.flTask.findViewById(R.id.rv_data);
        // Both counts are needed: 5 items in the adapter, and more than 3 bound rows so rows 0 to
        // 3 can be read.
        TestSupport.idleUntil(() -> tasks.getAdapter().getItemCount() == 5 && tasks.getChildCount() > 3, "the tasks");
        assertEquals("已开始", text(row(tasks, 0), R.id.tv_status));
        assertEquals("03.01-03.31", text(row(tasks, 0), R.id.tv_time));
        assertEquals("完成40%", text(row(tasks, 0), R.id.tv_task_progress));
        assertEquals("已完成", text(row(tasks, 1), R.id.tv_status));
        assertEquals("已失败", text(row(tasks, 2), R.id.tv_status));
        assertEquals("未开始", text(row(tasks, 3), R.id.tv_status));
        row(tasks, 0).findViewById(R.id.fl_item).performClick();
        // A tap on the first task starts its detail screen with that task's id, 8001, as the long
        // extra taskId.
        assertEquals(8001L, shadowOf(a).getNextStartedActivity().getLongExtra("taskId", 0));

        // The self tab shows flSelf, whose list is read below.
        a.tvTabSelf.performClick();
        RecyclerView self = a.flSelf.findViewById(R.id.rv_data);
        TestSupport.idleUntil(() -> self.getChildCount() == 2, "the self-study list");
        assertEquals("课时：30分钟", text(row(self, 0), R.id.tv_time));
        assertEquals("不限时间", text(row(self, 1), R.id.tv_time));
        // Deletes the first row twice: with left = 1 one row must remain, then with left = 0 none;
        // count is a final copy of left for the lambda.
        for (int left = 1; left >= 0; left--) {
            row(self, 0).findViewById(R.id.btn_dele).performClick();
            // The delete takes effect only after the confirm button of the dialog it opens.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            final int count = left;
            TestSupport.idleUntil(() -> self.getAdapter().getItemCount() == count && self.getChildCount() == count, "a deleted row");
        }
        // Once the last row is gone, the list's load view is shown with its empty-list tip.
        View load = a.flSelf.findViewById(R.id.ly_load);
        assertEquals(View.VISIBLE, load.getVisibility());
        assertEquals("暂无任何自学~", text(load, R.id.tv_tips));
    }

    /** The learning projects (type 2) and the learning records (type 3). */
    @Test
    public void projectsAndRecords() {
        TestSupport.backend();
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-zhangsan-10001");
        Activity projects = Robolectric.setupActivity(LearnProjectActivity.class);
        // list() waits for the 4 project rows.
        RecyclerView rv = list(projects, 4);
        assertEquals("课时：45分钟", text(row(rv, 0), R.id.tv_time));
        assertEquals("03.01-12.31", text(row(rv, 0), R.id.tv_period_time));
        assertEquals("完成50%", text(row(rv, 0), R.id.tv_task_progress));
        // A deleted course opens nothing; a task not yet started only tells its start.
        assertEquals("(已删除)", text(row(rv, 2), R.id.tv_task_progress));
        // Row 2 is the deleted course: a tap starts no screen.
        row(rv, 2).findViewById(R.id.fl_item).performClick();
        assertNull(shadowOf(projects).getNextStartedActivity());
        row(rv, 3).findViewById(R.id.fl_item).performClick();
        // Row 3 is a task not yet started: the toast carries its start time and no screen opens.
        assertEquals("当前学习任务还未开始，开始时间:2099-01-01 00:00:00", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(projects).getNextStartedActivity());

        // Records: the four tasks whose time has begun.
        rv = list(Robolectric.setupActivity(LearnRecordListActivity.class), 4);
        assertEquals("03.01-03.31", text(row(rv, 0), R.id.tv_time));
        // Rows 1 and 2 show a finish time and a failure time in place of a date range.
        assertEquals("完成时间：2024-02-01 10:20:00", text(row(rv, 1), R.id.tv_time));
        assertEquals("失败时间：2024-04-30 23:59:59", text(row(rv, 2), R.id.tv_time));
        assertEquals("不限时间", text(row(rv, 3), R.id.tv_time));
    }
}
