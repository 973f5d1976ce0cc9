/*
 * Checks the shared request helpers against the local test backend. Each test stores a seeded
 * token, sends a request through CommonHttpRequest, and idles until either a started activity or
 * the stored preferences show the reply was handled. Opened screens are read from the activity's
 * started intents, and some are then built from those intents to check what they display. The
 * upload test catches listener results in an array so it can tell a callback that has not fired
 * from one that passed null.
 */
package com.evberio.clm.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.activity.me.learnMap.LearnMapListActivity;
import com.evberio.clm.bean.course.CourseSortBean;
import com.evberio.clm.bean.course.CourseSortDataBean;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.service.util.SharedPreferencesUtils;
import com.evberio.clm.ui.login.LoginUtils;
import com.evberio.util.PrefeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonHttpRequestTest {

    private Activity act;

    @Before
    public void setUp() {
        TestSupport.backend();
        act = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Waits until the activity has started something, then takes that intent out so the next call
     * sees only later starts. The class name must end with the expected simple name.
     */
    private Intent next(String expected) {
        TestSupport.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null, expected);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("." + expected));
        return intent;
    }

    /**
     * Reads a key from the user preference file and returns null when it is absent, so a wait on
     * it holds until the reply has been stored.
     */
    private static String pref(String key) {
        return PrefeUtil.getPreference(PrefeUtil.USER_FILE, key, null);
    }

    @Test
    public void categorySortAddsTheZbxCategoryForCompany100276() {
        // The token selects the seeded user, and the saved company id is what the request is
        // expected to read before it adds the extra category.
        LoginUserUtils.saveToken(act, "tk-lisi-10002");
        SharedPreferencesUtils.put(act, "company_id", "100276");
        CommonHttpRequest.getTopCourseSort(act, "500000", "");
        Intent intent = next("CourseSortActivity");
        List<CourseSortBean> sorts = ((CourseSortDataBean) intent.getSerializableExtra(LoginUtils.DATA)).getValues();
        // Code, name and list size are joined into one string, so the fifth entry and a total of
        // five are checked in one assertion.
        assertEquals("500000中保协课程5", sorts.get(4).getCode() + sorts.get(4).getName() + sorts.size());
        assertEquals("500000", intent.getStringExtra("code"));
    }

    @Test
    public void authorityCodeAndSchoolPackageAreStored() {
        // Each row holds a token, the package expected in preferences, and the stored authority
        // value joined with the drag setting.
        String[][] users = {{"tk-zhangsan-10001", "保险", "121"}, {"tk-wangwu-10003", "证券", "031"}};
        for (String[] user : users) {
            LoginUserUtils.saveToken(act, user[0]);
            CommonHttpRequest.getUserAuthority(act, null);
            // The package key is the one awaited. The other two keys are read once it appears, on
            // the expectation that the same reply writes all three.
            TestSupport.idleUntil(() -> user[1].equals(pref(PrefeUtil.KEY_USER_PACKAGE)), user[1]);
            assertEquals(user[2], pref(PrefeUtil.KEY_USER_AUTH) + pref(PrefeUtil.KEY_VEDIO_CAN_DRAG));
        }
    }

    @Test
    public void learnMapListOpensForManyMapsOrNone() {
        LoginUserUtils.saveToken(act, "tk-lisi-10002");
        CommonHttpRequest.getLearnMapList(act);
        Intent intent = next("LearnMapListActivity");
        // With several maps, the list screen opens with source 3 and shows all three. Tapping the
        // second entry opens that map's own screen.
        assertEquals(3, intent.getIntExtra("source", 0));
        Activity list = Robolectric.buildActivity(LearnMapListActivity.class, intent).setup().get();
        ListView maps = (ListView) list.findViewById(R.id.lv_map);
        assertEquals(3, maps.getCount());
        shadowOf(maps).performItemClick(1);
        assertEquals("5003", next("LearnMapActivity").getStringExtra("taskId"));

        // A user with no maps still gets the list screen, which then shows its ly_load view.
        LoginUserUtils.saveToken(act, "tk-wangwu-10003");
        CommonHttpRequest.getLearnMapList(act);
        list = Robolectric.buildActivity(LearnMapListActivity.class,
                next("LearnMapListActivity")).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ly_load).getVisibility());
    }

    @Test
    public void imageUploadGivesTheFileUrlOrNull() throws Exception {
        File image = File.createTempFile("head", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // Both slots start as a marker string so the waits can tell that a callback has not fired
        // yet from a callback that passed null.
        final Object[] heard = {"none", "none"};
        LoginUserUtils.saveToken(act, "tk-zhangsan-10001");
        CommonHttpRequest.updateSingImage(act, false, image.getPath(), o -> heard[0] = o);
        TestSupport.idleUntil(() -> !"none".equals(heard[0]), "the upload");
        // The returned URL points at the local server's files path, with a numeric name and the
        // original extension.
        assertTrue(((String) heard[0]).matches("http://127\\.0\\.0\\.1:\\d+/files/\\d+\\.png"));
        // With an empty token the server refuses the upload. The listener gets null, and a toast
        // asks the user to log in again.
        LoginUserUtils.saveToken(act, "");
        CommonHttpRequest.updateSingImage(act, false, image.getPath(), o -> heard[1] = o);
        TestSupport.idleUntil(() -> !"none".equals(heard[1]), "the refusal");
        assertNull(heard[1]);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
