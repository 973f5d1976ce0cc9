/*
 * Drives the app under Robolectric from its launcher screen to the home screen, printing each
 * screen opened, each new toast and the login step. run() points the app at the local backend,
 * mounts storage, grants every requested permission and opens the launch screen. It then loops: it
 * advances the paused main looper, prints new toasts and opens any activity the app asked to
 * start. With nothing started, it acts on the current screen: a tap on the guide button, or one
 * filled-in login. The toast count field carries over between printToasts calls, so each toast is
 * printed once.
 */
package com.evberio.clm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.evberio.clm.activity.welcom.GuidePageActivity;
import com.evberio.clm.ui.home.activity.ClmMainActivity;
import com.evberio.clm.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Runs the app as its host would (see README) until the home page has loaded, logging in as zhangsan.
 * Runs only when asked: {@code mvn test -Dtest=AppDriver}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private int toastsShown;

    @Test
    public void run() throws Exception {
        TestSupport.backend();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The launch intent is resolved from the manifest's launcher entry.
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        boolean typed = false;
        long homeLoadedAt = Long.MAX_VALUE;
        // The loop stops at 30 s of wall time or 3 s after the home screen opened; homeLoadedAt
        // stays at Long.MAX_VALUE until then, and the 20 ms sleep gives background request threads
        // real time to reply.
        for (long deadline = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < deadline
                && System.currentTimeMillis() < homeLoadedAt; Thread.sleep(20)) {
            // Runs the tasks that fall due within the next 100 ms of looper time, such as posted
            // replies and delayed fades.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            printToasts();
            // Robolectric does not launch started activities itself; each queued intent has to be
            // built by open().
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
                if (screen instanceof ClmMainActivity) {
                    homeLoadedAt = System.currentTimeMillis() + 3_000;
                }
            } else if (screen instanceof GuidePageActivity) {
                screen.findViewById(R.id.btn_action).performClick();
            } else if (screen instanceof LoginActivity && !typed) {
                typed = true;
                ((EditText) screen.findViewById(R.id.et_account)).setText("zhangsan");
                ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
                System.out.println("user: logs in as zhangsan");
                screen.findViewById(R.id.btn_login).performClick();
            }
        }
        printToasts();
        System.out.println("exit");
    }

    /** Starts the screen as the system would, and prints it. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("screen: " + intent.getComponent().getClassName());
        // setup() takes the new activity through create, start, postCreate, resume and visible, as
        // a real launch would.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Prints the latest toast when one was shown since the last look. */
    private void printToasts() {
        // Only the latest toast is printed when several appeared in one pass of the loop.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
