package com.evberio.clm.service.livepoly.entity;

/**
 * 直播频道 id 列表的元素；页面从 Response.getValueString() 读取 id
 */
public class PolyChannelIdBean {
}
