/*
 * Checks how the course category screen chooses, shows and reloads categories. The categories
 * passed in the intent fill a list on the left. The row chosen from the intent's code, or the
 * first row, is drawn white, and each category's sub-categories appear in a fragment of their own.
 * Switching rows hides the old fragment and shows the new one. After the activity is recreated,
 * the saved selection takes precedence over the code in the intent. An empty category list leaves
 * the loading layout visible, and a failure shows a tip that reloads the content when clicked.
 */
package com.evberio.clm.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.activity.course.CourseSortActivity;
import com.evberio.clm.bean.course.CourseSortDataBean;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.ui.login.LoginUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The category manager as CourseSortActivity uses it, with the categories handed to that screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseCategoryManagerTest {

    /**
     * Gson reads this list of three categories with unquoted keys and single quotes.
     */
    private static final String THREE = "[{code:'200000',name:'研究院课程'},{code:'300000',name:'版权课程'},{code:'400000',name:'独家课程'}]";

    /**
     * Each call starts the backend, logs in, wraps the categories under "values" as the screen's
     * data extra, then creates and resumes the activity. Running the looper lets queued work
     * settle before the test looks.
     */
    private ActivityController<CourseSortActivity> open(String code, String leftSelectedCode, String categories) {
        TestSupport.backend();
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-zhangsan-10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSortActivity.class)
                .putExtra("code", code).putExtra("leftSelectedCode", leftSelectedCode)
                .putExtra(LoginUtils.DATA, new Gson().fromJson("{values:" + categories + "}", CourseSortDataBean.class));
        ActivityController<CourseSortActivity> controller = Robolectric.buildActivity(CourseSortActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The row of the category list drawn as selected. */
    private static int selectedRow(CourseSortActivity a) {
        // Each row's background is taken to be a ColorDrawable. If no row is white, -1 is
        // returned.
        ListView parents = (ListView) a.findViewById(R.id.parent_category_list);
        for (int i = 0; i < parents.getChildCount(); i++) {
            if (((ColorDrawable) parents.getChildAt(i).getBackground()).getColor() == Color.WHITE) {
                return i;
            }
        }
        return -1;
    }

    /** The sub-categories listed by the shown fragment of the category, once loaded. */
    private static RecyclerView shown(CourseSortActivity a, String code, int count) {
        // The fragment for a category is tagged with a numeric prefix, "###", and the category
        // code. It must be added and not hidden before its list is checked.
        Fragment fragment = a.getSupportFragmentManager().findFragmentByTag("2131296604###" + code);
        assertTrue(fragment.isAdded() && !fragment.isHidden());
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.rv_data);
        // Sub-categories load asynchronously, so the test waits for the adapter to hold the
        // expected count.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == count, "the sub-categories of " + code);
        return list;
    }

    private static View row(RecyclerView list, int position, String name) {
        // The view holder exists only if that position has been laid out.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_course_category_name)).getText().toString());
        return row;
    }

    @Test
    public void handedCodeIsSelectedThenSwitchedAndTheSavedOneWins() {
        ActivityController<CourseSortActivity> controller = open("300000", "", THREE);
        CourseSortActivity a = controller.get();
        // Code 300000 is the second category, so row 1 is drawn as selected, and its fragment
        // lists one sub-category.
        assertEquals(1, selectedRow(a));
        row(shown(a, "300000", 1), 0, "版权精品课");

        // After row 0 is clicked, the 300000 fragment is hidden but stays registered, and the
        // 200000 fragment shows four sub-categories.
        shadowOf((ListView) a.findViewById(R.id.parent_category_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("2131296604###300000").isHidden());
        // InsideCourseCategoryAdapter: folder icon for a category with folders, the divider on the first row only
        RecyclerView subs = shown(a, "200000", 4);
        String[] names = {"岗位能力研究院", "职务升迁研究院", "业务能力研究院"};
        // Stepping by 2 checks rows 0 and 2. Row 0 has the divider and the folder icon, and row 2
        // has neither the divider nor the folder icon, showing the file icon instead.
        for (int i = 0; i < 3; i += 2) {
            View row = row(subs, i, names[i]);
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.v_line).getVisibility());
            assertEquals(i == 0 ? R.mipmap.icon_course_folder : R.mipmap.icon_course_file,
                    shadowOf(((ImageView) row.findViewById(R.id.iv_photo)).getDrawable()).getCreatedFromResId());
        }

        // After recreation, row 0 stays selected even though the intent still says 300000, because
        // the saved selection wins.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, selectedRow(controller.get()));
        shown(controller.get(), "200000", 4);
    }

    @Test
    public void firstCategoryWithoutCodeAndTheLeftSelectedSubCategory() {
        // With no code, the first row is selected. A leftSelectedCode of 210000 under 200000 shows
        // that category's two sub-categories, with 客服岗 at row 1.
        assertEquals(0, selectedRow(open("", "", THREE).get()));
        row(shown(open("200000", "210000", THREE).get(), "200000", 2), 1, "客服岗");
    }

    @Test
    public void emptyListAndFailureWithRetry() {
        // With no categories the loading layout stays visible and the content is hidden.
        CourseSortActivity a = open("200000", "", "[]").get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.category_content).getVisibility());

        a = open("200000", "", THREE).get();
        ((BaseCategoryManager<?>) ((ListView) a.findViewById(R.id.parent_category_list)).getOnItemClickListener())
                .onFailure(1, "网络异常");
        TextView tips = (TextView) a.findViewById(R.id.tv_tips);
        // The tip text and the toast text are joined so one assertion checks both.
        assertEquals("加载失败，点击重新加载网络异常", tips.getText().toString() + ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.category_content).getVisibility());
        // Clicking the tip reloads, which brings the content back and hides the loading layout.
        tips.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.category_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.loading_layout).getVisibility());
    }
}
