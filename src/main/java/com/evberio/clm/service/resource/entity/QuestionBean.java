package com.evberio.clm.service.resource.entity;

// 课程测验题目（只作列表元素传递）
public class QuestionBean {
}
