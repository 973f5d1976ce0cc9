package com.evberio.networklib;

/**
 * 请求回调。onSuccess 或 onFailure 之一先被调用，随后 onRequestFinish，均在主线程。
 */
public interface Callback<T> {

    void onRequestFinish();

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
