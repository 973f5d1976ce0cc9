/*
 * Exercises MoreActivity's settings list: the two switches, the rows that open other screens,
 * cache clearing, the update check and logging out. row() asks the list's adapter for a fresh view
 * each time instead of reading the laid-out list, so each call reflects the current settings;
 * clicks on these detached views still reach the listeners the adapter sets. opens() reads the
 * next started intent and confirm() the latest dialog, so each must follow the tap that produced
 * what it reads.
 */
package com.evberio.clm.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.config.AppSetting;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.ui.download.activity.AllCourseDownloadActivity;
import com.evberio.clm.ui.login.LoginUtils;
import com.evberio.clm.ui.login.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rows: 0 push, 1 non-WiFi play, 2 space, 3 clear cache, 4 password, 5 offline cache, 6 update, 7 version. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * Recreated in the switch test, to show that the values are read back from storage.
     */
    private MoreActivity a;

    @Before
    public void setUp() {
        a = Robolectric.setupActivity(MoreActivity.class);
    }

    private View row(int i) {
        ListView list = a.findViewById(R.id.common_list);
        return list.getAdapter().getView(i, null, list);
    }

    private int switchImage(int i) {
        // Robolectric's drawable shadow gives the resource id the drawable was loaded from, so the
        // icons are compared by id.
        return shadowOf(((ImageView) row(i).findViewById(R.id.on_off)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int i) {
        // Rows react through their non_space_view, not through the row view itself.
        row(i).findViewById(R.id.non_space_view).performClick();
    }

    private void opens(int i, Class<? extends Activity> screen) {
        tap(i);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Setting up the target screen from that intent shows it can start with what the row sent.
        Robolectric.buildActivity(screen, intent).setup();
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void bothSwitchesToggleAndPersist() {
        AppSetting setting = AppSetting.getInstance(a);
        // Push starts on and non-WiFi play starts off, as the asserts after one tap on each show:
        // true becomes false, and false becomes true.
        row(0).findViewById(R.id.on_off).performClick();
        row(1).findViewById(R.id.on_off).performClick();
        assertFalse(setting.isReceivePush());
        assertTrue(setting.getWifi3gValue());
        // A new screen must read the saved values back, showing the off icon for push and the on
        // icon for non-WiFi play.
        a = Robolectric.setupActivity(MoreActivity.class);
        assertEquals(R.mipmap.icon_switch_off, switchImage(0));
        assertEquals(R.mipmap.icon_switch_on, switchImage(1));
    }

    @Test
    public void rowsOpenTheirScreensAndClearCacheAsksFirst() throws Exception {
        opens(4, ChangePwdActivity.class);
        opens(5, AllCourseDownloadActivity.class);
        opens(7, VersionActivity.class);

        File cached = new File(a.getCacheDir(), "course.tmp");
        new FileOutputStream(cached).write(new byte[2048]);
        // 2048 bytes is shown as 2048 / 1024 = "2.0KB".
        assertEquals("2.0KB", ((TextView) row(3).findViewById(R.id.value_txt)).getText().toString());
        tap(3);
        assertTrue("kept until the warning is confirmed", cached.exists());
        confirm();
        // The deletion happens off the click, so the test waits for the file to go.
        TestSupport.idleUntil(() -> !cached.exists(), "the cache to be cleared");
        assertEquals("0B", ((TextView) row(3).findViewById(R.id.value_txt)).getText().toString());
    }

    @Test
    public void updateCheckOffersTheNewVersionOrSaysItIsNewest() {
        // The backend runs before the tap, so the update request reaches it.
        TestSupport.backend();
        tap(6);
        // The offer dialog appears after a network reply, so the test waits until its confirm
        // button exists.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null, "the offer");
        assertEquals("发现新版本 1.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        confirm();
        Intent download = shadowOf(a).getNextStartedActivity();
        // Confirming starts an intent whose data is the backend's apk URL.
        assertEquals(TestSupport.backend().url("/files/clm-1.1.0.apk"), download.getDataString());

        // After the installed versionCode is raised to 2, the same check is expected to find no
        // newer version.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 2;
        tap(6);
        TestSupport.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), "the message");
    }

    @Test
    public void logOutGoesBackToTheLoginScreen() {
        LoginUserUtils.saveToken(a, "tk-zhangsan-10001");
        a.findViewById(R.id.btn_exit_login).performClick();
        // The logout runs synchronously on confirm, so the checks follow at once.
        confirm();
        assertFalse(LoginUtils.isLogin(a));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
