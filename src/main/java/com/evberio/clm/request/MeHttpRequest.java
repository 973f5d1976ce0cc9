/*
 * Loads the profile page's score, credits, ranking value and sign-in state, and performs sign-in,
 * each writing its result straight into a TextView supplied by the caller. The three ranking
 * methods share one shape: a POST with no parameters, parsed into RankingDataBean, reading only
 * the first result entry and toasting the server error message when the status is not 0. Sign-in
 * state lives in the static SignInStateDataBean.SIGN_IN_STATE, which getSingInState sets from the
 * server and singIn both checks before requesting and updates after success.
 */
package com.evberio.clm.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.evberio.clm.bean.me.RankingBean;
import com.evberio.clm.bean.me.RankingDataBean;
import com.evberio.clm.bean.me.SignInBean;
import com.evberio.clm.bean.me.SignInDataBean;
import com.evberio.clm.bean.me.SignInStateDataBean;
import com.evberio.clm.dialog.SingInDialog;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.ui.util.ToastUtil;

//个人中心请求数据Http方法
public class MeHttpRequest {
    //获取积分
    public static void getScoreData(final Context mContext, final TextView tvIntegral) {
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getScoreRankUrl(), RankingDataBean.class, null, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                RankingDataBean rankingDataBean = (RankingDataBean) t;
                if (rankingDataBean.getExecuteStatus() == 0) {
                    // A null or empty result list leaves the text view unchanged.
                    if (!DataUtils.isListEmpty(rankingDataBean.getValues().getResult())) {
                        RankingBean myRankingBean = rankingDataBean.getValues().getResult().get(0);
                        // Only the first result entry is used; its score is formatted by DataUtils
                        // before display.
                        tvIntegral.setText(DataUtils.formatIntegerNumber(myRankingBean.getScore()));
                    }
                } else {
                    ToastUtil.showCustomToast(mContext, rankingDataBean.getErrorMsg());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //获取学分
    public static void getCreditsData(final Context mContext, final TextView tvCredits) {
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getCreditsRankUrl(), RankingDataBean.class, null, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                RankingDataBean rankingDataBean = (RankingDataBean) t;
                if (rankingDataBean.getExecuteStatus() == 0) {
                    if (!DataUtils.isListEmpty(rankingDataBean.getValues().getResult())) {
                        RankingBean myRankingBean = rankingDataBean.getValues().getResult().get(0);
                        // Same flow as getScoreData, but shows the first entry's credits.
                        tvCredits.setText(DataUtils.formatIntegerNumber(myRankingBean.getCredits()));
                    }
                } else {
                    ToastUtil.showCustomToast(mContext, rankingDataBean.getErrorMsg());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //获取排行
    public static void getSchoolData(final Context mContext, final TextView tvRanking) {
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getSchoolRankUrl(), RankingDataBean.class, null, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                RankingDataBean rankingDataBean = (RankingDataBean) t;
                if (rankingDataBean.getExecuteStatus() == 0) {
                    if (!DataUtils.isListEmpty(rankingDataBean.getValues().getResult())) {
                        RankingBean myRankingBean = rankingDataBean.getValues().getResult().get(0);
                        // Shows the first entry's totalTime as raw text; appending "" turns the
                        // value into a String for setText.
                        tvRanking.setText(myRankingBean.getTotalTime() + "");
                    }
                } else {
                    ToastUtil.showCustomToast(mContext, rankingDataBean.getErrorMsg());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //获取用户签到状态
    public static void getSingInState(final Context mContext, final TextView tvSingIn) {
        // Uses onGetParam, unlike the onPostParam calls of the ranking methods.
        HttpAsyncTaskRequest.getInstance().onGetParam(mContext, "", false, RequestUrlManager.getSignInStateUrl(), SignInStateDataBean.class, null, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                SignInStateDataBean signInStateDataBean = (SignInStateDataBean) t;
                if (signInStateDataBean.getExecuteStatus() == 0) {
                    // The raw value is saved in the static state before the label is chosen, so
                    // later singIn calls read the server's value.
                    SignInStateDataBean.SIGN_IN_STATE = signInStateDataBean.getValues();
                    // Only the NO_SIGN_IN value shows the sign-in label; any other value shows the
                    // signed-in label.
                    if (SignInStateDataBean.NO_SIGN_IN == signInStateDataBean.getValues()) {
                        tvSingIn.setText("签到");
                    } else {
                        tvSingIn.setText("已签到");

                    }
                } else {
                    ToastUtil.showCustomToast(mContext, signInStateDataBean.getErrorMsg());
                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    //用户签到请求
    public static void singIn(final Context mContext, final TextView tvSingIn) {
        // Sends the request only while the shared state differs from NO_SIGN_IN_STATE; otherwise
        // the call does nothing and shows no message.
        if (SignInStateDataBean.NO_SIGN_IN_STATE != SignInStateDataBean.SIGN_IN_STATE) {
            HttpAsyncTaskRequest.getInstance().onGetParam(mContext, "", false, RequestUrlManager.signInUrl(), SignInDataBean.class, null, new HttpRequestListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(Object t) {
                    SignInDataBean signInDataBean = (SignInDataBean) t;
                    if (signInDataBean.getExecuteStatus() == 0) {
                        tvSingIn.setText("已签到");
                        // Updating the shared state here keeps later singIn calls in step with the
                        // label just set.
                        SignInStateDataBean.SIGN_IN_STATE = SignInStateDataBean.SIGN_IN_SUCCESS;
                        SingInDialog singInDialog = new SingInDialog(mContext);
                        singInDialog.show();
                        // The dialog text comes from the first entry of the returned values and is
                        // set after show().
                        singInDialog.setSignInText(signInDataBean.getValues().get(0).getIntegral());
                    } else {
                        ToastUtils.showCustomToast(mContext, signInDataBean.getErrorMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    // Request failures are toasted; the label and shared state stay unchanged.
                    ToastUtils.showCustomToast(mContext, error);
                }
            });
        }
    }
}
