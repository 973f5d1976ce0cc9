/*
 * Tests how the home data bean builds the research tiles, the exclusive tiles and the function
 * grid from setting beans parsed with Gson, and how cached message counts are copied onto the
 * functions. Each setting is written as lenient JSON, so only the fields under test are set and
 * the rest stay null. The research test also reads the company id kept in shared preferences and
 * writes it partway through, so the order of its assertions matters.
 */
package com.evberio.clm.bean.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evberio.clm.R;
import com.evberio.clm.adapter.home.HomeFunctionAdapter;
import com.evberio.clm.service.resource.entity.db.MessageNumberEntity;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Which home tiles and functions the settings and the company show. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataBeanTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final HomeDataBean home = new HomeDataBean();

    /**
     * Gson accepts the unquoted keys and single-quoted values used here and leaves every field
     * missing from the JSON at its default.
     */
    private static <T> T bean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    /**
     * Renders functions as title plus message number and research tiles as title plus orientation,
     * separated by spaces. A whole list can then be compared as one string.
     */
    private static String show(List<?> beans) {
        StringBuilder s = new StringBuilder();
        for (Object b : beans) {
            s.append(b instanceof FunctionBean ? ((FunctionBean) b).getTitle() + ((FunctionBean) b).getMessageNumber()
                    : ((CourseResearchBean) b).getTitle() + ((CourseResearchBean) b).getOrientation()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void researchTilesFollowCompanyFlagsAndRankMode() {
        // 100276 keeps 中保协课程 and drops 党建学院; only "0" hides; a null rank mode counts as "0"
        assertEquals("中保协课程0 职务升迁研究院0 业务能力研究院0 专题学院0 版权课程0", show(home.getCourseResearchList(context,
                bean("{companyId:'100276',postCourse:'0',copyrightCourse:'x'}", HomeAppCoursesSettingBean.class))));
        // no company in the settings: nothing is filtered, the stored company decides the removal
        assertEquals("岗位能力研究院1 职务升迁研究院1 业务能力研究院1 专题学院1 党建学院1 版权课程1", show(home.getCourseResearchList(context,
                bean("{rankMode:'1',postCourse:'0'}", HomeAppCoursesSettingBean.class))));
        // Once the company id is stored, a setting that names no company takes its first tile from
        // the stored id. Only that first tile is checked, through subList.
        SharedPreferencesUtils.put(context, "company_id", "100276");
        assertEquals("中保协课程1", show(home.getCourseResearchList(context, bean("{rankMode:'1'}", HomeAppCoursesSettingBean.class)).subList(0, 1)));

        // With rank mode 0 the second exclusive tile is expected to use the horizontal icon. With
        // companyCourse 0 a single tile remains, and it takes the vertical plan icon.
        List<CourseResearchBean> exclusive = home.getExclusiveResearchList(bean("{rankMode:'0'}", HomeAppExclusiveSettingBean.class));
        assertEquals(R.mipmap.icon_home_learn_course_horizontal, exclusive.get(1).getIcon());
        exclusive = home.getExclusiveResearchList(bean("{companyId:'1',companyCourse:'0'}", HomeAppExclusiveSettingBean.class));
        assertEquals(1, exclusive.size());
        assertEquals(R.mipmap.icon_home_learn_plan_vertical, exclusive.get(0).getIcon());
    }

    @Test
    public void functionGridAndItsMessageHints() {
        ArrayList<FunctionBean> functions = home.getFunctionList(bean("{companyId:'1',learningTasks:'0',myMessages:'0'}",
                HomeAppFunctionSettingBean.class));
        assertEquals("培训任务0 考试任务0 直播任务0 学习项目0 学习地图0 积分商城0 学习记录0 我的排行0 企业讲师0", show(functions));
        // The fifth function carries no target class; the fragment test sends such a tile to the
        // learning map screen.
        assertEquals(null, functions.get(4).getaClass());

        functions = home.getFunctionList(bean("{lecturer:'1'}", HomeAppFunctionSettingBean.class));
        // The counts are cached after the list is built, and updateMessageHint reads them back.
        // Task 4, trainUserTask 1, live 2, map 3 and noReadCount 5 land on their tiles, while
        // userParticipatePlans 9 appears on none of them.
        CacheUtils.saveMessageNumber(context, bean("{task:4,trainUserTask:1,live:2,map:3,noReadCount:5,userParticipatePlans:9}",
                MessageNumberEntity.class));
        home.updateMessageHint(context, functions, new HomeFunctionAdapter());
        assertEquals("学习任务4 培训任务1 考试任务0 直播任务2 学习项目0 学习地图3 我的消息5 积分商城0", show(functions));
    }
}
