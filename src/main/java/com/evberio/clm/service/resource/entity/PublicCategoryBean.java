package com.evberio.clm.service.resource.entity;

// 公开课一级分类（只作列表元素传递）
public class PublicCategoryBean {
}
