/*
 * Issues the home page's requests through the shared HttpAsyncTaskRequest singleton and applies
 * each reply directly to the views, lists and adapters the caller passes in. Each static method
 * builds one request, hands it an anonymous HttpRequestListener, and acts on the data only when
 * the parsed bean's execute status is 0. Banner and recommended-course replies overwrite
 * caller-owned lists before the banner or adapter is refreshed, so callers should keep those lists
 * as the backing data of their views. Function settings go back through OnHomeHttpListener, while
 * course counts are written into the research items the caller already holds.
 */
package com.evberio.clm.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evberio.clm.adapter.home.CourseResearchAdapter;
import com.evberio.clm.bean.home.CourseCountBean;
import com.evberio.clm.bean.home.CourseCountDataBean;
import com.evberio.clm.bean.home.CourseResearchBean;
import com.evberio.clm.bean.home.HomeBannerItem;
import com.evberio.clm.bean.home.HomeDataBean;
import com.evberio.clm.bean.home.HomeFunctionSettingDataBean;
import com.evberio.clm.bean.home.RecommendedCourseBean;
import com.evberio.clm.bean.home.RecommendedCourseDataBean;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.weight.GlideImageLoader;
import com.evberio.clm.ui.util.ToastUtil;
import com.evberio.clm.ui.view.HomeHeadViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//首页HTTP请求数据
public class HomePageHttpRequest {
    //获取首页功能设置
    public static void getHomeFunctionSetting(final Context mContext, final OnHomeHttpListener onHomeHttpListener) {
        // No parameters are sent; the reply is parsed into HomeFunctionSettingDataBean and handed
        // to the listener as it is.
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.homeFunctionSettingUrl(), HomeFunctionSettingDataBean.class, null, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                HomeFunctionSettingDataBean homeFunctionSettingDataBean = (HomeFunctionSettingDataBean) t;
                // Only a status of 0 reaches the listener; other statuses and onError end with
                // nothing reported, and a null listener is allowed.
                if (homeFunctionSettingDataBean.getExecuteStatus() == 0) {
                    if (onHomeHttpListener != null) {
                        onHomeHttpListener.onSuccess(homeFunctionSettingDataBean);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //获取首页Banner图片地址
    public static void getBannerInfo(final Context mContext, final List<HomeBannerItem> mBannerItemList, final HomeHeadViewHolder headViewHolder) {
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getHomeBannerUrl(), HomeDataBean.class, null, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                if (t != null) {
                    HomeDataBean homeDataBean = (HomeDataBean) t;
                    if (homeDataBean.getExecuteStatus() == 0) {
                        // A null or empty banner list leaves mBannerItemList and the banner view
                        // as they were.
                        if (homeDataBean.getValues().getBanner() != null && homeDataBean.getValues().getBanner().size() > 0) {
                            // The list is cleared only once new banners exist, and is then rebuilt
                            // from this reply alone.
                            mBannerItemList.clear();

                            List<HomeBannerItem> unsequencedBannerList = new ArrayList<>();
                            List<HomeBannerItem> sequencedBannerList = new ArrayList<>();
                            List<String> bannerItems = new ArrayList<>();
                            //按是否设置了排序号将轮播图分组
                            for (int i = 0; i < homeDataBean.getValues().getBanner().size(); i++) {
                                // A banner with an empty or null sequence goes to the unsequenced
                                // group; the rest keep server order until sorted below.
                                if (TextUtils.isEmpty(homeDataBean.getValues().getBanner().get(i).getSequence())) {
                                    unsequencedBannerList.add(homeDataBean.getValues().getBanner().get(i));
                                } else {
                                    sequencedBannerList.add(homeDataBean.getValues().getBanner().get(i));
                                }
                            }
                            //对轮播图KEY值进行排序  根据KEY值进行升序排序
                            if (!DataUtils.isListEmpty(sequencedBannerList)) {
                                // Bubble sort on the integer value of each sequence string, so
                                // every non-empty sequence must parse as a decimal integer, and
                                // comparing as numbers puts "10" after "9". Example: A("3"),
                                // B(""), C("1") gives sequenced [A, C], sorted to [C, A], and a
                                // final list of [C, A, B].
                                for (int i = 0; i < sequencedBannerList.size() - 1; i++) {
                                    for (int j = 0; j < sequencedBannerList.size() - 1 - i; j++) {
                                        if (Integer.valueOf(sequencedBannerList.get(j).getSequence()) > Integer.valueOf(sequencedBannerList.get(j + 1).getSequence())) {
                                            HomeBannerItem mSwapItem = sequencedBannerList.get(j);
                                            sequencedBannerList.set(j, sequencedBannerList.get(j + 1));
                                            sequencedBannerList.set(j + 1, mSwapItem);
                                        }
                                    }
                                }
                                // Sorted banners come first, then the unsequenced ones in the
                                // order received.
                                mBannerItemList.addAll(sequencedBannerList);
                            }
                            if (!DataUtils.isListEmpty(unsequencedBannerList)) {
                                mBannerItemList.addAll(unsequencedBannerList);
                            }

                            // The URL list follows mBannerItemList index by index, so banner
                            // position i matches mBannerItemList.get(i).
                            for (int i = 0; i < mBannerItemList.size(); i++) {
                                HomeBannerItem bannerItem = mBannerItemList.get(i);
                                bannerItems.add(bannerItem.getImgUrl());
                            }

                            // The banner is configured and started only after its images are set;
                            // the numeric style, effect and gravity values go to the banner
                            // library unchanged, and it autoplays with a delay of 3000 between
                            // pages.
                            headViewHolder.bannerView.setBannerStyle(1);
                            headViewHolder.bannerView.setImageLoader(new GlideImageLoader());
                            headViewHolder.bannerView.setBannerEffect(1);
                            headViewHolder.bannerView.setImages(bannerItems);
                            headViewHolder.bannerView.isAutoPlay(true);
                            headViewHolder.bannerView.setDelayTime(3000);
                            headViewHolder.bannerView.setIndicatorGravity(6);
                            headViewHolder.bannerView.start();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A request failure is shown as a toast and the current banner stays as it was.
                ToastUtil.showCustomToast(mContext, error);
            }
        });
    }

    //获取推荐课程
    public static void getRecommendedCourse(final Context mContext, final ArrayList<RecommendedCourseBean> mRecommendedCoursList, final BaseQuickAdapter mRecommendedCourseAdapter, final HomeHeadViewHolder headViewHolder, final RefreshLayout swRefresh) {
        // Always asks for the first page of five courses with driverType "M"; this method requests
        // no later pages.
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("pageNo", 1);
        mapParameter.put("pageSize", 5);
        mapParameter.put("driverType", "M");
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getRecommendedCourseUrl(), RecommendedCourseDataBean.class, mapParameter, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                if (t != null) {
                    RecommendedCourseDataBean recommendedCourseDataBean = (RecommendedCourseDataBean) t;
                    if (recommendedCourseDataBean.getExecuteStatus() == 0) {
                        // A null or empty result keeps the previous course list and adapter data.
                        if (recommendedCourseDataBean.getValues() != null && recommendedCourseDataBean.getValues().getResult() != null && recommendedCourseDataBean.getValues().getResult().size() > 0) {
                            mRecommendedCoursList.clear();
                            mRecommendedCoursList.addAll(recommendedCourseDataBean.getValues().getResult());
                            // The adapter is given the caller's own list, which was just refilled.
                            mRecommendedCourseAdapter.setNewData(mRecommendedCoursList);
                        }
                    }
                }
                // These steps run on every successful reply, even with a non-zero status or no
                // data: load-more is ended with a no-more text, the header is shown and the
                // pull-to-refresh indicator stops.
                mRecommendedCourseAdapter.setMoreText("没有更多了");
                mRecommendedCourseAdapter.loadMoreEnd();
                headViewHolder.llHeadLayout.setVisibility(View.VISIBLE);
                swRefresh.finishRefresh();
            }

            @Override
            public void onError(String error) {
                // Refresh is stopped on failure too, so the indicator does not keep running; the
                // header visibility is not changed here.
                swRefresh.finishRefresh();
                ToastUtil.showCustomToast(mContext, error);
            }
        });
    }


    //获课程总数的统计
    public static void getCourseCount(final Context mContext, final ArrayList<CourseResearchBean> mCourseResearchList, final CourseResearchAdapter mCourseResearchAdapter) {
        // Fills in counts on the items already in mCourseResearchList; no items are added or
        // removed.
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getHomeCourseCount(), CourseCountDataBean.class, null, new HttpRequestListener() {
            @Override
            public void onSuccess(Object t) {
                CourseCountDataBean courseCountDataBean = (CourseCountDataBean) t;
                CourseCountBean courseCountBean = courseCountDataBean.getValues();
                if (courseCountDataBean.getExecuteStatus() == 0) {
                    for (int i = 0; i < mCourseResearchList.size(); i++) {
                        CourseResearchBean courseResearchBean = mCourseResearchList.get(i);
                        // Items under code 200000 take their count by leftSelectedCode, while
                        // 300000, 400000 and 600000 each map to one total. Any other code, or a
                        // 200000 item with an unlisted leftSelectedCode, keeps its existing count.
                        switch (courseResearchBean.getCode()) {
                            case "200000":
                                switch (courseResearchBean.getLeftSelectedCode()) {
                                    case "210000"://岗位课程
                                        courseResearchBean.setCourseCount(courseCountBean.getPostcourse());
                                        break;
                                    case "220000"://人物课程
                                        courseResearchBean.setCourseCount(courseCountBean.getPersonnelCourse());
                                        break;
                                    case "230000"://业务课程
                                        courseResearchBean.setCourseCount(courseCountBean.getBusinessCourse());
                                        break;
                                    case "250000"://专题课程
                                        courseResearchBean.setCourseCount(courseCountBean.getThematicCourse());
                                        break;
                                }
                                break;
                            case "300000"://版权课程
                                courseResearchBean.setCourseCount(courseCountBean.getCopyrightCourseCount());
                                break;
                            case "400000"://内部课程
                                courseResearchBean.setCourseCount(courseCountBean.getInsideCourseCount());
                                break;
                            case "600000"://党建课程
                                courseResearchBean.setCourseCount(courseCountBean.getPartyCourseCount());
                                break;
                        }
                    }
                    // The adapter is refreshed once, after all counts are set, and only when the
                    // status is 0.
                    mCourseResearchAdapter.setNewData(mCourseResearchList);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Callback for getHomeFunctionSetting; the Object passed is the HomeFunctionSettingDataBean,
     * so receivers cast it back.
     */
    public interface OnHomeHttpListener {
        void onSuccess(Object object);
    }
}
