/*
 * Base for the business request classes; subclasses start their request parameters from the token
 * map built here.
 */
package com.evberio.clm.service;

import com.evberio.clm.core.AppGlobalContext;
import com.evberio.clm.service.user.LoginUserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务请求基类
 */
public class BasicBizImpl {

    /**
     * 带当前登录 token 的参数表
     */
    protected Map<String, String> makerTokenMap() {
        // A new map on every call, so each request can add its own parameters without touching
        // another's.
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUserUtils.getToken(AppGlobalContext.getInstance().get()));
        return map;
    }
}
