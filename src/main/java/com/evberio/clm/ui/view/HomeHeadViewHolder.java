/*
 * Inflates the home header layout once and keeps its banner, lists, section containers, refresh
 * controls, test images, user name and photo in public fields for the home screen to fill.
 * getHeadView hands back the inflated root for a caller to attach.
 */
package com.evberio.clm.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberio.clm.R;
import com.youth.banner.Banner;

/**
 * 首页头部（推荐课程列表的头部），第一次收到推荐课程之前整体隐藏（llHeadLayout）。
 */
public class HomeHeadViewHolder {

    /**
     * The fields are set once here and hold no data of their own; callers fill the views they
     * point to.
     */
    public Banner bannerView;
    public RecyclerView rvFunction;
    public RecyclerView rvCourseResearch;
    public RecyclerView rvExclusiveReserach;
    public RecyclerView rvCourseNew;
    public LinearLayout llCourseResearch;
    public LinearLayout llExclusiveReserach;
    public LinearLayout llCourseNew;
    public LinearLayout llHeadLayout;
    public ImageView ivRefresh;
    public TextView tvRefresh;
    public ImageView ivCharacterTest;
    public ImageView ivLearnToTest;
    public TextView tvUserName;
    public ImageView ivHeadPhoto;

    private final View headView;

    public HomeHeadViewHolder(Context context) {
        // With a null parent, the root's layout_ attributes in the XML are dropped, so whoever
        // adds the view supplies its layout params.
        headView = LayoutInflater.from(context).inflate(R.layout.layout_home_head, null);
        // Each cast assumes the view type declared in the layout. A mismatch fails here with
        // ClassCastException, while a missing id leaves the field null.
        bannerView = (Banner) headView.findViewById(R.id.banner_view);
        rvFunction = (RecyclerView) headView.findViewById(R.id.rv_function);
        rvCourseResearch = (RecyclerView) headView.findViewById(R.id.rv_course_research);
        rvExclusiveReserach = (RecyclerView) headView.findViewById(R.id.rv_exclusive_reserach);
        rvCourseNew = (RecyclerView) headView.findViewById(R.id.rv_course_new);
        llCourseResearch = (LinearLayout) headView.findViewById(R.id.ll_course_research);
        llExclusiveReserach = (LinearLayout) headView.findViewById(R.id.ll_exclusive_reserach);
        llCourseNew = (LinearLayout) headView.findViewById(R.id.ll_course_new);
        llHeadLayout = (LinearLayout) headView.findViewById(R.id.ll_head_layout);
        ivRefresh = (ImageView) headView.findViewById(R.id.iv_refresh);
        tvRefresh = (TextView) headView.findViewById(R.id.tv_refresh);
        ivCharacterTest = (ImageView) headView.findViewById(R.id.iv_character_test);
        ivLearnToTest = (ImageView) headView.findViewById(R.id.iv_learn_to_test);
        tvUserName = (TextView) headView.findViewById(R.id.tv_user_name);
        ivHeadPhoto = (ImageView) headView.findViewById(R.id.iv_head_photo);
    }

    /**
     * Returns the same view on every call, and a view can have only one parent, so it is attached
     * in one place at a time.
     */
    public View getHeadView() {
        return headView;
    }
}
