/*
 * Holds one course chapter: its id, lesson status, content type, sync flag and resource address.
 * Gson fills the fields by name. Only id, status and resource URL have setters, so contentType and
 * hasSync have no setter in this class.
 */
package com.evberio.clm.service.resource.entity;

// 课程章节（Gson 解析，也保存在本地）
public class ChapterBean {
    private long id;
    private String lessonStatus;
    private String contentType;
    //1 已同步服务器，0 未同步
    private int hasSync;
    //资源地址，下载后为本地地址
    private String resourceUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(String lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public String getContentType() {
        return contentType;
    }

    public int getHasSync() {
        return hasSync;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
