/*
 * Stand-in for the Polyv SDK's PolyvVodSDKClient, the vod-player client singleton, written from
 * PolyChannelListActivity, which hands it the app id and secret of the channel being opened.
 */
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    public void initConfig(String appId, String appSecret) {
    }
}
