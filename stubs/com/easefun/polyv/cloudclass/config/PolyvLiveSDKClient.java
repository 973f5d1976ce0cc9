/*
 * Stand-in for the Polyv SDK's PolyvLiveSDKClient, the live client singleton, written from
 * PolyChannelListActivity, which hands it the app id and secret of the channel being opened.
 */
package com.easefun.polyv.cloudclass.config;

public class PolyvLiveSDKClient {
    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();
    private String appId;
    private String appSecret;

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the ids of the channel being opened. */
    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
