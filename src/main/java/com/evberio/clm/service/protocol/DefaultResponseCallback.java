/*
 * No-op ResponseCallback; extend it and override only the callbacks you need.
 */
package com.evberio.clm.service.protocol;

/**
 * 空实现，按需覆盖
 */
public class DefaultResponseCallback<T> implements ResponseCallback<T> {

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onSuccess(Response<T> result) {
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }
}
