/*
 * Base list adapter over a caller-supplied List: subclasses create a ViewHolder for each new row
 * in onCreateView and fill it in onBindView. getView stores each holder as its row view's tag, so
 * a recycled row reuses its holder instead of building a new one.
 */
package com.evberio.clm.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter with the holder pattern.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public CommonAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = onCreateView(position, parent);
            convertView = holder.getConvertView();
            // The tag is how a recycled convertView finds its holder in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindView(position, holder, getItem(position));
        return convertView;
    }

    protected View inflater(int layoutId, ViewGroup root) {
        // A non-null root attaches the layout to it and returns root itself; pass null for list
        // rows.
        return LayoutInflater.from(mContext).inflate(layoutId, root);
    }

    protected abstract ViewHolder onCreateView(int position, ViewGroup parent);

    protected abstract void onBindView(int position, ViewHolder holder, T item);
}
