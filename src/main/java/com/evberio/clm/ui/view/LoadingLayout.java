package com.evberio.clm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evberio.clm.R;

/**
 * Covers a page while it loads, is empty or failed. Status 0 shows the progress, 1 (empty) and
 * 3 (error) show the tips text, 4 (content) hides the whole layout; 0, 1 and 3 show it again.
 * Tapping the tips calls the OnTipsHandler, which screens use to retry.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnTipsHandler {
        void onTipsClick();
    }

    private View mProgressView;
    private TextView mTipsView;
    private OnTipsHandler mOnTipsHandler;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_loading, this);
        mProgressView = findViewById(R.id.pb_loading);
        mTipsView = (TextView) findViewById(R.id.tv_tips);
        mTipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTipsHandler != null) {
                    mOnTipsHandler.onTipsClick();
                }
            }
        });
    }

    public void setLoadStatus(int status) {
        setLoadStatus(status, null);
    }

    /**
     * @param tips the text for status 1 or 3; null keeps the default text of that status
     */
    public void setLoadStatus(int status, String tips) {
        if (status == 4) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mProgressView.setVisibility(status == 0 ? VISIBLE : GONE);
        mTipsView.setVisibility(status == 0 ? GONE : VISIBLE);
        if (tips != null) {
            mTipsView.setText(tips);
        } else {
            mTipsView.setText(status == 3 ? R.string.fail_reload_tips : R.string.ui_load_empty);
        }
    }

    public void setTipsText(int resId) {
        mTipsView.setText(resId);
    }

    public void setOnTipsHandler(OnTipsHandler handler) {
        mOnTipsHandler = handler;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
