/*
 * Drives PolyChannelListActivity under Robolectric against the TestSupport backend, logging in
 * with different tokens to reach a full list, a failed load and empty lists. open() must come
 * first in each test: it starts the backend and stores the login before the activity is created,
 * so the screen's first load already sees that token. tips() and showsTheChannels() wait through
 * TestSupport.idleUntil for the asynchronous load to settle, then read either the tips view or the
 * list's item count. The tap test builds the room activity from the started intent, which shows
 * that the intent's extras carry the channel and the viewer.
 */
package com.evberio.clm.ui.livepoly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.activity.live.watch.PolyvCloudClassHomeActivity;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.service.user.entity.User;
import com.evberio.clm.ui.login.LoginUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** zhangsan: channels 1001 ("live,alone"), 1002, 1003 (not live); lisi: none; wangwu: one without a secret. */
@RunWith(RobolectricTestRunner.class)
public class PolyChannelListActivityTest {

    /**
     * Replaced on every open() call, so the second open() in one test works on a fresh screen.
     */
    private PolyChannelListActivity a;

    /** Logs in as the login screen stores a user, then opens the list. */
    private void open(String token, String name) {
        TestSupport.backend();
        // Gson fills only the token and name from this JSON; every other User field keeps its
        // default.
        LoginUtils.saveLoginData(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{\"token\":\"" + token + "\",\"name\":\"" + name + "\"}", User.class));
        // setupActivity takes the screen through create, start and resume, so the first load
        // starts here, after the login is saved.
        a = Robolectric.setupActivity(PolyChannelListActivity.class);
    }

    private String tips() {
        // The tips text is read only once the view turns visible, which the test takes as the end
        // of the load.
        TestSupport.idleUntil(() -> a.lyLoad.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE, "the tips");
        return ((TextView) a.lyLoad.findViewById(R.id.tv_tips)).getText().toString();
    }

    private void showsTheChannels() {
        // The count includes the list's own header and footer. For example, 1 header + 3 channels
        // + 1 footer = 5. Once the rows are there, the loading layer is expected to be gone.
        TestSupport.idleUntil(() -> a.xListView.getAdapter().getCount() == 5, "3 channels between header and footer");
        assertEquals(View.GONE, a.lyLoad.getVisibility());
    }

    @Test
    public void idsThenInfosAndATapOpensThatChannelsRoomOrShowsTheFailedStatus() {
        open("tk-zhangsan-10001", "张三");
        showsTheChannels();
        // Position 0 is the header, so position 1 is the first channel, 1001.
        a.xListView.performItemClick(null, 1, 0);
        // The room starts only after an asynchronous status check, so the test waits for a started
        // intent.
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, "the live room");
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), room.getComponent().getClassName());
        PolyvCloudClassHomeActivity r = Robolectric.buildActivity(PolyvCloudClassHomeActivity.class, room).setup().get();
        assertEquals("直播间 1001", r.getTitle().toString());
        assertEquals("单路直播", ((TextView) r.findViewById(R.id.tv_live_mode)).getText().toString());
        // Only the name and the opening parenthesis are fixed; the rest of the viewer line is not
        // checked.
        assertTrue(((TextView) r.findViewById(R.id.tv_live_viewer)).getText().toString().startsWith("张三 ("));

        // Position 3 is the third channel, 1003, which is not live. It should show the status as a
        // toast.
        a.xListView.performItemClick(null, 3, 0);
        TestSupport.idleUntil(() -> "频道暂未开播".equals(ShadowToast.getTextOfLatestToast()), "the failed status");
        // The room intent was already taken off the queue, so null here means the tap on 1003
        // started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anErrorShowsItsMessageAndPullToRefreshLoadsAgain() {
        open("tk-expired", "张三");
        assertEquals("登录已失效，请重新登录", tips());
        // The token is swapped before the pull, so the refresh is expected to read the stored
        // token again rather than reuse the expired one.
        LoginUserUtils.saveToken(a, "tk-zhangsan-10001");
        // All events share one time and x = 10. They go straight to onTouchEvent as a drag from y
        // 0 through 20 to 600, far enough to count as a pull.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}}) {
            a.xListView.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        showsTheChannels();
    }

    @Test
    public void noChannelsAndNoSecretBothShowNoLiveData() {
        open("tk-lisi-10002", "李四");
        assertEquals("暂无直播数据", tips());
        // The second open() stores another user over the first and opens a new screen.
        open("tk-wangwu-10003", "王五");
        assertEquals("暂无直播数据", tips());
    }
}
