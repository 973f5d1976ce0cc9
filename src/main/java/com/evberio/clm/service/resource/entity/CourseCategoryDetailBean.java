package com.evberio.clm.service.resource.entity;

// 课程分类详情（只作列表元素传递）
public class CourseCategoryDetailBean {
}
