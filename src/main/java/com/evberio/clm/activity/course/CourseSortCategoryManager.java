/*
 * Category manager that makes no network request for its list. The list handed in at construction
 * is wrapped in a Response and passed to the base class's onSuccess, and each selected category
 * gets a new CourseSubCategoryFragment.
 */
package com.evberio.clm.activity.course;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evberio.clm.bean.course.CourseSortBean;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.ui.course.BaseCategoryManager;
import com.evberio.clm.ui.course.adapter.AbstractCategoryAdapter;

import java.util.List;

/**
 * 课程分类页的分类管理：顶级分类由上一页请求好后传入，选中的分类显示它的子分类。
 */
public class CourseSortCategoryManager extends BaseCategoryManager<CourseSortBean> {

    private final List<CourseSortBean> mSortList;

    public CourseSortCategoryManager(Activity context, FragmentManager fragmentManager, List<CourseSortBean> sortList) {
        super(context, fragmentManager);
        mSortList = sortList;
    }

    @Override
    protected AbstractCategoryAdapter<CourseSortBean> createAdapter() {
        return new CourseSortAdapter(mContext);
    }

    /**
     * 分类已经传入，直接交给列表
     */
    @Override
    protected void requestCategoryList() {
        // A built response lets the base class's normal success path fill the adapter from
        // mSortList.
        Response<List<CourseSortBean>> response = new Response<>();
        response.setValues(mSortList);
        onSuccess(response);
    }

    @Override
    public Fragment getCategoryFragment(long categoryId) {
        // categoryId isn't given to the fragment here; the fragment reads the selected ID from its
        // arguments under KEY_CATEGORY_ID, so those arguments must be set before initData runs.
        return new CourseSubCategoryFragment();
    }
}
