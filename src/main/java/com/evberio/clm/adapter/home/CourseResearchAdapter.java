/*
 * Binds course research cards whose image size depends on the item. Horizontal items get a short
 * full-width image with margins for a two-column grid. Vertical items of course type 1 get a tall
 * full-width image. Other vertical items get a fixed-size image beside a text block with title,
 * content and course count. The icon resource is applied last in every case.
 */
package com.evberio.clm.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.bean.home.CourseResearchBean;
import com.evberio.clm.service.util.DisplayUtils;

public class CourseResearchAdapter extends BaseQuickAdapter<CourseResearchBean, BaseViewHolder> {
    public CourseResearchAdapter() {
        super(R.layout.item_course_research);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseResearchBean item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvCourseCount = helper.getView(R.id.tv_course_count);
        LinearLayout llCourseResearch = helper.getView(R.id.ll_course_research);
        // 横向
        if ("0".equals(item.getOrientation())) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dip2px(mContext, 86));
            // Uses the one-based position to place the gap between columns. Position 0 is 1 in
            // one-based terms, so it is odd and gets a right margin. Position 1 becomes 2, is
            // even, and gets a left margin, leaving 5dp on each side of the middle.
            if ((helper.getLayoutPosition() + 1) % 2 == 0) {
                layoutParams.leftMargin = DisplayUtils.dip2px(mContext, 5);
            } else {
                layoutParams.rightMargin = DisplayUtils.dip2px(mContext, 5);
            }
            layoutParams.bottomMargin = DisplayUtils.dip2px(mContext, 7);
            ivPhoto.setLayoutParams(layoutParams);
        } else {
            if (1 == item.getCourseType()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dip2px(mContext, 158));
                layoutParams.bottomMargin = DisplayUtils.dip2px(mContext, 15);
                ivPhoto.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DisplayUtils.dip2px(mContext, 170),
                        DisplayUtils.dip2px(mContext, 86));
                layoutParams.bottomMargin = DisplayUtils.dip2px(mContext, 9);
                ivPhoto.setLayoutParams(layoutParams);
                llCourseResearch.setVisibility(View.VISIBLE);

                // When the title is null, this binding sets none of the three texts.
                if (item.getTitle() != null) {
                    tvContent.setText(item.getContent());
                    tvTitle.setText(item.getTitle());
                    // One specific title gets a fixed description instead of a count. Every other
                    // title shows the course count followed by a suffix.
                    switch (item.getTitle()) {
                        case "中保协课程":
                            tvCourseCount.setText("企业自己的课程及学习计划");
                            break;
                        default:
                            tvCourseCount.setText(item.getCourseCount() + "余门课程");
                            break;
                    }
                }
            }
        }
        // getIcon must return a drawable resource id, because it is passed straight to
        // setImageResource.
        ivPhoto.setImageResource(item.getIcon());
    }
}
