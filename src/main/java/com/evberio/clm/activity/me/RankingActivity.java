/*
 * Ranking page. The header shows the user's figures from three MeHttpRequest calls and the cached
 * head photo, and three tabs choose which ranking loads below. showRanking moves the tab marker
 * and sets the column title, then posts to that tab's URL. On a reply with rows it shows the
 * user's own rank from the first entry and lists the rest. rankingType is shared with the row
 * adapter, picks the value each row shows, and changes only when a reply with rows arrives.
 */
package com.evberio.clm.activity.me;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evberio.clm.R;
import com.evberio.clm.bean.me.RankingBean;
import com.evberio.clm.bean.me.RankingDataBean;
import com.evberio.clm.request.MeHttpRequest;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseCommActivity;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.resource.entity.db.UserInfoEntity;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.DataUtils;
import com.evberio.clm.service.util.DisplayUtils;
import com.evberio.clm.service.util.ImageLoaderUtlis;
import com.evberio.clm.service.util.ToastUtils;
import com.evberio.clm.service.weight.CircleImageView;
import com.evberio.clm.service.weight.MyRecyclerView;
import com.evberio.clm.service.weight.ObservableScrollView;

import java.util.ArrayList;

/** 我的排行：头部是我的积分、学分和学时，三个标签切换下面的积分、学分、学时排行榜。 */
public class RankingActivity extends BaseCommActivity {
    // Set by RankingActivity_ViewBinding.
    TextView tvIntegral;
    TextView tvCredits;
    ImageView ivRankingTriangle;
    CircleImageView ivHeadPhoto;
    MyRecyclerView rvData;
    FrameLayout flBack;
    TextView tvTitleText;
    RelativeLayout rlTitleText;
    ObservableScrollView scrollView;
    View vStatusBar;
    TextView tvRanking;
    TextView tvScore;
    TextView tvSchool;
    TextView tvRankingHint;

    /**
     * The inline adapter below reads rankingType each time it binds a row.
     */
    BaseQuickAdapter<RankingBean, BaseViewHolder> mAdapter;
    // The ranking shown: 0 积分, 1 学分, 2 学时.
    int rankingType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        DisplayUtils.setTransparencyStatusBar(mContext);
        hideTitle();
        mAdapter = new BaseQuickAdapter<RankingBean, BaseViewHolder>(R.layout.item_ranking) {
            @Override
            protected void convert(BaseViewHolder helper, RankingBean item) {
                helper.setText(R.id.tv_ranking_number, item.getRanking() + "");
                helper.setText(R.id.tv_name, item.getName());
                // Type 0 shows the formatted score and 1 the formatted credits; any other type
                // shows the raw total time, matching the 学时(分钟) column title.
                if (rankingType == 0) {
                    helper.setText(R.id.tv_value, DataUtils.formatIntegerNumber(item.getScore()));
                } else if (rankingType == 1) {
                    helper.setText(R.id.tv_value, DataUtils.formatIntegerNumber(item.getCredits()));
                } else {
                    helper.setText(R.id.tv_value, item.getTotalTime() + "");
                }
            }
        };
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(mAdapter);
        UserInfoEntity userInfo = CacheUtils.getUserInfo(mContext);
        // With no cached user, a null path is passed together with the default head icon resource.
        ImageLoaderUtlis.displayHeadImage(mContext, userInfo == null ? null : userInfo.getPhotoPath(), R.mipmap.icon_default_head, ivHeadPhoto);
    }

    @Override
    public void initData() {
        super.initData();
        // Each call writes its figure straight into the given view; the study-time figure goes to
        // tvRanking, while tv_school is the study-time tab in onViewClick.
        MeHttpRequest.getScoreData(mContext, tvIntegral);
        MeHttpRequest.getCreditsData(mContext, tvCredits);
        MeHttpRequest.getSchoolData(mContext, tvRanking);
        // The points ranking is the first one loaded.
        showRanking(0);
    }

    void onViewClick(View v) {
        // Handles the back button and the three tabs; other IDs do nothing.
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_integral:
                showRanking(0);
                break;
            case R.id.tv_credits:
                showRanking(1);
                break;
            case R.id.tv_school:
                showRanking(2);
                break;
        }
    }

    // The reply's first entry is the user's own.
    private void showRanking(final int type) {
        // The triangle sits centred in the first third of its row; each tab is one third further.
        ivRankingTriangle.setTranslationX(type * ((View) ivRankingTriangle.getParent()).getWidth());
        // Both this array and the URL array below are indexed by type, so type must be 0, 1 or 2.
        final String name = new String[]{"积分", "学分", "学时"}[type];
        // The study-time column title adds its unit; the other two use the plain name.
        tvScore.setText(type == 2 ? "学时(分钟)" : name);
        String url = new String[]{RequestUrlManager.getScoreRankUrl(), RequestUrlManager.getCreditsRankUrl(),
                RequestUrlManager.getSchoolRankUrl()}[type];
        // Nothing is cached, so every tab tap posts again.
        HttpAsyncTaskRequest.getInstance().onPostParam(mContext, "", false, url, RankingDataBean.class, null,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        RankingDataBean bean = (RankingDataBean) result;
                        if (bean.getExecuteStatus() != 0) {
                            ToastUtils.showCustomToast(mContext, bean.getErrorMsg());
                            return;
                        }
                        // getValues is read without a null check, so a status-0 reply must carry
                        // values.
                        ArrayList<RankingBean> list = bean.getValues().getResult();
                        if (DataUtils.isListEmpty(list)) {
                            // An empty list leaves the hint, the rows and rankingType as they
                            // were.
                            return;
                        }
                        // For example, type 1 with a first entry ranked 5 gives 我的学分排名：第5名.
                        tvRankingHint.setText("我的" + name + "排名：第" + list.get(0).getRanking() + "名");
                        // Set before setNewData so the new rows are bound with the matching value
                        // column.
                        rankingType = type;
                        // The user's own first entry is skipped, so a one-entry reply shows an
                        // empty list.
                        mAdapter.setNewData(list.subList(1, list.size()));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCustomToast(mContext, message);
                    }
                });
    }
}
