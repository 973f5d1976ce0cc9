/*
 * Checks that each static helper in LoginUiHelp starts the expected screen with its extras, and
 * that the kick hint can be started from the application and logs the user out. Every started
 * intent, including those started from an activity, is read back through the application's shadow.
 * open() takes the next intent off that queue, checks its class by the end of its name, and builds
 * that activity from the intent so its views can be read. Each open() uses up one intent, so
 * helper calls and open() calls must alternate.
 */
package com.evberio.clm.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.service.user.entity.User;
import com.evberio.clm.service.util.CacheUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginUiHelpTest {

    /**
     * Used both to store the login and as the queue that every started intent is read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the next started screen, checked to be the expected one. */
    private Activity open(String expected) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The leading dot matters: ".ResetPwdActivity" matches "com...login.ResetPwdActivity" but
        // not a class named "MyResetPwdActivity".
        assertTrue(intent.getComponent().getClassName().endsWith("." + expected));
        // asSubclass fails if the named class is not an Activity; setup runs the screen up to
        // resumed, so its views are filled from the intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void eachHelperOpensItsScreenWithItsExtras() throws Exception {
        // A bare Activity, used only as the context to start from.
        Activity act = Robolectric.setupActivity(Activity.class);
        LoginUiHelp.openResetPwdActivity(act, "forget", "zhangsan");
        // peek leaves the intent in place for the open() call that follows.
        assertEquals("forget", shadowOf(app).peekNextStartedActivity().getStringExtra(LoginUiHelp.EXTRA_TYPE));
        assertEquals("账号：zhangsan", ((TextView) open("ResetPwdActivity").findViewById(R.id.tv_content)).getText().toString());
        LoginUiHelp.openForgetPwdActivity(act);
        open("ForgetPwdActivity");
        LoginUiHelp.openTryoutActivity(act);
        open("TryoutActivity");
    }

    @Test
    public void kickHintOpensFromAnyContextAndLogsOut() throws Exception {
        // Gson's fromJson reads leniently, so single quotes and unquoted keys parse.
        LoginUtils.saveLoginData(app, new Gson().fromJson("{token:'tk-zhangsan-10001',name:'张三'}", User.class));
        LoginUiHelp.openAccountKickHintActivity(app);
        // A start from an application context needs FLAG_ACTIVITY_NEW_TASK, so the helper is
        // expected to set it.
        assertTrue((shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity kick = open("AccountKickHintActivity");
        // A single tap is expected to finish the hint, clear both the login and the cached user,
        // and start the login screen.
        kick.findViewById(R.id.btn_action).performClick();
        assertTrue(kick.isFinishing());
        assertFalse(LoginUtils.isLogin(app));
        assertNull(CacheUtils.getUserInfo(app));
        open("LoginActivity");
    }
}
