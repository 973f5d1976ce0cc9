/*
 * Builds network requests that carry a device-id header, read through the app's global Context,
 * with a fixed fallback value used when the lookup throws.
 */
package com.evberio.clm.service.protocol.request;

import android.content.Context;

import com.evberio.clm.core.AppGlobalContext;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.util.DeviceUtil;
import com.evberio.networklib.BaseRequest;

/**
 * 创建网络请求对象Builder
 */
public class CommonRequestBuilder<T> extends BaseRequest.Builder<Response<T>> {

    @Override
    public BaseRequest<Response<T>> build() {
        Context context = AppGlobalContext.getInstance().get();
        String deviceId = "888888";
        // Any exception from the lookup is ignored, so build goes on with the fallback id.
        try {
            deviceId = DeviceUtil.getDeviceId(context);
        } catch (Exception e) {
        }
        addHeader("device-id", deviceId);
        return super.build();
    }
}
