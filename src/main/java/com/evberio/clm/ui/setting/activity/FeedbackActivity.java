/*
 * Collects free-text feedback, checks it on the client, and sends it through the app business
 * layer, with this activity acting as the request callback. Tapping submit trims the text and
 * checks it in order: not empty, at most 300 characters, no emoji. Only input that passes all
 * three reaches sendFeedback, which shows a loading dialog and disables the button before the
 * request starts. The callbacks then close the dialog, finish the screen on success, or show the
 * error and re-enable the button on failure.
 */
package com.evberio.clm.ui.setting.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evberio.clm.R;
import com.evberio.clm.core.utils.SystemUiUtils;
import com.evberio.clm.core.utils.ThreadUtils;
import com.evberio.clm.service.app.biz.AppBizImpl;
import com.evberio.clm.service.app.biz.IAppBiz;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.util.DisplayUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.ui.base.BaseStyleActivity;
import com.evberio.clm.ui.util.DialogUtil;
import com.evberio.util.EmojiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Description 意见反馈
 */
public class FeedbackActivity extends BaseStyleActivity implements ResponseCallback<Void> {
    /**
     * Limit applied to the trimmed text: 300 characters pass, 301 are rejected with a warning
     * toast.
     */
    private static final int FEEDBACK_MAX_LENGTH = 300;
    private EditText mContent;
    private Button mSubmitBtn;
    private IAppBiz mAppBiz = AppBizImpl.getInstance();
    /**
     * Loading dialog built in init; sendFeedback and onRequestFinish both rely on init having run
     * first.
     */
    private Dialog dialog;


    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitleBarTitle("意见反馈");
        // Back tap closes the soft keyboard before finishing, so it does not stay open over the
        // previous screen.
        mTitleBarLayout.getCommonBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.closeKeybord(v, FeedbackActivity.this);
                finish();
            }
        });
        init();
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Uses the loading dialog and button set up in init, and the validated text re-read from the
     * field. The button is made unclickable so repeated taps cannot send duplicates while the
     * request is running; onFailure is the only place that makes it clickable again.
     */
    private void sendFeedback() {
        dialog.show();
        String content = mContent.getText().toString().trim();
        mSubmitBtn.setClickable(false);
        mAppBiz.sendFeedback(content, this);
    }

    private void init() {
        dialog = DialogUtil.createLoadingDialog(this, getString(R.string.feedback_commit_wait_tips));
        mContent = (EditText) findViewById(R.id.moreText);
        mSubmitBtn = (Button) findViewById(R.id.sumbit_btn);
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DisplayUtils.closeKeybord(v, FeedbackActivity.this);
                // Trimming first means input of only spaces counts as empty and hits the first
                // warning.
                String content = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showWarningToast(FeedbackActivity.this, getString(R.string.send_feedback_not_content));
                } else if (content.length() > FEEDBACK_MAX_LENGTH) {
                    ToastUtils.showWarningToast(FeedbackActivity.this, getString(R.string.feedback_content_length_300));
                } else if (EmojiUtils.containsEmoji(content)) {
                    ToastUtils.showWarningToast(FeedbackActivity.this, getString(R.string.input_emoji_tips));
                } else {
                    SystemUiUtils.hideSoftInputFromWindow(FeedbackActivity.this, mContent);
                    sendFeedback();
                    // The analytics event is counted only for submissions that passed validation.
                    MobclickAgent.onEvent(FeedbackActivity.this, "Count_Feedback");
                }
            }
        });

        // After a 500 ms delay the field is made focusable and given focus, then the soft input is
        // hidden, so the cursor is in the text box without the keyboard popping up on entry.
        ThreadUtils.postDelayed(new Runnable() {

            @Override
            public void run() {
                mContent.setFocusable(true);
                mContent.setFocusableInTouchMode(true);
                mContent.requestFocus();

                SystemUiUtils.hideSoftInputFromWindow(FeedbackActivity.this, mContent);
            }
        }, 500);
    }

    @Override
    public void onRequestFinish() {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Response<Void> result) {
        ToastUtils.showSuccessToast(this, getString(R.string.feedback_commit_success));
        // Success closes the screen, so the button is left disabled.
        finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        ToastUtils.showFailToast(this, errorMsg);
        mSubmitBtn.setClickable(true);
    }
}
