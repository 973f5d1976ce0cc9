/*
 * Category list adapter that starts with its own empty list, which clear and addAll change before
 * refreshing. A subclass gives each row's category id, and isSelected compares it with the id
 * stored by setCategoryId.
 */
package com.evberio.clm.ui.course.adapter;

import android.content.Context;

import com.evberio.clm.ui.base.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表的适配器：子类给出每项的分类 ID，选中的分类由 setCategoryId 记下并高亮。
 */
public abstract class AbstractCategoryAdapter<T> extends CommonAdapter<T> {

    /**
     * This is 0 until setCategoryId is called, so a row whose id is 0 counts as selected before
     * then.
     */
    private long mCategoryId;

    public AbstractCategoryAdapter(Context context) {
        super(context, new ArrayList<T>());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public abstract long getCategoryId(int position);

    public void setCategoryId(long categoryId) {
        mCategoryId = categoryId;
        notifyDataSetChanged();
    }

    /**
     * 该项是否为选中的分类
     */
    protected boolean isSelected(int position) {
        return getCategoryId(position) == mCategoryId;
    }
}
