package com.evberio.clm.activity.home.learn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.service.user.LoginUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** As zhangsan: five learning tasks and two self-study items, on a screen tall enough for the rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class LearnHomePageActivityTest {

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tasksAndDeletingSelfStudy() {
        TestSupport.backend();
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-zhangsan-10001");
        LearnHomePageActivity a = Robolectric.setupActivity(LearnHomePageActivity.class);
        RecyclerView tasks = a.flTask.findViewById(R.id.rv_data);
        TestSupport.idleUntil(() -> tasks.getAdapter().getItemCount() == 5 && tasks.getChildCount() > 3, "the tasks");
        assertEquals("已开始", text(row(tasks, 0), R.id.tv_status));
        assertEquals("03.01-03.31", text(row(tasks, 0), R.id.tv_time));
        assertEquals("完成40%", text(row(tasks, 0), R.id.tv_task_progress));
        assertEquals("已完成", text(row(tasks, 1), R.id.tv_status));
        assertEquals("已失败", text(row(tasks, 2), R.id.tv_status));
        assertEquals("未开始", text(row(tasks, 3), R.id.tv_status));
        row(tasks, 0).findViewById(R.id.fl_item).performClick();
        assertEquals(8001L, shadowOf(a).getNextStartedActivity().getLongExtra("taskId", 0));

        a.tvTabSelf.performClick();
        RecyclerView self = a.flSelf.findViewById(R.id.rv_data);
        TestSupport.idleUntil(() -> self.getChildCount() == 2, "the self-study list");
        assertEquals("课时：30分钟", text(row(self, 0), R.id.tv_time));
        assertEquals("不限时间", text(row(self, 1), R.id.tv_time));
        for (int left = 1; left >= 0; left--) {
            row(self, 0).findViewById(R.id.btn_dele).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            final int count = left;
            TestSupport.idleUntil(() -> self.getAdapter().getItemCount() == count && self.getChildCount() == count, "a deleted row");
        }
        View load = a.flSelf.findViewById(R.id.ly_load);
        assertEquals(View.VISIBLE, load.getVisibility());
        assertEquals("暂无任何自学~", text(load, R.id.tv_tips));
    }
}
