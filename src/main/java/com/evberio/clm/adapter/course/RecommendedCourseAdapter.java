/*
 * Binds each RecommendedCourseBean to an item_recommended_course row. The course name goes into
 * tv_title, and the image URL is handed to ImageLoaderManager to load into iv_photo. The adapter
 * keeps no state of its own beyond what BaseQuickAdapter holds.
 */
package com.evberio.clm.adapter.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.bean.home.RecommendedCourseBean;
import com.evberio.imageloader.ImageLoaderManager;

/**
 * 推荐课程：封面和课程名
 */
public class RecommendedCourseAdapter extends BaseQuickAdapter<RecommendedCourseBean, BaseViewHolder> {
    public RecommendedCourseAdapter() {
        super(R.layout.item_recommended_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendedCourseBean item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageLoaderManager.getInstance().displayImage(helper.getView(R.id.iv_photo), item.getImgUrl(),
                new ImageLoaderManager.ImageConfig(0, 0));
    }
}
