package com.evberio.clm.ui.livepoly.sign;

import android.content.Context;

/**
 * 保利直播接入信息: the app id and viewer id of the environment, and the client set-up.
 */
public interface IPolyInfo {

    String getPolyAppId();

    String getPolyUserId();

    void initPolyLiveClient(Context context);
}
