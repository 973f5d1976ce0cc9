/*
 * Read-only holder for one course category: its display name and its folderCount.
 */
package com.evberio.clm.bean.course;

/**
 * 课程分类（folderCount > 0 表示有下级分类）
 */
public class CourseCategoryBean {
    private String name;
    private int folderCount;

    public String getName() {
        return name;
    }

    public int getFolderCount() {
        return folderCount;
    }
}
