/*
 * Binds course category rows: each row shows the category name, a divider line visible only on the
 * first row, and a folder icon when the category has sub-folders or a file icon otherwise.
 */
package com.evberio.clm.adapter.course;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.bean.course.CourseCategoryBean;

public class InsideCourseCategoryAdapter extends BaseQuickAdapter<CourseCategoryBean, BaseViewHolder> {
    public InsideCourseCategoryAdapter() {
        super(R.layout.item_internal_course_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryBean item) {
        helper.setText(R.id.tv_course_category_name, item.getName());

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        View vLine = helper.getView(R.id.v_line);

        if (helper.getLayoutPosition() == 0) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }

        // A folder count of zero or below falls through to the file icon.
        if (item.getFolderCount() > 0) {
            ivPhoto.setImageResource(R.mipmap.icon_course_folder);
        } else {
            ivPhoto.setImageResource(R.mipmap.icon_course_file);
        }
    }
}
