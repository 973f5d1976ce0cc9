package com.evberio.clm.bean.course;

/**
 * 课程的试卷，课程考试列表（JSON 数组）的一项
 */
public class CourseExamBean {
}
