/*
 * Walks from the learning map request through the map, one part's details, a task, the part's info
 * and back, for the account whose token is saved. Robolectric does not launch the screens the app
 * starts, so nextStarted waits for the next queued intent and the test builds each screen from it.
 * The part list is checked for its reversed order, node backgrounds and the position it scrolls
 * to. The extras passed to the task screen are checked, then the static IS_RESET_LOAD flag: set by
 * the details screen's back action and cleared when the map resumes.
 */
package com.evberio.clm.activity.me.learnMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.activity.home.learn.StudyTaskDetailsActivity;
import com.evberio.clm.bean.me.LearnMapDetailsStudyContentBean;
import com.evberio.clm.request.CommonHttpRequest;
import com.evberio.clm.service.user.LoginUserUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** As zhangsan, whose one map 5001 has part 1 done, part 2 (11 tasks and an exam) at task 3, part 3 locked. */
@RunWith(RobolectricTestRunner.class)
public class LearnMapDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The one-slot array lets the lambda store the intent; each call takes one intent off the
     * queue.
     */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, "a started screen");
        return next[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mapToPartDetailsAndBack() {
        TestSupport.backend();
        LoginUserUtils.saveToken(app, "tk-zhangsan-10001");
        // The map list request itself starts LearnMapActivity for the account's map; a plain
        // activity serves as its context.
        CommonHttpRequest.getLearnMapList(Robolectric.setupActivity(Activity.class));
        // The controller is kept to pause and resume the map at the end.
        ActivityController<LearnMapActivity> mapController = Robolectric.buildActivity(LearnMapActivity.class, nextStarted()).setup();
        LearnMapActivity map = mapController.get();
        TestSupport.idleUntil(() -> map.mAdapter.getData().size() == 3, "the map's parts");
        RecyclerView parts = map.findViewById(R.id.rv_data);
        assertEquals("新人成长地图", text(map.getWindow().getDecorView(), R.id.tv_map_name));
        // Part 2, at position 1, shows 2 of its 12 items done.
        assertEquals("2/12", text(parts.findViewHolderForAdapterPosition(1).itemView, R.id.tv_part_progress));
        assertTrue(map.mAdapter.getData().get(2).isInLock());

        parts.findViewHolderForAdapterPosition(1).itemView.performClick();
        LearnMapDetailsActivity details = Robolectric.buildActivity(LearnMapDetailsActivity.class, nextStarted()).setup().get();
        TestSupport.idleUntil(() -> details.tvMapProgress.length() > 0, "the part's tasks");
        assertEquals("2/12", details.tvMapProgress.getText().toString());

        // Reversed under the end header: the exam first, the start node (task 1) last.
        List<LearnMapDetailsStudyContentBean> data = details.mAdapter.getData();
        // 12 items: the 11 tasks and the exam.
        assertEquals(12, data.size());
        assertEquals(1, data.get(0).getTaskType());
        assertEquals("进阶考试", data.get(0).getResourceName());
        assertEquals(R.mipmap.icon_map_task3, data.get(0).getBackground());
        assertEquals("进阶课程10", data.get(2).getResourceName());
        assertEquals(R.mipmap.icon_map_task1, data.get(2).getBackground());
        // The last item is the start node, with position 0.
        assertEquals(0, data.get(11).getPosition());
        assertEquals(R.mipmap.icon_map_task_start, data.get(11).getBackground());

        // Scrolled to task 3, the one unfinished unlocked task (data 9, adapter position 10).
        LinearLayoutManager lm = (LinearLayoutManager) details.rvData.getLayoutManager();
        View current = lm.findViewByPosition(10);
        assertNotNull(current);
        // Position 0 has no view, so the list was scrolled away from the top.
        assertNull(lm.findViewByPosition(0));
        assertEquals("学习中", text(current, R.id.tv_task_status));
        // The task after the current one, position 9, shows its lock.
        assertEquals(View.VISIBLE, lm.findViewByPosition(9).findViewById(R.id.iv_lock).getVisibility());

        current.findViewById(R.id.ll_node).performClick();
        Intent task = nextStarted();
        assertEquals(StudyTaskDetailsActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(6013L, task.getLongExtra("taskId", 0));
        // partId and mapTaskId go as strings, taskId as a long.
        assertEquals("2", task.getStringExtra("partId"));
        assertEquals("5001", task.getStringExtra("mapTaskId"));

        details.tvMapDetails.performClick();
        LearnMapDetailsInfoActivity info = Robolectric.buildActivity(LearnMapDetailsInfoActivity.class, nextStarted()).setup().get();
        TestSupport.idleUntil(() -> text(info.getWindow().getDecorView(), R.id.tv_part_name).length() > 0, "the part's info");
        assertEquals("进阶阶段", text(info.getWindow().getDecorView(), R.id.tv_part_name));
        assertEquals("已完成 2/12", text(info.getWindow().getDecorView(), R.id.tv_part_progress));

        // Back to the map, which reloads on its next resume.
        details.tvBackLearn.performClick();
        assertEquals(LearnMapActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(details.isFinishing());
        // IS_RESET_LOAD is static, so it stays set until the map's next resume clears it.
        assertTrue(LearnMapActivity.IS_RESET_LOAD);
        mapController.pause().resume();
        assertFalse(LearnMapActivity.IS_RESET_LOAD);
    }
}
