package com.evberio.clm.ui.base;

import android.view.View;

/**
 * Holds one row of a CommonAdapter; subclasses keep the row's child views.
 */
public class ViewHolder {

    private View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
