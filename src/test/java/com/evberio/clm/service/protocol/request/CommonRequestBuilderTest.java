/*
 * Checks that requests carry the device-id header. It sends feedback as a logged-in user, then
 * reads the backend's own copy of that feedback to compare the stored device id with the one the
 * device reports.
 */
package com.evberio.clm.service.protocol.request;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evberio.clm.TestSupport;
import com.evberio.clm.service.app.biz.AppBizImpl;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.service.util.DeviceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonRequestBuilderTest {

    @Test
    public void deviceIdHeaderIsSent() {
        Context context = RuntimeEnvironment.getApplication();
        // The feedback array is taken from the backend's seed before sending, so the new entry is
        // appended to this same array and is read as its last element.
        JsonArray feedback = TestSupport.backend().seed("account").getAsJsonArray("feedback");
        LoginUserUtils.saveToken(context, "tk-zhangsan-10001");
        TestSupport.Reply<Void> reply = new TestSupport.Reply<>();
        AppBizImpl.getInstance().sendFeedback("设备号测试", reply);
        reply.await();
        // A missing field becomes null, so the assertion reports a mismatch instead of throwing.
        JsonElement stored = feedback.get(feedback.size() - 1).getAsJsonObject().get("deviceId");
        assertEquals("the backend keeps each feedback with its device-id header as deviceId",
                DeviceUtil.getDeviceId(context), stored == null ? null : stored.getAsString());
    }
}
