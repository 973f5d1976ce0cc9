package com.evberio.clm.service.protocol;

import com.evberio.networklib.Callback;

/**
 * 返回统一结构 Response 的请求回调
 */
public interface ResponseCallback<T> extends Callback<Response<T>> {
}
