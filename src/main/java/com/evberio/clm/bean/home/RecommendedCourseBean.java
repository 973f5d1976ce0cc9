/*
 * One recommended course item. Both id and zbxCourseId are Strings, and
 * NavigationUtils.openCourseDetailIfPublic takes the course id as a long, so id must be converted
 * first.
 */
package com.evberio.clm.bean.home;

/**
 * 推荐课程
 */
public class RecommendedCourseBean {
    private String zbxCourseId;
    private String id;
    private String originType;
    private String name;
    private String imgUrl;

    public String getZbxCourseId() {
        return zbxCourseId;
    }

    public String getId() {
        return id;
    }

    public String getOriginType() {
        return originType;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
