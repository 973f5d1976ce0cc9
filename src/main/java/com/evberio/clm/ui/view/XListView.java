/*
 * Stretches a header row at the top of the list as the finger moves down. Releasing it at full
 * height or more starts a refresh and calls the listener, while a shorter release collapses it.
 * The header stays open with progress showing until stopRefresh is called. The footer row, when
 * enabled, asks for more data on each tap. Touch handling only resizes the header, and every event
 * is still passed on to normal ListView scrolling.
 */
package com.evberio.clm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.clm.R;

/**
 * A ListView with a pull-to-refresh header and an optional load-more footer. The header is list
 * item 0, so adapter position = list position - 1.
 */
public class XListView extends ListView {

    /**
     * Set by the screen. onRefresh fires once per completed pull, and onLoadMore fires on each
     * footer tap.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Finger travel per pixel of header, so the pull feels heavy. */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Full header height in dp; reaching it arms the refresh.
     */
    private static final int HEADER_HEIGHT_DP = 60;

    private View mHeaderContent;
    private TextView mHeaderHint;
    private View mHeaderProgress;
    private View mFooterView;
    private IXListViewListener mListener;
    /**
     * Header height in pixels, e.g. 60dp at density 2 is 120px.
     */
    private int mHeaderHeight;
    /**
     * Current pixel height of the header content, never below 0.
     */
    private int mVisibleHeight;
    /**
     * True from the release that starts a refresh until stopRefresh. It blocks further pulling and
     * keeps the loading hint.
     */
    private boolean mRefreshing;
    /**
     * -1 means there is no previous touch point, so the next move counts as zero travel.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        View header = inflate(context, R.layout.xlistview_header, null);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
        // Not selectable, so taps on header or footer never reach the item click listener.
        addHeaderView(header, null, false);
        View footer = inflate(context, R.layout.xlistview_footer, null);
        mFooterView = footer.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
            }
        });
        addFooterView(footer, null, false);
        // The header starts collapsed, with the normal hint.
        setVisibleHeight(0);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * The flag is cleared first so that the collapse below resets the hint to normal.
     */
    public void stopRefresh() {
        mRefreshing = false;
        mHeaderProgress.setVisibility(GONE);
        setVisibleHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a recorded down (mLastY -1) gives zero travel
                // instead of a jump.
                float deltaY = ev.getRawY() - (mLastY == -1 ? ev.getRawY() : mLastY);
                mLastY = ev.getRawY();
                // The header only grows while the header row is first visible and either is
                // already open or the finger moves down, so an upward move shrinks an open header.
                // E.g. at density 2, 216px of finger travel divided by 1.8 gives 120px, which is
                // the full height.
                if (!mRefreshing && getFirstVisiblePosition() == 0 && (mVisibleHeight > 0 || deltaY > 0)) {
                    setVisibleHeight((int) (mVisibleHeight + deltaY / OFFSET_RADIO));
                    // Keeps the list pinned to the top so the rows don't scroll while the header
                    // takes up the pull.
                    setSelection(0);
                }
                break;
            // Every other action, including up and cancel, ends the gesture and clears the anchor.
            default:
                mLastY = -1;
                if (!mRefreshing && mVisibleHeight > 0) {
                    if (mVisibleHeight >= mHeaderHeight) {
                        mRefreshing = true;
                        mHeaderHint.setText(R.string.ui_xlistview_header_loading);
                        mHeaderProgress.setVisibility(VISIBLE);
                        // Snaps to exactly full height while refreshing, even if the header was
                        // pulled further.
                        setVisibleHeight(mHeaderHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setVisibleHeight(int height) {
        mVisibleHeight = Math.max(height, 0);
        mHeaderContent.getLayoutParams().height = mVisibleHeight;
        mHeaderContent.requestLayout();
        // While refreshing, the loading text set on release stays in place.
        if (!mRefreshing) {
            mHeaderHint.setText(mVisibleHeight >= mHeaderHeight
                    ? R.string.ui_xlistview_header_ready : R.string.ui_xlistview_header_normal);
        }
    }
}
