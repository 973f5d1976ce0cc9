/*
 * Wraps a caller's ResponseCallback and passes on each outcome only when that callback is
 * non-null; subclasses override onSuccess or onFailure to do their own work first, then call super
 * to forward the result.
 */
package com.evberio.clm.service.resource.biz;

import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;

// 把结果转交给调用方的回调（可为 null）
class ForwardCallback<T> implements ResponseCallback<T> {
    private final ResponseCallback<T> mCallback;

    ForwardCallback(ResponseCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onRequestFinish() {
        if (mCallback != null) {
            mCallback.onRequestFinish();
        }
    }

    @Override
    public void onSuccess(Response<T> result) {
        if (mCallback != null) {
            mCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (mCallback != null) {
            mCallback.onFailure(errorCode, errorMsg);
        }
    }
}
