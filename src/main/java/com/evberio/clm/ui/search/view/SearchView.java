package com.evberio.clm.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evberio.clm.R;

/**
 * A search box: an icon and a text field. With search disabled the field takes no focus and the
 * box keeps every touch, so a tap anywhere goes to the box's own click listener.
 */
public class SearchView extends LinearLayout {

    private EditText mSearchEdit;
    private boolean mEnableSearch = true;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSearchEdit = (EditText) findViewById(R.id.et_search);
    }

    public void setEnableSearch(boolean enable) {
        mEnableSearch = enable;
        mSearchEdit.setFocusable(enable);
        mSearchEdit.setFocusableInTouchMode(enable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mEnableSearch || super.onInterceptTouchEvent(ev);
    }
}
