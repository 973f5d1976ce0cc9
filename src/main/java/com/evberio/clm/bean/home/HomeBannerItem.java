/*
 * Holds one home carousel entry. It has private fields and only getters, so values arrive only
 * through reflection such as Gson parsing, and any key that is absent leaves its field null.
 */
package com.evberio.clm.bean.home;

/**
 * 首页轮播图。gotoType：RC 课程，CB/MI 链接（imgContent）；sequence 为空的排在后面
 */
public class HomeBannerItem {
    private String sequence;
    private String imgUrl;
    private String gotoType;
    /**
     * crsId is a String, while NavigationUtils.openCourseDetail takes a long, so it has to be
     * converted first, for example with CastUtil.string2Long.
     */
    private String crsId;
    private String originType;
    private String imgContent;

    public String getSequence() {
        return sequence;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGotoType() {
        return gotoType;
    }

    public String getCrsId() {
        return crsId;
    }

    public String getOriginType() {
        return originType;
    }

    public String getImgContent() {
        return imgContent;
    }
}
