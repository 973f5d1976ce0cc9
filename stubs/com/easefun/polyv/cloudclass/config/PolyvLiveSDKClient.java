/*
 * Stand-in for the Polyv SDK's PolyvLiveSDKClient, the live client singleton, written from
 * PolyChannelListActivity, which hands it the app id and secret of the channel being opened.
 */
package com.easefun.polyv.cloudclass.config;

public class PolyvLiveSDKClient {
    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    public void setAppIdSecret(String appId, String appSecret) {
    }
}
