/*
 * Binds each CourseBean to an item_new_course row, with its name in tv_title and its image URL
 * loaded into iv_photo through ImageLoaderManager.
 */
package com.evberio.clm.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.service.resource.entity.CourseBean;
import com.evberio.imageloader.ImageLoaderManager;

/**
 * 首页最新课程：封面和课程名
 */
public class NewCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public NewCourseAdapter() {
        super(R.layout.item_new_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageLoaderManager.getInstance().displayImage(helper.getView(R.id.iv_photo), item.getImgUrl(),
                new ImageLoaderManager.ImageConfig(0, 0));
    }
}
