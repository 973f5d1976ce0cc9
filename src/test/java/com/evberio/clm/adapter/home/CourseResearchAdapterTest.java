/*
 * Checks how the course research adapter sizes and decorates each tile. Five beans with different
 * orientation and course type values are bound into a real RecyclerView inside a Robolectric
 * activity. The list is measured and laid out at a fixed size so every row has a view holder. Each
 * row's photo layout params, text block visibility and count text are then compared, in dp,
 * against one expected string per position.
 */
package com.evberio.clm.adapter.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.bean.home.CourseResearchBean;
import com.evberio.clm.service.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseResearchAdapterTest {

    @Test
    public void tileLayoutFollowsOrientationAndType() {
        Activity act = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(act);
        list.setLayoutManager(new LinearLayoutManager(act));
        CourseResearchAdapter adapter = new CourseResearchAdapter();
        list.setAdapter(adapter);
        List<CourseResearchBean> tiles = new ArrayList<>();
        // Each triple is orientation, course type and title. The third tile has type 1 and a null
        // title, and the last two share orientation 1 with type 0, so the expected strings show
        // where the layout follows orientation and where it follows type.
        String[][] given = {{"0", "0", "岗位能力研究院"}, {"0", "0", "职务升迁研究院"}, {"1", "1", null}, {"1", "0", "中保协课程"}, {"1", "0", "版权课程"}};
        for (String[] g : given) {
            CourseResearchBean tile = new CourseResearchBean();
            tile.setOrientation(g[0]);
            tile.setCourseType(Integer.parseInt(g[1]));
            tile.setTitle(g[2]);
            tiles.add(tile);
        }
        adapter.setNewData(tiles);
        // An exact 480 by 3000 pixel size is tall enough for all five rows to be laid out, so the
        // holder lookup below finds a row at every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);

        // width (dp, or -1 for the whole row), height, left and right margins; then the text block and the count text
        String[] expected = {"-1 86 0 5 8 ", "-1 86 5 0 8 ", "-1 158 0 0 8 ", "170 86 0 0 0 企业自己的课程及学习计划", "170 86 0 0 0 0余门课程"};
        for (int i = 0; i < tiles.size(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) row.findViewById(R.id.iv_photo).getLayoutParams();
            // Pixel sizes are divided by the pixel size of one dp, so at density 1 a width of 170
            // px reads 170, and any negative width constant is folded to -1. Visibility prints as
            // its int value, so 8 is GONE and 0 is VISIBLE.
            assertEquals(expected[i], (p.width < 0 ? -1 : p.width / DisplayUtils.dip2px(act, 1)) + " " + p.height / DisplayUtils.dip2px(act, 1)
                    + " " + p.leftMargin / DisplayUtils.dip2px(act, 1) + " " + p.rightMargin / DisplayUtils.dip2px(act, 1)
                    + " " + row.findViewById(R.id.ll_course_research).getVisibility() + " "
                    + ((TextView) row.findViewById(R.id.tv_course_count)).getText());
        }
    }
}
