package com.evberio.clm.service.resource.entity;

// 课程评论（只作列表元素传递）
public class DiscussOneBean {
}
