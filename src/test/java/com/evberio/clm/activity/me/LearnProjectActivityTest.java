package com.evberio.clm.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.service.user.LoginUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** As zhangsan: the learning projects (type 2) and the learning records (type 3). */
@RunWith(RobolectricTestRunner.class)
public class LearnProjectActivityTest {

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        TestSupport.idleUntil(() -> rv.getChildCount() == rows, "the list");
        return rv;
    }

    @Test
    public void projectsAndRecords() {
        TestSupport.backend();
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-zhangsan-10001");
        Activity projects = Robolectric.setupActivity(LearnProjectActivity.class);
        RecyclerView rv = list(projects, 4);
        assertEquals("课时：45分钟", text(rv, 0, R.id.tv_time));
        assertEquals("03.01-12.31", text(rv, 0, R.id.tv_period_time));
        assertEquals("完成50%", text(rv, 0, R.id.tv_task_progress));
        // A deleted course opens nothing; a task not yet started only tells its start.
        assertEquals("(已删除)", text(rv, 2, R.id.tv_task_progress));
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fl_item).performClick();
        assertNull(shadowOf(projects).getNextStartedActivity());
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.fl_item).performClick();
        assertEquals("当前学习任务还未开始，开始时间:2099-01-01 00:00:00", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(projects).getNextStartedActivity());

        // Records: the four tasks whose time has begun.
        rv = list(Robolectric.setupActivity(LearnRecordListActivity.class), 4);
        assertEquals("03.01-03.31", text(rv, 0, R.id.tv_time));
        assertEquals("完成时间：2024-02-01 10:20:00", text(rv, 1, R.id.tv_time));
        assertEquals("失败时间：2024-04-30 23:59:59", text(rv, 2, R.id.tv_time));
        assertEquals("不限时间", text(rv, 3, R.id.tv_time));
    }
}
