package com.evberio.clm.service.resource.entity;

/**
 * 一起学的微视频（Gson 解析；首版代码只把它当作列表元素传递）
 */
public class MicroVideoBean {
}
