package com.evberio.clm.service.protocol.poly;

/**
 * PolyHttpRequest 的结果回调，在主线程调用；网络异常时 response 为 null
 */
public interface ExecuteAsync {

    void executeFinish(okhttp3.Response response);
}
