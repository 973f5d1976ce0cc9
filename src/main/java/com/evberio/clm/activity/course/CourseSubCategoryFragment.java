/*
 * Right-side list of sub-categories for the selected category. It posts a category code to the
 * sub-category URL and fills an InsideCourseCategoryAdapter with the returned values. A non-zero
 * status or a request error shows a toast instead. The opening intent's "code" and
 * "leftSelectedCode" extras can redirect the request for the category the page was opened on.
 */
package com.evberio.clm.activity.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.evberio.clm.R;
import com.evberio.clm.adapter.course.InsideCourseCategoryAdapter;
import com.evberio.clm.bean.course.CourseCategoryBean;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.base.BaseCommFragment;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.ui.course.BaseCategoryManager;
import com.evberio.clm.ui.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程分类页右侧：选中分类的子分类。打开页面时传入的分类若带有 "leftSelectedCode"，显示该子分类下的分类。
 */
public class CourseSubCategoryFragment extends BaseCommFragment {

    private InsideCourseCategoryAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_sub_category;
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView rvData = (RecyclerView) layoutView.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InsideCourseCategoryAdapter();
        rvData.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The ID is turned back into a string so it can be compared with the intent's "code" extra
        // and sent as the parameter.
        String code = String.valueOf(getArguments().getLong(BaseCategoryManager.KEY_CATEGORY_ID));
        String leftSelectedCode = mContext.getIntent().getStringExtra("leftSelectedCode");
        // Only the category the page opened on is redirected. For example, opened with code "12"
        // and leftSelectedCode "34", selecting 12 requests "34", while selecting 15 requests "15".
        // An empty or missing leftSelectedCode means no redirect.
        if (code.equals(mContext.getIntent().getStringExtra("code")) && !TextUtils.isEmpty(leftSelectedCode)) {
            code = leftSelectedCode;
        }
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("code", code);
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getCourseSubCategoryUrl(),
                SubCategoryDataBean.class, mapParameter, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        SubCategoryDataBean bean = (SubCategoryDataBean) result;
                        // Status 0 is the success case; any other status shows the server's
                        // message and leaves the list as it was.
                        if (bean.getExecuteStatus() == 0) {
                            mAdapter.setNewData(bean.values);
                        } else {
                            ToastUtil.showCustomToast(mContext, bean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showCustomToast(mContext, message);
                    }
                });
    }

    /**
     * 子分类接口的返回
     */
    static class SubCategoryDataBean extends BaseBean {
        /**
         * Rows of the reply, filled from its values field.
         */
        List<CourseCategoryBean> values;
    }
}
