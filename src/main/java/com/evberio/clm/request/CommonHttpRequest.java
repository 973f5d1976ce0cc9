/*
 * Static helpers that each post one request through the shared HttpAsyncTaskRequest singleton and
 * handle the parsed bean in an anonymous HttpRequestListener. Depending on the method, the result
 * opens a screen, updates the cached user, writes preferences or is passed to a caller's listener.
 * A non-zero executeStatus mostly ends in a toast of the server's error message. getUserAuthority
 * starts getUserPackage from inside its own success callback, so both results are written to
 * PrefeUtil. No state is kept between calls; each method uses the Context it is given for the
 * request, toasts and started activities.
 */
package com.evberio.clm.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.evberio.clm.activity.course.CourseSortActivity;
import com.evberio.clm.activity.me.learnMap.LearnMapActivity;
import com.evberio.clm.activity.me.learnMap.LearnMapListActivity;
import com.evberio.clm.bean.course.CourseSortBean;
import com.evberio.clm.bean.course.CourseSortDataBean;
import com.evberio.clm.bean.lecturer.UploadImageResultDataBean;
import com.evberio.clm.bean.me.LearnMapListDataBean;
import com.evberio.clm.bean.me.UserAuthorityBean;
import com.evberio.clm.bean.me.UserAuthorityDataBean;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.evberio.clm.service.user.biz.UserBizImpl;
import com.evberio.clm.service.user.entity.UserPackage;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.util.SharedPreferencesUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.LoginUtils;
import com.evberio.clm.ui.util.ToastUtil;
import com.evberio.util.PrefeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and need no instance; OnCommonHttpListener is the callback type that only
 * the image upload reports through.
 */
public class CommonHttpRequest {

    /**
     * Loads the top-level course categories behind a loading dialog, then opens
     * CourseSortActivity. The two codes are passed through untouched under the keys "code" and
     * "leftSelectedCode".
     */
    public static void getTopCourseSort(final Context mContext, final String courseResearchCode, final String leftSelectedCode) {
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "加载中...", true,
                RequestUrlManager.getTopCourseSort(), CourseSortDataBean.class, null, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null result ends the callback with no screen and no toast.
                        if (result != null) {
                            CourseSortDataBean bean = (CourseSortDataBean) result;
                            if (bean.getExecuteStatus() == 0) {
                                // Only when the stored company_id preference (default "0") equals
                                // this one id is a fixed extra category appended to the server's
                                // list before the screen receives it; every other company gets the
                                // list as returned.
                                if(((String)SharedPreferencesUtils.get(mContext, "company_id", "0")).equals("100276"))
                                {
                                    // The appended entry sets only code, isShow "Y", name and
                                    // target, so any other CourseSortBean field keeps its default.
                                    CourseSortBean sortBean = new CourseSortBean();
                                    sortBean.setCode("500000");
                                    sortBean.setIsShow("Y");
                                    sortBean.setName("中保协课程");
                                    sortBean.setTarget("100");
                                    bean.getValues().add(sortBean);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("code", courseResearchCode);
                                bundle.putString("leftSelectedCode", leftSelectedCode);
                                // The whole data bean, including any appended entry, travels as a
                                // Serializable extra under LoginUtils.DATA.
                                bundle.putSerializable(LoginUtils.DATA, bean);
                                Intent intentIndex = new Intent(mContext, CourseSortActivity.class);
                                intentIndex.putExtras(bundle);
                                mContext.startActivity(intentIndex);
                            } else {
                                // A non-zero status opens no screen and shows the server's error
                                // message instead.
                                ToastUtil.showCustomToast(mContext, bean.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showCustomToast(mContext, message);
                    }
                });
    }



    /**
     * Submits the user's portrait selections. On success it marks the cached user as completed,
     * opens the main screen and finishes the caller, so mContext must be an Activity for the cast.
     */
    public static void skipPersonPortraitInfo(final Context mContext) {
        // 请求参数
        Map<String, Object> mapParameter = new HashMap<String, Object>();
        // 请求学历
        mapParameter.put("education", 1);
        // Every key in the map is sent with the value 1, including these two that have no note of
        // their own.
        mapParameter.put("hop", 1);
        // 请求我的学习时间
        mapParameter.put("learningtime", 1);
        mapParameter.put("position", 1);
        // 请求我的岗位
        mapParameter.put("post", 1);
        // 我的团队成员
        mapParameter.put("teamnumber", 1);
        // 请求我的工作年限
        mapParameter.put("workyears", 1);

        // Passing null text with the flag true asks for the dialog without a message.
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, null, true,
                RequestUrlManager.sumbitPersonPortraitInfoUrl(), BaseBean.class, mapParameter,
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            BaseBean bean = (BaseBean) result;
                            if (bean.getExecuteStatus() == 0) {
                                UserInfoEntity userInfoEntity = CacheUtils
                                        .getUserInfo(mContext);
                                // 0未完善1完善
                                userInfoEntity.setOrgPortraitCategory("1");
                                // The changed entity is written back before navigating, so the
                                // completed flag is stored before the caller's screen goes away.
                                CacheUtils.updateUserInfo(mContext, userInfoEntity);
                                Intent intentIndex = new Intent(mContext, ClmMainActivity.class);
                                // Finishing the calling Activity after starting the main screen
                                // removes it from the back stack.
                                ActivityUtils.startActivity(intentIndex);
                                ((Activity)mContext).finish();
                            } else {
                                ToastUtils.showFailToast(mContext,bean.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showFailToast(mContext,message);
                    }
                });
    }


    /**
     * 功能描述：获取用户权限
     */
    public static void getUserAuthority(Context context, final HttpRequestListener requestListener) {

        // Runs with no dialog. Its onError is empty, so a failed authority request leaves the
        // stored preferences as they were and never reaches requestListener.
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "", false, RequestUrlManager.userAuthority(), UserAuthorityDataBean.class, null
                , new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {

                        //同时请求学校包
                        getUserPackage();

                        // The package request above is started on every success callback before
                        // the values are checked, so it runs even when the authority bean or its
                        // values is null.
                        UserAuthorityDataBean dataBean = (UserAuthorityDataBean) result;
                        if (dataBean != null && dataBean.getValues() != null) {
                            UserAuthorityBean authorityBean = dataBean.getValues();
                            String isCanDrag = dataBean.getValues().getIsCanDrag();
                            String userIdentity = dataBean.getValues().getUserIdentity();
                            String companyAuthority = dataBean.getValues().getCompanyAuthority();
                            // Starts as "01" and stays so for any identity other than "0" or "1",
                            // or any authority other than "1" to "3". For example, identity "1"
                            // with authority "2" gives "12", and identity "0" with authority "5"
                            // keeps "01".
                            String userAuth = "01" ;
                            // 权限码：第一位为用户身份，第二位为企业权限
                            if (userIdentity.equals("0"))
                            {
                                if (companyAuthority.equals("1")) {
                                    userAuth = "01" ;
                                } else if (companyAuthority.equals("2")) {
                                    userAuth = "02" ;
                                } else if (companyAuthority.equals("3")) {
                                    userAuth = "03" ;
                                }
                            }
                            else if (userIdentity.equals("1"))
                            {
                                if (companyAuthority.equals("1")) {
                                    userAuth = "11" ;
                                } else if (companyAuthority.equals("2")) {
                                    userAuth = "12" ;
                                } else if (companyAuthority.equals("3")) {
                                    userAuth = "13" ;
                                } 
                            }
                            // Both preferences are written before requestListener runs, so the
                            // listener can already read them.
                            PrefeUtil.setUserAuth(userAuth);
                            PrefeUtil.setVedioCanDrag(isCanDrag);
                            if (requestListener != null)
                            {
                                // The listener receives the inner UserAuthorityBean, not the data
                                // bean, and is not called when values is null.
                                requestListener.onSuccess(authorityBean);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     *获取用户学校包
     */
    private static void getUserPackage() {
             // Keeps only the industry of the returned package, stored through PrefeUtil; the
             // finish and failure callbacks do nothing, so a failure leaves the stored value
             // unchanged.
             UserBizImpl.getInstance().userPackage(new ResponseCallback<UserPackage>() {
                 @Override
                 public void onRequestFinish() {

                 }

                 @Override
                 public void onSuccess(Response<UserPackage> result) {
                     // Any error code other than 1 is handled as a success here and its values are
                     // read.
                     if (result.getErrorCode() != 1) {

                         UserPackage userPackage = result.getValues() ;
                         PrefeUtil.setUserPackage(userPackage.getIndustry());
                     }
                 }

                 @Override
                 public void onFailure(int errorCode, String errorMsg) {
                     
                 }
             });
    }


    /**
     * 功能描述:获取学图list
     * 只有一个学图时直接进入学图详情页面，否则进入学图列表页面。
     */
    public static void getLearnMapList(final Context mContext) {

        // 请求参数
        Map<String, Object> mapParameter = new HashMap<String, Object>();
        // Only the first page of at most 10 maps is requested, which is enough to decide between
        // one map and several.
        mapParameter.put("pageNo", 1);
        mapParameter.put("pageSize", 10);
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "加载中...", true,
                RequestUrlManager.getLearnMapList(), LearnMapListDataBean.class, mapParameter, new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        LearnMapListDataBean dataBean = (LearnMapListDataBean) result;
                        if (dataBean.getExecuteStatus() == 0) {
                            // The list screen opens when the page is empty or has two or more
                            // maps, for example 0 or 3. It gets the whole bean with source 3.
                            // Exactly one map skips the list and opens that map by taskId with
                            // source 0.
                            if (DataUtils.isListEmpty(dataBean.getValues().getResult()) || dataBean.getValues().getResult().size() != 1) {

                                Intent intent = new Intent(mContext, LearnMapListActivity.class);
                                intent.putExtra("source", 3);
                                intent.putExtra("beanData", dataBean);
                                ActivityUtils.startActivity(intent);

                            } else {
                                Intent intent = new Intent(mContext, LearnMapActivity.class);
                                intent.putExtra("taskId", dataBean.getValues().getResult().get(0).getTaskId());
                                intent.putExtra("source", 0);
                                ActivityUtils.startActivity(intent);
                            }
                        } else {
                            ToastUtils.showCustomToast(mContext, dataBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(mContext, message);
                    }
                });

    }

    //上传图片文件，结果通过回调返回
    public static void updateSingImage(final Context mContext, boolean isShowDialog, String imagePath, final OnCommonHttpListener onCommonHttpListener) {

        // Reports through onCommonHttpListener on every outcome. Success with values gives the
        // first value. An empty list, a non-zero status or a failed request gives null, so callers
        // must read null as no upload result. The listener is called without a null check and must
        // be supplied.
        HttpAsyncTaskRequest.getInstance().onPostFile(mContext, null, isShowDialog,
                RequestUrlManager.getUploadFileUrl(), new File(imagePath),
                UploadImageResultDataBean.class, new HttpRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        UploadImageResultDataBean dataBean = (UploadImageResultDataBean) result;
                        if (dataBean.getExecuteStatus() == 0) {
                            if (!DataUtils.isListEmpty(dataBean.getValues())) {
                                onCommonHttpListener.onSuccess(dataBean.getValues().get(0));
                            } else {
                                onCommonHttpListener.onSuccess(null);
                            }
                        } else {
                            // Null is reported before the error toast, so the caller's handling
                            // runs first.
                            onCommonHttpListener.onSuccess(null);
                            ToastUtils.showCustomToast(mContext, dataBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        onCommonHttpListener.onSuccess(null);
                        ToastUtils.showCustomToast(mContext, message);
                    }
                });
    }


    /**
     * A single callback carries both the result and the failure case, the latter as a null object.
     */
    public interface OnCommonHttpListener {
        void onSuccess(Object object);
    }
}
