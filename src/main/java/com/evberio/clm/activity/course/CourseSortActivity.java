/*
 * Course category page. The top-level list arrives in the intent as a serialized
 * CourseSortDataBean, and a CourseSortCategoryManager builds the left list and the right fragment
 * area from it. On first start the "code" extra picks the selected category, and after a restart
 * the manager's saved state picks it instead.
 */
package com.evberio.clm.activity.course;

import android.os.Bundle;
import android.view.ViewGroup;

import com.evberio.clm.R;
import com.evberio.clm.bean.course.CourseSortDataBean;
import com.evberio.clm.core.utils.CastUtil;
import com.evberio.clm.ui.base.BaseStyleActivity;
import com.evberio.clm.ui.course.BaseCategoryManager;
import com.evberio.clm.ui.login.LoginUtils;

/**
 * 课程分类：左侧是传入的顶级分类（LoginUtils.DATA），选中 "code" 那一项；右侧是选中分类的子分类。
 */
public class CourseSortActivity extends BaseStyleActivity {

    private CourseSortCategoryManager mCategoryManager;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_sort);
        Bundle extras = getIntent().getExtras();
        CourseSortDataBean dataBean = (CourseSortDataBean) extras.getSerializable(LoginUtils.DATA);
        mCategoryManager = new CourseSortCategoryManager(this, getSupportFragmentManager(), dataBean.getValues());
        // 没有保存的分类时，选中传入的 "code"
        Bundle state = savedInstanceState;
        if (state == null) {
            state = new Bundle();
            // The string code is turned into the long ID the manager reads under KEY_CATEGORY_ID.
            state.putLong(BaseCategoryManager.KEY_CATEGORY_ID, CastUtil.string2Long(extras.getString("code")));
        }
        mCategoryManager.onCreate(state);
        ((ViewGroup) findViewById(R.id.fl_category)).addView(mCategoryManager.loadCategoryView());
        // The manager gets the title bar only after its view has been added to fl_category.
        mCategoryManager.setCategoryTitleBar(mTitleBarLayout);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the manager's state here lets the restart branch above restore the same
        // selection.
        mCategoryManager.onSaveInstanceState(outState);
    }
}
