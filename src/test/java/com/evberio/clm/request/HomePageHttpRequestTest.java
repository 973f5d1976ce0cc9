/*
 * Sends three home page requests without a saved token, so the local backend refuses them. It then
 * checks that the shown head, the banner list and the course list are left as they were while the
 * refresh still ends. A minimal RefreshLayout counts finishRefresh calls, and a second counter
 * records whether the function setting listener fired.
 */
package com.evberio.clm.request;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evberio.clm.TestSupport;
import com.evberio.clm.adapter.course.RecommendedCourseAdapter;
import com.evberio.clm.bean.home.HomeBannerItem;
import com.evberio.clm.bean.home.RecommendedCourseBean;
import com.evberio.clm.ui.view.HomeHeadViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home requests when the server refuses them (no token); the home page load shows them succeed. */
@RunWith(RobolectricTestRunner.class)
public class HomePageHttpRequestTest {

    @Test
    public void refusedRepliesKeepWhatIsShownButEndTheRefresh() {
        TestSupport.backend();
        Activity act = Robolectric.setupActivity(Activity.class);
        HomeHeadViewHolder head = new HomeHeadViewHolder(act);
        List<HomeBannerItem> banners = new ArrayList<>(Arrays.asList(new HomeBannerItem()));
        ArrayList<RecommendedCourseBean> courses = new ArrayList<>(Arrays.asList(new RecommendedCourseBean()));
        // The first slot counts finished refreshes and the second counts function setting
        // callbacks.
        final int[] heard = {0, 0};
        RefreshLayout refresh = new RefreshLayout() {
            @Override
            public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
                return this;
            }

            @Override
            public RefreshLayout finishRefresh() {
                heard[0]++;
                return this;
            }
        };
        // The function setting, banner and course requests are all sent before any reply is
        // awaited, so their replies are handled during the same wait.
        HomePageHttpRequest.getHomeFunctionSetting(act, o -> heard[1]++);
        HomePageHttpRequest.getBannerInfo(act, banners, head);
        HomePageHttpRequest.getRecommendedCourse(act, courses, new RecommendedCourseAdapter(), head, refresh);
        // The wait runs until one second has passed as well as until the refresh ends, so any late
        // reply to the other two requests would be seen before the checks.
        long settled = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> heard[0] == 1 && System.currentTimeMillis() > settled, "the replies");
        assertEquals(View.VISIBLE, head.llHeadLayout.getVisibility());
        // A refused setting reply is expected never to reach its listener.
        assertEquals(0, heard[1]);
        // Both lists started with one item, so a product of 1 shows that neither list was cleared
        // or grown.
        assertEquals(1, banners.size() * courses.size());
    }
}
