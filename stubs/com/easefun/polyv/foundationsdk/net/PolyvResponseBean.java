/*
 * Stand-in for the Polyv SDK's PolyvResponseBean, written from PolyChannelListActivity: a reply the
 * service refused, with its code and message.
 */
package com.easefun.polyv.foundationsdk.net;

public class PolyvResponseBean<T> {
    private final int code;
    private final String message;

    public PolyvResponseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
