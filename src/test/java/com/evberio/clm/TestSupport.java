package com.evberio.clm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * The one shared helper of the Robolectric tests.
 */
public final class TestSupport {

    private TestSupport() {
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
}
