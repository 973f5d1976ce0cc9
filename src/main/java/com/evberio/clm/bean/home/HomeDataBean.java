package com.evberio.clm.bean.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evberio.clm.R;
import com.evberio.clm.activity.home.exam.ExamTaskHomePageActivity;
import com.evberio.clm.activity.home.learn.LearnHomePageActivity;
import com.evberio.clm.activity.home.training.TrainingListActivity;
import com.evberio.clm.activity.lecturer.LecturerSortActivity;
import com.evberio.clm.activity.me.LearnProjectActivity;
import com.evberio.clm.activity.me.LearnRecordListActivity;
import com.evberio.clm.activity.me.RankingActivity;
import com.evberio.clm.activity.me.message.MessageCenterActivity;
import com.evberio.clm.activity.shopping.LearnShoppingActivity;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.resource.entity.db.MessageNumberEntity;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.SharedPreferencesUtils;
import com.evberio.clm.ui.livepoly.activity.PolyChannelListActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeDataBean extends BaseBean {
    private HomeValuesBean values;

    public HomeValuesBean getValues() {
        return values;
    }

    public void setValues(HomeValuesBean values) {
        this.values = values;
    }

    /**
     * 初始化首页下方（课程研究院）的数据
     */
    public ArrayList<CourseResearchBean> getCourseResearchList(Context mContext, HomeAppCoursesSettingBean settingBean) {
        // The arrays below are parallel: index i of each one describes the same tile. They must
        // keep the same length and order. The loop runs over the titles, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        ArrayList<CourseResearchBean> mCourseResearchList = new ArrayList<>();
        //中保协课程、岗位能力、职务升迁、业务能力、专题学院、党建学院、版权课程
        String[] courseResearchCodes = {"500000", "200000", "200000", "200000", "200000", "600000", "300000"};
        // Four tiles share code "200000" and are told apart only by this left code. The later
        // filter depends on that.
        String[] leftSelectedCodes = {"", "210000", "220000", "230000", "250000", "", ""};
        String[] courseResearchTitles = {"中保协课程", "岗位能力研究院", "职务升迁研究院", "业务能力研究院", "专题学院", "党建学院", "版权课程"};
        String[] courseResearchContents = {"保险大讲堂\n营销学院", "10个课程分类\n78个课程学习计划", "4个课程分类\n14个课程学习计划", "5个课程分类\n23个课程学习计划",
                "12个课程分类\n113个课程学习计划", "6大课程主题\n23个课程方向\n278个课程学习计划", "2大课程主题\n9个课程方向\n166个学习计划"};
        //500000  中保协课程
        int[] courseResearchIcons = {R.drawable.image_course_research1, R.drawable.image_course_research2, R.drawable.image_course_research3,
                R.drawable.image_course_research4, R.drawable.image_course_research5, R.drawable.image_course_research6, R.drawable.image_course_research7};
        for (int i = 0; i < courseResearchTitles.length; i++) {
            CourseResearchBean courseResearchBean = new CourseResearchBean();
            courseResearchBean.setIcon(courseResearchIcons[i]);
            courseResearchBean.setTitle(courseResearchTitles[i]);
            courseResearchBean.setContent(courseResearchContents[i]);
            courseResearchBean.setCode(courseResearchCodes[i]);
            // A null rank mode is stored as "0".
            courseResearchBean.setOrientation(settingBean.getRankMode() == null ? "0" : settingBean.getRankMode());
            courseResearchBean.setCourseType(CourseResearchBean.COURSE_RESEARCH);
            courseResearchBean.setLeftSelectedCode(leftSelectedCodes[i]);
            mCourseResearchList.add(courseResearchBean);
        }
        //过滤课程研究院数据显示
        String cmpId = settingBean.getCompanyId() != null ? settingBean.getCompanyId(): (String) SharedPreferencesUtils.get(mContext, "company_id", "0");
        // The indices below assume the full seven-entry order: 0 is 中保协课程 and 5 is 党建学院. This must
        // run before the iterator filter, because that filter shifts the positions.
        if(!cmpId.equals("100276")){
            //非100276单位不显示中保协课程
            mCourseResearchList.remove(0);
        }else{
            //100276单位不显示党建学院
            mCourseResearchList.remove(5);
        }
        //只有当公司ID不为空的时候才会去过滤数据，否则显示默认数据
        Iterator<CourseResearchBean> iterator = mCourseResearchList.iterator();
        while (iterator.hasNext()) {
            CourseResearchBean researchBean = iterator.next();
            boolean isShowCourse = true;
            // With a null companyId nothing is filtered, so every tile left after the index
            // removal is shown.
            if (settingBean.getCompanyId() != null) {
                switch (researchBean.getCode()) {
                    case "200000":
                        switch (researchBean.getLeftSelectedCode()) {
                            case "210000"://岗位能力研究院
                                // Only the exact string "0" hides a tile. A null or any other
                                // value shows it, and the same holds for every flag below.
                                if (!"0".equals(settingBean.getPostCourse())) {
                                    isShowCourse = true;
                                } else {
                                    isShowCourse = false;
                                }
                                break;
                            case "220000"://职务升迁研究院
                                if (!"0".equals(settingBean.getPersonnelCourse())) {
                                    isShowCourse = true;
                                } else {
                                    isShowCourse = false;
                                }
                                break;
                            case "230000"://业务能力研究院
                                if (!"0".equals(settingBean.getBusinessCourse())) {
                                    isShowCourse = true;
                                } else {
                                    isShowCourse = false;
                                }
                                break;
                            case "250000"://专题学院
                                if (!"0".equals(settingBean.getThematicCourse())) {
                                    isShowCourse = true;
                                } else {
                                    isShowCourse = false;
                                }
                                break;
                            // A "200000" tile with an unknown left code is always hidden.
                            default:
                                isShowCourse = false;
                                break;
                        }
                        break;
                    case "300000":
                        if (!"0".equals(settingBean.getCopyrightCourse())) {//版权课程
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "600000":
                        if (!"0".equals(settingBean.getPartyCourse())) {//党建学院
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    // Any other code, such as "500000", is never filtered here.
                    default:
                        break;
                }
            }
            if (!isShowCourse) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
            }
        }

        return mCourseResearchList;
    }

    /**
     * 初始化首页下方（独家研究院）的数据
     */
    public ArrayList<CourseResearchBean> getExclusiveResearchList(HomeAppExclusiveSettingBean settingBean) {
        ArrayList<CourseResearchBean> mExclusiveResearchList = new ArrayList<>();

        int[] courseResearchIcons;
        // Only the string "0" selects the horizontal icon pair. A null or any other mode gets the
        // vertical pair.
        if ("0".equals(settingBean.getRankMode())) {
            courseResearchIcons = new int[]{R.mipmap.icon_home_learn_plan_horizontal, R.mipmap.icon_home_learn_course_horizontal};
        } else {
            courseResearchIcons = new int[]{R.mipmap.icon_home_learn_plan_vertical, R.mipmap.icon_home_learn_course_vertical};
        }

        // These arrays are indexed in step with courseResearchIcons, so all three must stay two
        // entries long and in the same order.
        String[] courseResearchCodes = {"400000", "400000"};
        String[] leftSelectedCodes = {"410000", "420000"};

        for (int i = 0; i < courseResearchIcons.length; i++) {
            boolean isShowCourse = true;
            // With a null companyId, both tiles are shown.
            if (settingBean.getCompanyId() != null) {
                switch (leftSelectedCodes[i]) {
                    case "410000"://学习计划
                        if (!"0".equals(settingBean.getLerningPlan())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "420000"://公司课程
                        if (!"0".equals(settingBean.getCompanyCourse())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Hidden tiles are never built, so the list's positions match only the shown tiles,
            // not these array indices.
            if (isShowCourse) {
                CourseResearchBean courseResearchBean = new CourseResearchBean();
                courseResearchBean.setIcon(courseResearchIcons[i]);
                courseResearchBean.setCode(courseResearchCodes[i]);
                courseResearchBean.setOrientation(settingBean.getRankMode() == null ? "0" : settingBean.getRankMode());
                courseResearchBean.setCourseType(CourseResearchBean.EXCLUSIVE_RESEARCH);
                courseResearchBean.setLeftSelectedCode(leftSelectedCodes[i]);
                mExclusiveResearchList.add(courseResearchBean);
            }

        }
        return mExclusiveResearchList;
    }


    /**
     * 初始化首页中间区域（学习任务、我的消息 etc）的数据
     */
    public ArrayList<FunctionBean> getFunctionList(HomeAppFunctionSettingBean settingBean) {
        // Title, icon and activity class are parallel by index. Visibility and message counts are
        // keyed on the title text, so renaming a title also means changing its case here and in
        // updateMessageHint.
        String[] functionTitle = {"学习任务", "培训任务", "考试任务", "直播任务", "学习项目", "学习地图", "我的消息", "积分商城", "学习记录", "我的排行", "企业讲师"};
        int[] functionIcon = {R.mipmap.icon_learning, R.mipmap.icon_training, R.mipmap.icon_the_test, R.mipmap.icon_live, R.mipmap.icon_home_learn_project,
                R.mipmap.icon_home_learn_map, R.mipmap.icon_home_my_message, R.mipmap.icon_home_integer_shopping, R.mipmap.icon_home_learn_record,
                R.mipmap.icon_home_ranking, R.mipmap.icon_home_lecturer};
        // 学习地图 has no activity, so its FunctionBean carries a null class and callers must handle
        // that.
        Class<?> functionClass[] = {LearnHomePageActivity.class, TrainingListActivity.class, ExamTaskHomePageActivity.class, PolyChannelListActivity.class,
                LearnProjectActivity.class, null, MessageCenterActivity.class, LearnShoppingActivity.class, LearnRecordListActivity.class,
                RankingActivity.class, LecturerSortActivity.class};
        ArrayList<FunctionBean> mFunctionList = new ArrayList<>();
        for (int i = 0; i < functionTitle.length; i++) {
            boolean isShowCourse = true;
            // With a companyId, each entry follows its own flag, where only "0" hides it.
            if (settingBean.getCompanyId() != null) {
                switch (functionTitle[i]) {
                    case "学习任务":
                        if (!"0".equals(settingBean.getLearningTasks())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "培训任务":
                        if (!"0".equals(settingBean.getTrainingTasks())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "考试任务":
                        if (!"0".equals(settingBean.getExaminationTasks())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "直播任务":
                        if (!"0".equals(settingBean.getLiveTasks())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "学习项目":
                        if (!"0".equals(settingBean.getLearningProjects())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "学习地图":
                        if (!"0".equals(settingBean.getLearningMap())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "我的消息":
                        if (!"0".equals(settingBean.getMyMessages())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "积分商城":
                        if (!"0".equals(settingBean.getIntegralMall())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "学习记录":
                        if (!"0".equals(settingBean.getLearningRecord())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "我的排行":
                        if (!"0".equals(settingBean.getMyRanking())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    case "企业讲师":
                        if (!"0".equals(settingBean.getLecturer())) {
                            isShowCourse = true;
                        } else {
                            isShowCourse = false;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Without a companyId, 学习记录, 我的排行 and 企业讲师 are hidden and the other eight are
                // shown.
                if ("学习记录".equals(functionTitle[i])
                        || "我的排行".equals(functionTitle[i]) || "企业讲师".equals(functionTitle[i])) {
                    isShowCourse = false;
                }
            }
            if (isShowCourse) {
                FunctionBean functionBean = new FunctionBean();
                functionBean.setIcon(functionIcon[i]);
                functionBean.setTitle(functionTitle[i]);
                functionBean.setaClass(functionClass[i]);
                mFunctionList.add(functionBean);
            }
        }
        return mFunctionList;
    }


    /**
     * 更新缓存中的消息数量提示
     */
    public void updateMessageHint(Context mContext, ArrayList<FunctionBean> mFunctionBeans, BaseQuickAdapter baseQuickAdapter) {
        // If no cached counts exist, nothing changes and the adapter is not notified.
        MessageNumberEntity messageNumberEntity = CacheUtils.getMessageNumber(mContext);
        if (messageNumberEntity != null) {
            for (FunctionBean mFunctionBean : mFunctionBeans) {
                // Titles with no case keep whatever count they already had. A null title would
                // throw here, but the titles from getFunctionList are never null.
                switch (mFunctionBean.getTitle()) {
                    case "直播任务":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getLive());
                        break;
                    case "学习地图":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getMap());
                        break;
                    case "培训任务":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getTrainUserTask());
                        break;
                    case "考试任务":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getExamTask());
                        break;
                    case "学习项目":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getLearnProjectUser());
                        break;
                    case "学习计划":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getUserParticipatePlans());
                        break;
                    case "学习任务":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getTask());
                        break;
                    case "我的消息":
                        mFunctionBean.setMessageNumber(messageNumberEntity.getNoReadCount());
                        break;
                }
            }
            // The adapter is notified once, after every bean has been updated.
            baseQuickAdapter.notifyDataSetChanged();
        }
    }
}
