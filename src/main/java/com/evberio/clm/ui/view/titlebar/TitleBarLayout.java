/*
 * Inflates a bar with a back area, a title, a center slot and a right menu into itself, and
 * tapping the back area finishes the host activity. wrapContent stacks the bar over a page's
 * content view, and the setters show, hide or replace the bar's parts.
 */
package com.evberio.clm.ui.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberio.clm.R;

/**
 * The title bar the base screens put above their content.
 */
public class TitleBarLayout extends FrameLayout {

    private View mCommonBackLayout;
    private TextView mTitleView;
    private ViewGroup mCenterContentView;
    private View mRightMenuView;

    public TitleBarLayout(Context context) {
        super(context);
        inflate(context, R.layout.layout_title_bar, this);
        mCommonBackLayout = findViewById(R.id.common_back_layout);
        mTitleView = (TextView) findViewById(R.id.tv_title_bar_title);
        mCenterContentView = (ViewGroup) findViewById(R.id.fl_center_content);
        mRightMenuView = findViewById(R.id.right_menu);
        mCommonBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes when the view's context is an Activity itself; with any other
                // context the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * Puts this bar above the given content in a new vertical layout, for setContentView.
     */
    public View wrapContent(View content) {
        // addView throws for a view that already has a parent, so neither this bar nor the content
        // may have one yet, and wrapContent works once per bar.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(this, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the content fill whatever height the bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public void setTitleText(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setDisplayTitleView(boolean display) {
        mTitleView.setVisibility(display ? VISIBLE : GONE);
    }

    public void setDisplayRightMenuView(boolean display) {
        mRightMenuView.setVisibility(display ? VISIBLE : GONE);
    }

    public ViewGroup getCenterContentView() {
        return mCenterContentView;
    }

    public void setCenterContentView(View view) {
        // Replaces rather than adds: any earlier center views are dropped.
        mCenterContentView.removeAllViews();
        mCenterContentView.addView(view);
    }

    /**
     * A caller that sets its own click listener on this view replaces the finish-on-tap one.
     */
    public View getCommonBackLayout() {
        return mCommonBackLayout;
    }
}
