/*
 * Checks the profile screen's request helpers against the test backend while logged in by token.
 * Each call is handed a plain TextView or posts a dialog or toast, and the test waits on the main
 * looper until that output appears. The ranking calls each fill their own view. The sign-in calls
 * run in sequence: first the state, then a sign-in that succeeds and relabels the view, then a
 * second sign-in on the same day that the backend refuses.
 */
package com.evberio.clm.request;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.service.user.LoginUserUtils;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** As user wangwu (score 15, credits 2, study time 30, not signed in today). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MeHttpRequestTest {

    /**
     * Built fresh for each test; it is the context the request helpers use, and it is where the
     * token is stored.
     */
    private Activity act;

    @Before
    public void setUp() {
        // Starts the test backend before the token is saved or any request goes out.
        TestSupport.backend();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // This token makes every request below run as the user described on the class.
        LoginUserUtils.saveToken(act, "tk-wangwu-10003");
    }

    @Test
    public void rankingsFillTheirViews() {
        TextView score = new TextView(act);
        TextView credits = new TextView(act);
        TextView time = new TextView(act);
        // The three calls run at the same time, so the wait covers all three views before any
        // value is checked.
        MeHttpRequest.getScoreData(act, score);
        MeHttpRequest.getCreditsData(act, credits);
        MeHttpRequest.getSchoolData(act, time);
        TestSupport.idleUntil(() -> score.length() > 0 && credits.length() > 0 && time.length() > 0, "the rankings");
        assertEquals("15", score.getText().toString());
        assertEquals("2", credits.getText().toString());
        assertEquals("30", time.getText().toString());
    }

    @Test
    public void signInShowsIntegralOnceADay() {
        TextView label = new TextView(act);
        // Before signing in, the state request labels the view with the text that offers a
        // sign-in.
        MeHttpRequest.getSingInState(act, label);
        TestSupport.idleUntil(() -> label.length() > 0, "the sign-in state");
        assertEquals("签到", label.getText().toString());

        // A successful sign-in relabels the same view and opens a dialog whose tv_sign_in text
        // shows the points gained.
        MeHttpRequest.singIn(act, label);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null, "the sign-in dialog");
        assertEquals("已签到", label.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+5积分", ((TextView) dialog.findViewById(R.id.tv_sign_in)).getText().toString());

        // A second sign-in on the same day opens no new dialog and shows a toast instead, so the
        // test waits on the toast text.
        MeHttpRequest.singIn(act, label);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, "the refusal");
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
    }
}
