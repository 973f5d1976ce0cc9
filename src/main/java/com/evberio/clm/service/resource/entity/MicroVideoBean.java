package com.evberio.clm.service.resource.entity;

// 一起学的微视频（只作列表元素传递）
public class MicroVideoBean {
}
