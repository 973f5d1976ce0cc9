package com.evberio.clm.bean.home;

/**
 * One tile in the home page's lower research sections. courseType is COURSE_RESEARCH or
 * EXCLUSIVE_RESEARCH, and that decides which section's list builds the tile.
 */
public class CourseResearchBean {

    public static final int COURSE_RESEARCH = 0;//课程研究院
    public static final int EXCLUSIVE_RESEARCH = 1;//独家研究院

    private String code;

    private String title;
    private String content;
    /**
     * Starts at "0" so a tile whose count is never set reads as zero rather than null.
     */
    private String courseCount = "0";
    private int icon;

    /**
     * HomeDataBean fills this from the setting's rank mode, using "0" when the mode is null.
     */
    private String orientation;
    private int courseType;
    /**
     * Together with code, this picks the sub-category. It is an empty string for tiles that have
     * none.
     */
    private String leftSelectedCode;
    private boolean isChangeLayout;

    public boolean isChangeLayout() {
        return isChangeLayout;
    }

    public void setChangeLayout(boolean changeLayout) {
        isChangeLayout = changeLayout;
    }
    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getLeftSelectedCode() {
        return leftSelectedCode;
    }

    public void setLeftSelectedCode(String leftSelectedCode) {
        this.leftSelectedCode = leftSelectedCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
