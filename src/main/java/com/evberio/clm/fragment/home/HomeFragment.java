/*
 * Drives the home screen. A header view holds the banner, the function grid, two research sections
 * and a newest-course grid. It is attached as the header of the recommended-course list in rvData,
 * so everything scrolls as one list. initView creates the adapters and initData creates the shared
 * lists, then calls refreshData. Both must have run before initEvent and any refresh, since the
 * listeners and requests use those objects. refreshData fires separate requests: banner, function
 * settings (handled by MyHomeHttpListener), one page of newest courses, and recommended courses.
 * The request helpers fill the same lists that the click handlers later read by position.
 */
package com.evberio.clm.fragment.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SearchActivity;
import com.evberio.clm.adapter.course.RecommendedCourseAdapter;
import com.evberio.clm.adapter.home.CourseResearchAdapter;
import com.evberio.clm.adapter.home.HomeFunctionAdapter;
import com.evberio.clm.adapter.home.NewCourseAdapter;
import com.evberio.clm.bean.home.CourseDataBean;
import com.evberio.clm.bean.home.CourseResearchBean;
import com.evberio.clm.bean.home.FunctionBean;
import com.evberio.clm.bean.home.HomeBannerItem;
import com.evberio.clm.bean.home.HomeDataBean;
import com.evberio.clm.bean.home.HomeFunctionSettingBean;
import com.evberio.clm.bean.home.HomeFunctionSettingDataBean;
import com.evberio.clm.bean.home.RecommendedCourseBean;
import com.evberio.clm.core.utils.CastUtil;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.request.CommonHttpRequest;
import com.evberio.clm.request.HomePageHttpRequest;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseCommFragment;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.resource.entity.CourseBean;
import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.evberio.clm.service.util.AnimatorStartUtlis;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.util.DisplayUtils;
import com.evberio.clm.service.util.ImageLoaderUtlis;
import com.evberio.clm.service.util.RegularUtils;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.service.weight.SpacesItemDecoration;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.view.HomeHeadViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <li>Description: 首页</li>
 */

public class HomeFragment extends BaseCommFragment implements View.OnClickListener {


    /**
     * Null until ButterKnife.bind runs in initView, so no listener or request code may touch these
     * earlier.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_service)
    FrameLayout flService;
    @BindView(R.id.fl_scan)
    FrameLayout flScan;
    @BindView(R.id.iv_return_top)
    ImageView ivReturnTop;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.sw_refresh)
    RefreshLayout swRefresh;
    /**
     * Holds the views of the scrolling header; every section except the recommended list lives
     * inside it.
     */
    private HomeHeadViewHolder headViewHolder;
    /**
     * 功能组件Adapter
     */
    private HomeFunctionAdapter mFunctionAdapter;
    /**
     * 课程研究Adapter
     */
    private CourseResearchAdapter mCourseResearchAdapter;

    /**
     * 专属研修Adapter
     */
    private CourseResearchAdapter mExclusiveReserachAdapter;

    /**
     * 最新课程Adapter
     */
    private NewCourseAdapter mNewCourseAdapter;
    /**
     * 推荐课程Adapter
     */
    private RecommendedCourseAdapter mRecommendedCourseAdapter;

    /**
     * 课程研习
     */
    private ArrayList<CourseResearchBean> mCourseResearchList;
    /**
     * 专属研修
     */
    private ArrayList<CourseResearchBean> mExclusiveResearchList;
    /**
     * 用于处理功能组件、课程研习和专属研修数据
     */
    HomeDataBean mHomeDataBean;
    /**
     * Null until the first tap on the refresh icon or text, so completions of the request started
     * by refreshData skip the label reset. The helper receives the current instance and returns
     * the one to keep.
     */
    ObjectAnimator rotationAnimator;
    /**
     * Set in onAttach and used only to ask the host activity to reload its message count during
     * refreshData.
     */
    private ClmMainActivity clmMainActivity;
    //最新课程数据
    private ArrayList<CourseBean> mNewCourseList;

    /**
     * Page the next newest-course request asks for. refreshData resets it to 1, and it is replaced
     * by the server's next page only while another page exists.
     */
    private int newCoursePageNumber = 1;

    /**
     * 推荐课程集合
     */
    private ArrayList<RecommendedCourseBean> mRecommendedCoursList;

    /**
     * Filled by the banner request. The banner click handler indexes it by position, and its
     * emptiness decides whether autoplay starts or stops.
     */
    public List<HomeBannerItem> mBannerItemList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be hosted by ClmMainActivity; any other context
        // throws ClassCastException here.
        clmMainActivity = (ClmMainActivity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come first because the listeners and adapters below use the bound views.
        ButterKnife.bind(this, layoutView);
        headViewHolder = new HomeHeadViewHolder(mContext);
        mHomeDataBean = new HomeDataBean();
        // A static field on the banner class, so the width is set once for every banner before
        // this header's banner lays out.
        Banner.screenWidth = DisplayUtils.getScreenWidth(mContext);
        //功能组件
        mFunctionAdapter = new HomeFunctionAdapter();
        // Function entries are laid out four per row.
        GridLayoutManager functionGridLayoutManager = new GridLayoutManager(mContext, 4);
        headViewHolder.rvFunction.setLayoutManager(functionGridLayoutManager);
        headViewHolder.rvFunction.setAdapter(mFunctionAdapter);

        //课程研究
        mCourseResearchAdapter = new CourseResearchAdapter();
        headViewHolder.rvCourseResearch.setAdapter(mCourseResearchAdapter);
        // The inner list scrolls with the outer rvData instead of on its own. The same applies to
        // the two lists below.
        headViewHolder.rvCourseResearch.setNestedScrollingEnabled(false);

        //专属研修
        mExclusiveReserachAdapter = new CourseResearchAdapter();
        headViewHolder.rvExclusiveReserach.setAdapter(mExclusiveReserachAdapter);
        headViewHolder.rvExclusiveReserach.setNestedScrollingEnabled(false);

        //最新课程
        mNewCourseAdapter = new NewCourseAdapter();
        GridLayoutManager newCourseLayoutManager = new GridLayoutManager(mContext, 2);
        headViewHolder.rvCourseNew.setLayoutManager(newCourseLayoutManager);
        // 7.5 dp of spacing is converted to pixels for the current screen density before being
        // given to the decoration.
        headViewHolder.rvCourseNew.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dip2px(mContext, 7.5f)));
        headViewHolder.rvCourseNew.setAdapter(mNewCourseAdapter);
        headViewHolder.rvCourseNew.setNestedScrollingEnabled(false);

        //推荐课程
        mRecommendedCourseAdapter = new RecommendedCourseAdapter();
        // The whole header becomes the first row of the recommended adapter, which is why rvData
        // alone carries the page.
        mRecommendedCourseAdapter.addHeaderView(headViewHolder.getHeadView());
        LinearLayoutManager recommendedCourseLayoutManager = new LinearLayoutManager(mContext);
        rvData.setLayoutManager(recommendedCourseLayoutManager);
        rvData.setAdapter(mRecommendedCourseAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // Created before refreshData because the request helpers receive these list objects and
        // fill them in place.
        mBannerItemList = new ArrayList<>();
        mRecommendedCoursList = new ArrayList<>();
        mNewCourseList = new ArrayList<>();

        refreshData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //功能组件事件
        mFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FunctionBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<FunctionBean, ? extends BaseViewHolder> adapter, View view, int position) {
                FunctionBean functionBean = mFunctionAdapter.getData().get(position);
                //只有学习地图进行了特殊处理
                if (functionBean.getTitle().equals("学习地图")) {
                    // Only the item whose title equals this fixed string issues a request. Every
                    // other item starts the activity class stored on its bean.
                    CommonHttpRequest.getLearnMapList(mContext);
                } else {
                    startActivity(functionBean.getaClass());
                }

            }
        });

        //课程研究点击事件
        mCourseResearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CourseResearchBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<CourseResearchBean, ? extends BaseViewHolder> adapter, View view, int position) {
                CourseResearchBean courseResearchBean = adapter.getData().get(position);
                // Both research sections send the item's code and its left-selected code to the
                // same request.
                CommonHttpRequest.getTopCourseSort(mContext, courseResearchBean.getCode(), courseResearchBean.getLeftSelectedCode());
            }
        });
        //最新课程事件
        mNewCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CourseBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<CourseBean, ? extends BaseViewHolder> adapter, View view, int position) {
                // Reads mNewCourseList rather than the adapter. This works because that same list
                // object is what getNewCourseList hands to setNewData.
                NavigationUtils.startCourseDetailsIntent(getContext(), mNewCourseList.get(position));
            }
        });

        //推荐课程事件
        mRecommendedCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<RecommendedCourseBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<RecommendedCourseBean, ? extends BaseViewHolder> adapter, View view, int position) {
                // The bean's id string is parsed to a Long, and the fixed "C" is passed alongside
                // the course id and origin type.
                NavigationUtils.openCourseDetailIfPublic(mContext, mRecommendedCoursList.get(position).getZbxCourseId()
                        , Long.valueOf(mRecommendedCoursList.get(position).getId()), mRecommendedCoursList.get(position).getOriginType(), "C");
            }
        });
        mRecommendedCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, rvData);

        //专属研修课程点击事件
        mExclusiveReserachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CourseResearchBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter<CourseResearchBean, ? extends BaseViewHolder> adapter, View view, int position) {
                CourseResearchBean courseResearchBean = adapter.getData().get(position);
                CommonHttpRequest.getTopCourseSort(mContext, courseResearchBean.getCode(), courseResearchBean.getLeftSelectedCode());
            }
        });


        // All of these clicks are dispatched through the single onClick switch below.
        llSearch.setOnClickListener(this);
        flService.setOnClickListener(this);
        flScan.setOnClickListener(this);
        ivReturnTop.setOnClickListener(this);
        headViewHolder.ivRefresh.setOnClickListener(this);
        headViewHolder.ivCharacterTest.setOnClickListener(this);
        headViewHolder.ivLearnToTest.setOnClickListener(this);
        headViewHolder.tvRefresh.setOnClickListener(this);


        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the full load. swRefresh itself is handed to the
                // recommended-course request inside refreshData.
                refreshData();
            }
        });

        headViewHolder.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click can arrive before any banner data has loaded, so an empty list ends here
                // without indexing.
                if (!DataUtils.isListEmpty(mBannerItemList)) {
                    HomeBannerItem homeBannerItem = mBannerItemList.get(position);
                    if (homeBannerItem != null) {
                        String gotoType = homeBannerItem.getGotoType();//跳转类型：RC 课程，CB/MI 打开链接

                        // Banners of course type parse crsId to a long. Link types open a web view
                        // only when imgContent is non-empty and passes the URL check. Any other
                        // type does nothing.
                        if ("RC".equals(gotoType)) {//课程
                            NavigationUtils.openCourseDetail(getContext(), CastUtil.string2Long(homeBannerItem.getCrsId()), homeBannerItem.getOriginType());
                        } else if ("CB".equals(gotoType) || "MI".equals(gotoType)) {//链接
                            if (!TextUtils.isEmpty(homeBannerItem.getImgContent()) && RegularUtils.getInstate().isUrl(homeBannerItem.getImgContent())) {
                                NavigationUtils.startWebViewActivity(mContext, "", 0, homeBannerItem.getImgContent());
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.fl_service://在线客服
                NavigationUtils.startServiceActivity(mContext, "在线客服");
                break;
            case R.id.fl_scan://点击扫一扫
                NavigationUtils.startScanCodeActivity(mContext, 1);
                break;

            // Icon and text share one action: spin the icon, show the in-progress label, and fetch
            // the page in newCoursePageNumber. For example, after a refresh loads page 1 and the
            // server returns nextPage 2, a tap shows courses 5–8. If page 2 reports no next page,
            // the number stays 2, so each later tap refetches page 2 and toasts again.
            case R.id.iv_refresh:
            case R.id.tv_refresh:
                rotationAnimator = AnimatorStartUtlis.rotationRefreshAnimator(rotationAnimator, headViewHolder.ivRefresh);
                headViewHolder.tvRefresh.setText("更新中...");
                getNewCourseList();
                break;
            case R.id.iv_return_top:
                // Jumping to position 0 shows the header again, after which the return-to-top
                // button is hidden.
                rvData.scrollToPosition(0);
                AnimatorStartUtlis.hideTopAnim(ivReturnTop);
                break;
            default:
                break;

        }
    }


    /**
     * @describe 获取最新课程列表
     */
    private void getNewCourseList() {
        Map<String, Object> mapParameter = new HashMap<>();
        mapParameter.put("pageNo", newCoursePageNumber);
        // Four courses per page, matching two rows of the two-column grid.
        mapParameter.put("pageSize", 4);
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, RequestUrlManager.getLatestCourseListUrl(), CourseDataBean.class, mapParameter
                , new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            CourseDataBean bean = (CourseDataBean) result;
                            if (bean.getExecuteStatus() == 0) {
                                // The section is revealed on any status-0 response, even one with
                                // an empty result.
                                headViewHolder.llCourseNew.setVisibility(View.VISIBLE);
                                // The page number only advances while the server reports another
                                // page; "no more" shows only once past the first page.
                                if (bean.getValues().isHasNext()) {
                                    newCoursePageNumber = bean.getValues().getNextPage();
                                } else if (newCoursePageNumber > 1) {
                                    ToastUtils.showCustomToast(mContext, "没有更多最新的课程了哦~");
                                }
                                // A page with courses is shown, the last one too. An empty or
                                // missing result keeps the current batch on screen.
                                if (bean.getValues().getResult() != null && bean.getValues().getResult().size() > 0) {
                                    mNewCourseList.clear();
                                    mNewCourseList.addAll(bean.getValues().getResult());
                                    mNewCourseAdapter.setNewData(mNewCourseList);
                                }
                            }
                        }
                        // Runs after both handled and unhandled results, so a tap always ends its
                        // spin and restores the label. When no tap has happened yet, this is
                        // skipped.
                        if (rotationAnimator != null) {
                            rotationAnimator.cancel();
                            headViewHolder.tvRefresh.setText("换一批");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (rotationAnimator != null) {
                            rotationAnimator.cancel();
                            headViewHolder.tvRefresh.setText("换一批");
                        }
                    }
                });
    }


    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resetting first makes a refresh start again from the first page of newest courses.
        newCoursePageNumber = 1;
        // The helper receives the shared banner list and header holder and fills both when the
        // response arrives.
        HomePageHttpRequest.getBannerInfo(mContext, mBannerItemList, headViewHolder);
        HomePageHttpRequest.getHomeFunctionSetting(mContext, new MyHomeHttpListener());
        getNewCourseList();
        HomePageHttpRequest.getRecommendedCourse(mContext, mRecommendedCoursList, mRecommendedCourseAdapter, headViewHolder, swRefresh);
        // Reads the cached user. An empty name leaves the previous text in place, while the photo
        // falls back to the default head icon.
        UserInfoEntity userInfoEntity = CacheUtils.getUserInfo(mContext);
        if (userInfoEntity != null) {
            if (!TextUtils.isEmpty(userInfoEntity.getName())) {
                headViewHolder.tvUserName.setText(userInfoEntity.getName());
            }
            ImageLoaderUtlis.displayHeadImage(mContext, userInfoEntity.getPhotoPath(), R.mipmap.icon_default_head, headViewHolder.ivHeadPhoto);
        }
        // Null before onAttach, in which case the message count is not reloaded.
        if (clmMainActivity != null) {
            clmMainActivity.getMessageNumber();
        }
    }

    /**
     * Fragment 可见时
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Message hints are recomputed each time the page becomes visible, so counts changed
        // elsewhere show up on return.
        updateMessageNumber();
        // Autoplay starts only once banner data exists; onFragmentHide stops it under the same
        // condition.
        if (!DataUtils.isListEmpty(mBannerItemList)) {
            headViewHolder.bannerView.startAutoPlay();
        }

    }

    /**
     * Fragment 隐藏时
     */
    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();
        if (!DataUtils.isListEmpty(mBannerItemList)) {
            headViewHolder.bannerView.stopAutoPlay();
        }
    }

    /**
     * 更新功能组件的消息提示
     */
    public void updateMessageNumber() {
        // Skipped while no context is attached. The hints are applied to the function items
        // currently held by the adapter.
        if (mContext != null) {
            mHomeDataBean.updateMessageHint(mContext, (ArrayList<FunctionBean>) mFunctionAdapter.getData(), mFunctionAdapter);
        }
    }


    /**
     * 首页功能设置请求回调
     */
    private class MyHomeHttpListener implements HomePageHttpRequest.OnHomeHttpListener {
        /**
         * Rebuilds the function grid and both research sections from one settings response. The
         * research lists replace the fields, and each section is hidden when its list is empty.
         */
        @Override
        public void onSuccess(Object data) {
            headViewHolder.rvFunction.setVisibility(View.VISIBLE);
            HomeFunctionSettingDataBean dataBean = (HomeFunctionSettingDataBean) data;
            HomeFunctionSettingBean settingBean = dataBean.getValues();
            // Course research is built with the context as well as its setting, while exclusive
            // research needs only its setting.
            mCourseResearchList = mHomeDataBean.getCourseResearchList(mContext,
                    settingBean.getAppCourseSetting());
            mExclusiveResearchList = mHomeDataBean.getExclusiveResearchList(settingBean.getAppExclusiveSetting());
            mFunctionAdapter.setNewData(mHomeDataBean.getFunctionList(settingBean.getAppFunctionalSettings()));
            //更新课程数量
            if (DataUtils.isListEmpty(mCourseResearchList)) {
                headViewHolder.llCourseResearch.setVisibility(View.GONE);
            } else {
                headViewHolder.llCourseResearch.setVisibility(View.VISIBLE);
                // A rank mode of "0" lays the section out in two columns; any other value gives a
                // single vertical list.
                if ("0".equals(dataBean.getValues().getAppCourseSetting().getRankMode())) {
                    headViewHolder.rvCourseResearch.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    headViewHolder.rvCourseResearch.setLayoutManager(new LinearLayoutManager(mContext));
                }
                mCourseResearchAdapter.setNewData(mCourseResearchList);
                // Item counts are requested only after the adapter holds the new list, so the
                // helper updates the rows now displayed.
                HomePageHttpRequest.getCourseCount(mContext, mCourseResearchList, mCourseResearchAdapter);
            }

            if (DataUtils.isListEmpty(mExclusiveResearchList)) {
                headViewHolder.llExclusiveReserach.setVisibility(View.GONE);
            } else {
                headViewHolder.llExclusiveReserach.setVisibility(View.VISIBLE);
                if ("0".equals(dataBean.getValues().getAppExclusiveSetting().getRankMode())) {
                    headViewHolder.rvExclusiveReserach.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    headViewHolder.rvExclusiveReserach.setLayoutManager(new LinearLayoutManager(mContext));
                }
                mExclusiveReserachAdapter.setNewData(mExclusiveResearchList);
            }
            // Called last because the function list was just replaced, and the hints must land on
            // the new items.
            updateMessageNumber();
        }
    }
}
