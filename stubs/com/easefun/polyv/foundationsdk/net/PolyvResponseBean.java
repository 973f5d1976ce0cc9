/*
 * Stand-in for the Polyv SDK's PolyvResponseBean, written from PolyChannelListActivity: a reply the
 * service refused, with its code, message and body.
 */
package com.easefun.polyv.foundationsdk.net;

public class PolyvResponseBean<T> {
    private final int code;
    private final String message;
    private final T data;

    public PolyvResponseBean(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
