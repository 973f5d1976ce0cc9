/*
 * Stand-in for the Polyv SDK's PolyvLiveStatusVO, written from PolyChannelListActivity: the live
 * status reply, e.g. {"code":200,"status":"success","message":"","data":"live,alone"}.
 */
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
