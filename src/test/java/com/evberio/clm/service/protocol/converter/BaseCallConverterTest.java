/*
 * Checks how responses become results or errors in the shared response converter. One real request
 * goes through the user service, and one handmade OkHttp response goes straight into the
 * converter. The good and the error cases differ only in the stored token, and each ends in the
 * Reply as either a value or an error code with its message.
 */
package com.evberio.clm.service.protocol.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.evberio.clm.TestSupport;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.service.user.biz.UserBizImpl;
import com.evberio.clm.service.user.entity.UserPackage;
import com.evberio.networklib.ResponseException;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseCallConverterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so each test gets its own Reply.
     */
    private final TestSupport.Reply<UserPackage> reply = new TestSupport.Reply<>();

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private void askUserPackage() {
        UserBizImpl.getInstance().userPackage(reply);
        // Blocks until the service has answered through the Reply.
        reply.await();
    }

    @Test
    public void goodReplyValuesAreParsed() {
        LoginUserUtils.saveToken(context, "tk-lisi-10002");
        askUserPackage();
        // An execute status of 0 marks a good reply. Its values are parsed into the package
        // entity.
        assertEquals(0, reply.ok.getExecuteStatus());
        assertEquals("银行", reply.ok.getValues().getIndustry());
    }

    @Test
    public void errorStatusGivesServerCodeAndMessage() {
        // An empty token makes the backend answer with an error status, which reaches the Reply as
        // code 401 and the server's message.
        LoginUserUtils.saveToken(context, "");
        askUserPackage();
        assertEquals(401, reply.errorCode);
        assertEquals("登录已失效，请重新登录", reply.error);
    }

    @Test
    public void bodyNotJsonObjectGives1005() {
        // A 200 response whose body is a JSON array, not an object, is built by hand with no media
        // type.
        okhttp3.Response resp = new okhttp3.Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, "[1,2]")).build();
        // The empty braces make an anonymous subclass so the converter can be created here.
        // Converting the array body throws a ResponseException with code 1005.
        ResponseException e = assertThrows(ResponseException.class, () -> new BaseCallConverter<Void>() {
        }.responseConverter(resp));
        assertEquals(1005, e.getErrorCode());
    }
}
