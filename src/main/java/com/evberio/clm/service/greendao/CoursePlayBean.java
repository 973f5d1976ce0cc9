/*
 * Plain record of one chapter's playback state within a course, with getters and setters only.
 * Exam chapters are told apart by isExamContent, which compares contentType with
 * CONTENT_TYPE_EXAM. contentType has no getter, so it is read only through that check.
 */
package com.evberio.clm.service.greendao;

// 课件播放记录（一个章节一条）
public class CoursePlayBean {
    /**
     * The only contentType value that isExamContent treats as an exam; any other value, and null,
     * mean non-exam content.
     */
    public static final String CONTENT_TYPE_EXAM = "exam";

    //章节ID
    private Long id;
    //课程ID
    private long crsId;
    private String originType;
    private String courseType;
    private String source;
    private String contentType;
    private String lessonMode;
    private String lessonStatus;
    private String attempId;
    //播放位置（秒）
    private int playerPosition;
    //1 已同步，0 未同步
    private int hasSync;
    /**
     * sessionTime, learnProgress, learnPosition and scoreRaw are plain ints that stay 0 until set.
     */
    private int sessionTime;
    private int learnProgress;
    private int learnPosition;
    private int scoreRaw;

    /**
     * Boxed, so unlike crsId the id can be null when it has not been set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCrsId() {
        return crsId;
    }

    public void setCrsId(long crsId) {
        this.crsId = crsId;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public String getCourseType() {
        return courseType;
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

    public boolean isExamContent() {
        // Constant first, so a null contentType returns false instead of throwing.
        return CONTENT_TYPE_EXAM.equals(contentType);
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

    /**
     * playerPosition has only this setter in this class; nothing here reads it back.
     */
    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public int getHasSync() {
        return hasSync;
    }

    public void setHasSync(int hasSync) {
        this.hasSync = hasSync;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    public int getLearnProgress() {
        return learnProgress;
    }

    public void setLearnProgress(int learnProgress) {
        this.learnProgress = learnProgress;
    }

    public int getLearnPosition() {
        return learnPosition;
    }

    public void setLearnPosition(int learnPosition) {
        this.learnPosition = learnPosition;
    }

    public int getScoreRaw() {
        return scoreRaw;
    }

    public void setScoreRaw(int scoreRaw) {
        this.scoreRaw = scoreRaw;
    }
}
