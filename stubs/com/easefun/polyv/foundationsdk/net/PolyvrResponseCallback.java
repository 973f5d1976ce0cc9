/*
 * Stand-in for the Polyv SDK's PolyvrResponseCallback, written from PolyChannelListActivity: the
 * outcome of a request, delivered on the main thread.
 */
package com.easefun.polyv.foundationsdk.net;

import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

public abstract class PolyvrResponseCallback<T> {
    private static final String TAG = "PolyvrResponseCallback";

    public abstract void onSuccess(T data);

    public void onFailure(PolyvResponseBean<T> responseBean) {
        PolyvCommonLog.e(TAG, "code " + responseBean.getCode() + ": " + responseBean.getMessage());
    }

    public void onError(Throwable e) {
        PolyvCommonLog.e(TAG, String.valueOf(e));
    }
}
