/*
 * Contract for app-level requests; a feedback reply carries no typed values.
 */
package com.evberio.clm.service.app.biz;

import com.evberio.clm.service.protocol.ResponseCallback;

public interface IAppBiz {

    void sendFeedback(String content, ResponseCallback<Void> callback);
}
