/*
 * Mutable playback record for one chapter of a course. resourceId, chapterId and crsSource
 * together form its storage key in CourseTrackBizImpl, and the other fields carry progress and
 * status into the tracking requests. Gson stores and reads each field by name, so renaming a field
 * makes values saved under the old name unreadable.
 */
package com.evberio.clm.service.resource.entity;

// 章节播放记录，按课程、章节、来源保存在本地
public class PlayRecordBean {
    /**
     * Part of the storage key, so changing it after a save makes the next save go under a
     * different key and leaves the old entry in place.
     */
    private long resourceId;
    private long chapterId;
    /**
     * Part of the storage key. It may be null, in which case the key holds the text "null".
     */
    private String crsSource;
    private String crsType;
    private String source;
    /**
     * There is no getter for this field, so outside Gson serialization its value is only set,
     * never read, within this class.
     */
    private String contentType;
    /**
     * Read by commitChateFinish. createPlayRecord and updateCoursePlay take the mode as a
     * parameter instead of reading this field.
     */
    private String lessonMode;
    private String lessonStatus;
    /**
     * Null until createPlayRecord succeeds. While it is null, commitPlay sends the static attempId
     * instead.
     */
    private String attempId;
    //1 已同步服务器，0 未同步
    private int syncServer;
    private int sessionTime;
    private int lessonProgress;
    /**
     * Sent as lessonLocation, and commitChateFinish also sends it as videoTime.
     */
    private int lessonLocation;
    private int scoreRaw;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getCrsSource() {
        return crsSource;
    }

    public void setCrsSource(String crsSource) {
        this.crsSource = crsSource;
    }

    public String getCrsType() {
        return crsType;
    }

    public void setCrsType(String crsType) {
        this.crsType = crsType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLessonMode() {
        return lessonMode;
    }

    public void setLessonMode(String lessonMode) {
        this.lessonMode = lessonMode;
    }

    public String getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(String lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public String getAttempId() {
        return attempId;
    }

    public void setAttempId(String attempId) {
        this.attempId = attempId;
    }

    public int getSyncServer() {
        return syncServer;
    }

    public void setSyncServer(int syncServer) {
        this.syncServer = syncServer;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    public int getLessonProgress() {
        return lessonProgress;
    }

    public void setLessonProgress(int lessonProgress) {
        this.lessonProgress = lessonProgress;
    }

    public int getLessonLocation() {
        return lessonLocation;
    }

    public void setLessonLocation(int lessonLocation) {
        this.lessonLocation = lessonLocation;
    }

    public int getScoreRaw() {
        return scoreRaw;
    }

    public void setScoreRaw(int scoreRaw) {
        this.scoreRaw = scoreRaw;
    }
}
