/*
 * Stand-in for the Polyv SDK's PolyvLinkMicClient, the link-mic client singleton, written from
 * PolyChannelListActivity, which hands it the app id and secret of the channel being opened.
 */
package com.easefun.polyv.linkmic;

public class PolyvLinkMicClient {
    private static final PolyvLinkMicClient INSTANCE = new PolyvLinkMicClient();
    private String appId;
    private String appSecret;

    public static PolyvLinkMicClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the ids of the channel being opened. */
    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
