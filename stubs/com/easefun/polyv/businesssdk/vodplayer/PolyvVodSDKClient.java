/*
 * Stand-in for the Polyv SDK's PolyvVodSDKClient, the vod-player client singleton, written from
 * PolyChannelListActivity, which hands it the app id and secret of the channel being opened.
 */
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();
    private String appId;
    private String appSecret;

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the ids of the channel being opened. */
    public void initConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
