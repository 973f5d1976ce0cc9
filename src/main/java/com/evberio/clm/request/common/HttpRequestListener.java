/*
 * Receives the outcome of an asynchronous HTTP task: either an untyped result or an error message.
 */
package com.evberio.clm.request.common;

/**
 * HttpAsyncTaskRequest 的结果回调，在主线程调用
 */
public interface HttpRequestListener {

    void onSuccess(Object result);

    void onError(String message);
}
