package com.evberio.clm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.evberio.clm.service.protocol.DefaultResponseCallback;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.Response;
import com.evberio.stub.server.BackendServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The one shared helper of the Robolectric tests.
 */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /**
     * The backend stand-in, started once per test JVM on a free loopback port; the app and the
     * Polyv stand-in are pointed at it.
     */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        String host = "http://127.0.0.1:" + server.port();
        RequestUrlManager.setHost(host);
        PolyvApiManager.setHost(host);
        return server;
    }

    /**
     * ButterKnife's click debounce is one static flag, switched back on by a post to the looper
     * that the end of an earlier test may drop: switches it back on.
     */
    public static void enableBoundClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the paused main looper until {@code done} holds: replies of background requests are
     * posted to it. Fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier done, String what) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Records the reply of one request made with a ResponseCallback.
     */
    public static class Reply<T> extends DefaultResponseCallback<T> {
        public Response<T> ok;
        public int errorCode;
        public String error;
        public boolean done;

        @Override
        public void onSuccess(Response<T> result) {
            ok = result;
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            error = errorMsg;
        }

        @Override
        public void onRequestFinish() {
            done = true;
        }

        /**
         * Waits for the reply: its values, or null after a failure.
         */
        public T await() {
            idleUntil(() -> done, "the reply");
            return ok == null ? null : ok.getValues();
        }
    }
}
