/*
 * Checks the routes out of SplashActivity and the login against the local backend. A first run
 * goes to the guide, whose button records the version and opens login; a logged-in account opens
 * the main screen, or the profile page when its profile is unfinished. A refused login, a splash
 * destroyed during its fade, and unavailable storage are checked as well. runSplash grants the
 * permissions, waits out 2 s of looper time and asserts exactly one screen was started; next()
 * takes one intent off the app's queue. AppSetting's version code decides whether the guide is
 * shown.
 */
package com.evberio.clm.activity.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.activity.me.AddArchivesActivity;
import com.evberio.clm.config.AppSetting;
import com.evberio.clm.service.util.CacheUtils;
import com.evberio.clm.service.util.SharedPreferencesUtils;
import com.evberio.clm.ui.login.LoginUtils;
import com.evberio.clm.ui.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

/** The start: the splash's routes, the guide, logging in with the seed accounts and the profile page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test points the app at the backend and mounts external storage, which the storage
        // check reads.
        TestSupport.backend();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The simple name of the next screen started, or null. */
    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Keeps the part after the last dot, for example GuidePageActivity from
        // com.evberio.clm.activity.welcom.GuidePageActivity.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Runs the splash as a user would (permissions granted, the 2 s fade waited out); the one screen it opens. */
    private String runSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Grants the splash's own needPermissions array before setup, so the run goes as with
        // every permission already given.
        shadowOf(app).grantPermissions(controller.get().needPermissions);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(controller.get().isFinishing());
        String next = next();
        // A second next() of null shows the splash started only one screen.
        assertNull(next());
        return next;
    }

    private LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for either outcome: a finished login screen on success, a toast on refusal.
        TestSupport.idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null, "the login reply");
        return login;
    }

    @Test
    public void guideOncePerVersionThenLoginThenMain() {
        assertEquals("GuidePageActivity", runSplash());
        Robolectric.setupActivity(GuidePageActivity.class).findViewById(R.id.btn_action).performClick();
        // The guide button records version code 1, so the next splash goes straight to login.
        assertEquals(1, AppSetting.getInstance(app).getAppVersionCode());
        assertEquals("LoginActivity", next());
        assertEquals("LoginActivity", runSplash());

        login("zhangsan", "123456");
        assertEquals("ClmMainActivity", next());
        assertEquals("张三", CacheUtils.getUserInfo(app).getName());
        // The login reply's company id is stored; "0" is only the read default.
        assertEquals("100001", SharedPreferencesUtils.get(app, "company_id", "0"));
        assertEquals("ClmMainActivity", runSplash());
    }

    @Test
    public void unfinishedProfileGoesToProfilePageWhoseSkipOpensMain() {
        // Version code 1 marks the guide as seen, so the splash skips it.
        AppSetting.getInstance(app).setAppVersionCode(1);
        login("lisi", "654321");
        assertEquals("AddArchivesActivity", next());
        assertEquals("AddArchivesActivity", runSplash());
        AddArchivesActivity archives = Robolectric.setupActivity(AddArchivesActivity.class);
        archives.findViewById(R.id.btn_action).performClick();
        TestSupport.idleUntil(archives::isFinishing, "the profile skip");
        assertEquals("ClmMainActivity", next());
        // The skip stores portrait category "1" in the cached user.
        assertEquals("1", CacheUtils.getUserInfo(app).getOrgPortraitCategory());
    }

    @Test
    public void refusedLoginShowsTheServerMessage() {
        assertFalse(login("zhangsan", "000000").isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the app logged out and starts no screen.
        assertFalse(LoginUtils.isLogin(app));
        assertNull(next());
    }

    @Test
    public void leavingDuringTheFadeOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        shadowOf(app).grantPermissions(controller.get().needPermissions);
        // Destroys the splash before its 2 s fade ends; idling past the fade must start no screen.
        controller.create().start().postCreate(null).resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next());
    }

    @Test
    public void lowStorageOnlyWarns() {
        AppSetting.getInstance(app).setAppVersionCode(1);
        // A storage directory that does not exist: the splash still routes to login and only shows
        // the storage toast.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/no-such-storage"));
        assertEquals("LoginActivity", runSplash());
        assertEquals(app.getString(R.string.storage_not_available), ShadowToast.getTextOfLatestToast());
    }
}
