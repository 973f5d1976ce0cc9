/*
 * Left-side adapter for the top-level course categories. Each row is a single TextView showing the
 * name, with a white background when selected and light grey otherwise.
 */
package com.evberio.clm.activity.course;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.bean.course.CourseSortBean;
import com.evberio.clm.core.utils.CastUtil;
import com.evberio.clm.ui.base.ViewHolder;
import com.evberio.clm.ui.course.adapter.AbstractCategoryAdapter;

/**
 * 课程分类页左侧的顶级分类，分类 ID 即分类编码，选中项白底。
 */
public class CourseSortAdapter extends AbstractCategoryAdapter<CourseSortBean> {

    public CourseSortAdapter(Context context) {
        super(context);
    }

    @Override
    public long getCategoryId(int position) {
        // The code string becomes the ID, so it must convert the same way as the "code" extra in
        // CourseSortActivity for the first selection to match a row.
        return CastUtil.string2Long(getItem(position).getCode());
    }

    @Override
    protected ViewHolder onCreateView(int position, ViewGroup parent) {
        // The row layout's root must be a TextView, because onBindView casts the convert view to
        // one.
        return new ViewHolder(inflater(R.layout.item_course_sort, null));
    }

    @Override
    protected void onBindView(int position, ViewHolder holder, CourseSortBean item) {
        TextView tvName = (TextView) holder.getConvertView();
        tvName.setText(item.getName());
        tvName.setBackgroundColor(isSelected(position) ? 0xFFFFFFFF : 0xFFF2F2F2);
    }
}
