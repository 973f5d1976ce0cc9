package com.evberio.clm.service.resource.entity;

// 计划的课程分类（只作列表元素传递）
public class CourseCategoryBean {
}
