/*
 * Sends app-level requests, here user feedback, through one shared instance. sendFeedback builds a
 * request on the feedback URL with the login token and the content, passes on the caller's
 * callback and runs it asynchronously.
 */
package com.evberio.clm.service.app.biz;

import com.evberio.clm.service.BasicBizImpl;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.protocol.request.CommonRequestBuilder;

/**
 * 应用相关请求
 */
public class AppBizImpl extends BasicBizImpl implements IAppBiz {

    /**
     * Built when the class loads; the private constructor keeps it the only instance.
     */
    private static IAppBiz sInstance = new AppBizImpl();

    private AppBizImpl() {
    }

    public static IAppBiz getInstance() {
        return sInstance;
    }

    @Override
    public void sendFeedback(String content, ResponseCallback<Void> callback) {
        new CommonRequestBuilder<Void>()
                .url(RequestUrlManager.getFeedbackUrl())
                .addParams(makerTokenMap())
                .addParam("content", content)
                .callback(callback)
                .converter(new BaseCallConverter<Void>() {
                })
                .build().executeAsync();
    }
}
