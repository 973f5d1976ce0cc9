package com.evberio.clm.service.resource.entity;

// 学习计划详情（只作列表元素传递）
public class PlaneDetailBean {
}
