/*
 * Holds a course's id, name, cover, origin type and attempId, exposed through getters only.
 */
package com.evberio.clm.service.resource.entity;

import java.io.Serializable;

// 课程（Gson 解析）
public class CourseBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3071863911254711482L;

    private long id;
    private String name;
    //封面
    private String imgUrl;
    private String originType;
    //创建播放记录时返回
    private String attempId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOriginType() {
        return originType;
    }

    public String getAttempId() {
        return attempId;
    }
}
