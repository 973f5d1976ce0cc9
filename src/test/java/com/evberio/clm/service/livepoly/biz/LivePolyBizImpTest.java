/*
 * Covers the live-channel service: it logs in, lists channel ids, then fetches the details for
 * those ids, and it checks that a call without a valid token fails. The login reply supplies the
 * token that the later channel calls rely on. The id reply is turned into the list of ids sent in
 * the detail request.
 */
package com.evberio.clm.service.livepoly.biz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evberio.clm.TestSupport;
import com.evberio.clm.TestSupport.Reply;
import com.evberio.clm.service.livepoly.entity.PolyChannelIdBean;
import com.evberio.clm.service.livepoly.entity.PolyChannelInfoBean;
import com.evberio.clm.service.protocol.poly.PolyRequestBody;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.service.user.entity.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePolyBizImpTest {

    /**
     * The service is a shared instance. Calls report through blocking Reply callbacks.
     */
    private final ILivePolyBiz biz = LivePolyBizImp.getInstance();
    private Activity act;


    @Before
    public void setUp() {
        TestSupport.backend();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void logInThenChannelIdsThenInfos() {
        Reply<User> login = new Reply<>();
        // The login call returns the user along with a token. Saving that token is what lets the
        // following channel requests pass.
        biz.loginTest(act, "zhangsan", "123456", login);
        User user = login.await();
        assertEquals("张三", user.getName());
        LoginUserUtils.saveToken(act, user.getToken());

        Reply<ArrayList<PolyChannelIdBean>> ids = new Reply<>();
        biz.polyLiveChannelIdList(act, PolyRequestBody.channelIdsBody(act), ids);
        ids.await();
        // The raw value text of the id reply is used here, not a parsed list.
        String idText = ids.ok.getValueString();
        assertEquals("[1001,1002,1003]", idText);

        Reply<ArrayList<PolyChannelInfoBean>> infos = new Reply<>();
        // The brackets are removed and the text is split on commas, so "[1001,1002,1003]" becomes
        // the three id strings the detail request needs.
        biz.polyLiveChannelInfoList(act, PolyRequestBody.channelInfoBody(act,
                Arrays.asList(idText.replace("[", "").replace("]", "").split(","))), infos);
        ArrayList<PolyChannelInfoBean> list = infos.await();
        assertEquals(3, list.size());
        assertEquals("secret-1001", list.get(0).getAppSecret());
    }

    @Test
    public void failedCallReachesOnFailure() {
        // With an empty token the backend rejects the call. The error code and message reach the
        // Reply through onFailure rather than through a result.
        LoginUserUtils.saveToken(act, "");
        Reply<ArrayList<PolyChannelIdBean>> ids = new Reply<>();
        biz.polyLiveChannelIdList(act, PolyRequestBody.channelIdsBody(act), ids);
        ids.await();
        assertEquals(401, ids.errorCode);
        assertEquals("登录已失效，请重新登录", ids.error);
    }
}
