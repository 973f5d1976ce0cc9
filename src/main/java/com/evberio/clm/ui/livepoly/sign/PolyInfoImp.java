/*
 * Singleton that picks the Polyv user id and app id for the test or release environment and reads
 * the stored app secret. Both getters compare the live URL from RequestUrlManager with one fixed
 * address: a match returns the release value, anything else the test value.
 */
package com.evberio.clm.ui.livepoly.sign;

import android.content.Context;

import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.util.PrefeUtil;

/**
 *
 * 保利网络直播接入定义常量接口
 */
public class PolyInfoImp implements IPolyInfo {

    private static String USER_ID_TEST = "YOUR_TEST_USER_ID";
    private static String APP_ID_TEST = "YOUR_TEST_APP_ID";

    private static String USER_ID_RELEASE = "YOUR_RELEASE_USER_ID";
    private static String APP_ID_RELEASE = "YOUR_RELEASE_APP_ID";

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static IPolyInfo instance = new PolyInfoImp();

    public static IPolyInfo getInstance(){
        return instance;
    }
    private PolyInfoImp(){}

    @Override
    public String getPolyAppId() {
        //true为生产环境，false为测试环境
        return RequestUrlManager.getPolyLiveUrl("").equals("https://api.service.example:63001/Live/LiveApp") ? APP_ID_RELEASE : APP_ID_TEST;
    }

    @Override
    public String getPolyUserId() {
        return RequestUrlManager.getPolyLiveUrl("").equals("https://api.service.example:63001/Live/LiveApp") ? USER_ID_RELEASE : USER_ID_TEST;
    }

    @Override
    public void initPolyLiveClient(Context context) {
        // Reads the secret that PolyChannelListActivity stores under poly_auth/appsecret, with an
        // empty string as the default when nothing is stored.
        String appSecret = PrefeUtil.getPreference("poly_auth", "appsecret", "");
    }
}
