/*
 * Singleton that issues the user package request. It builds the request with the token map, the
 * caller's callback and a UserPackage converter, then starts it asynchronously, so the result
 * reaches only that callback.
 */
package com.evberio.clm.service.user.biz;

import com.evberio.clm.service.BasicBizImpl;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.protocol.request.CommonRequestBuilder;
import com.evberio.clm.service.user.entity.UserPackage;

/**
 * 用户相关请求
 */
public class UserBizImpl extends BasicBizImpl {

    private static UserBizImpl sInstance = new UserBizImpl();

    private UserBizImpl() {
    }

    public static UserBizImpl getInstance() {
        return sInstance;
    }

    /**
     * Every call starts a new request, and nothing from earlier calls is kept here.
     */
    public void userPackage(ResponseCallback<UserPackage> callback) {
        new CommonRequestBuilder<UserPackage>()
                .url(RequestUrlManager.getUserPackageUrl())
                .addParams(makerTokenMap())
                .callback(callback)
                .converter(new BaseCallConverter<UserPackage>() {
                })
                .build().executeAsync();
    }
}
