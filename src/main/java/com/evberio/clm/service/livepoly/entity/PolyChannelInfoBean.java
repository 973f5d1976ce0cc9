/*
 * Data holder for one live channel; with private fields and no setters, its values come only from
 * reflective parsing such as Gson's.
 */
package com.evberio.clm.service.livepoly.entity;

/**
 * 直播频道信息
 */
public class PolyChannelInfoBean {

    private String channelId;
    private String name;
    private String appId;
    private String appSecret;

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
