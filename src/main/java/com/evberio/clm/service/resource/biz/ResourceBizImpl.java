/*
 * Gives resource services one shared helper that builds a request from a URL, converter, callback
 * and a flat name/value list, always adding the token map from makerTokenMap.
 */
package com.evberio.clm.service.resource.biz;

import com.evberio.clm.service.BasicBizImpl;
import com.evberio.clm.service.protocol.Response;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.converter.BaseCallConverter;
import com.evberio.clm.service.protocol.request.CommonRequestBuilder;
import com.evberio.networklib.BaseRequest;

// 课程、播放记录与浏览统计请求共用
public abstract class ResourceBizImpl extends BasicBizImpl {

    // POST 表单，带 token；params: 名, 值, 名, 值...
    protected <T> BaseRequest<Response<T>> post(String url, BaseCallConverter<T> converter, ResponseCallback<T> callback,
                                                Object... params) {
        BaseRequest.Builder<Response<T>> builder = new CommonRequestBuilder<T>()
                .url(url)
                .addParams(makerTokenMap())
                .callback(callback)
                .converter(converter);
        // Walks params two at a time: index i is cast to String as the name and i + 1 is its
        // value, so ("chapterId", 7L) adds a param chapterId with value 7. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException.
        for (int i = 0; i < params.length; i += 2) {
            builder.addParam((String) params[i], params[i + 1]);
        }
        // The request is returned unstarted; callers start it with executeAsync.
        return builder.build();
    }
}
