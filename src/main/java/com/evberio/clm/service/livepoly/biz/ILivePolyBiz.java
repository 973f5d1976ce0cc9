/*
 * Declares three live-channel calls: a login with account and password, a channel ID list lookup
 * by equipment number, and a channel info lookup by a posted body. Each takes an Activity and
 * reports through a ResponseCallback.
 */
package com.evberio.clm.service.livepoly.biz;

import android.app.Activity;

import com.evberio.clm.service.livepoly.entity.PolyChannelIdBean;
import com.evberio.clm.service.livepoly.entity.PolyChannelInfoBean;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.user.entity.User;

import java.util.ArrayList;

public interface ILivePolyBiz {

    void loginTest(Activity act, String account, String passsword, ResponseCallback<User> callback);

    void polyLiveChannelIdList(Activity act, String equipmentno, ResponseCallback<ArrayList<PolyChannelIdBean>> callback);

    void polyLiveChannelInfoList(Activity act, String channelIdPostBody, ResponseCallback<ArrayList<PolyChannelInfoBean>> callback);
}
