/*
 * Checks RankingActivity for the account whose token is saved: once loaded, the account's own
 * credits and study time, its score-rank hint, and the five-entry score ranking with its top
 * entry. Switching to the credits and study-time tabs is checked by the header label and the top
 * row. showTab treats the change of the rank hint as the sign that the tab's reply has arrived.
 * The tab triangle's move and the back button's finish are checked last.
 */
package com.evberio.clm.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.service.user.LoginUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** As zhangsan: credits 36 (3rd), study time 420 (3rd), score second to 赵六's 2300. */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    private static void showTab(RankingActivity a, View tab, String hint) {
        tab.performClick();
        // The hint text doubles as the description of the wait.
        TestSupport.idleUntil(() -> a.tvRankingHint.getText().toString().equals(hint), hint);
    }

    private static String row(RankingActivity a, int id) {
        // Reads only the top row, adapter position 0, of the list shown.
        return ((TextView) a.rvData.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void myFiguresAndTheThreeRankings() {
        TestSupport.backend();
        // The tab clicks go through ButterKnife listeners whose debounce flag an earlier test may
        // have left off.
        TestSupport.enableBoundClicks();
        LoginUserUtils.saveToken(RuntimeEnvironment.getApplication(), "tk-zhangsan-10001");
        RankingActivity a = Robolectric.setupActivity(RankingActivity.class);
        // Waits until each of the three figures has more than one character and the score list has
        // data, so all three replies have arrived.
        TestSupport.idleUntil(() -> a.tvIntegral.length() > 1 && a.tvCredits.length() > 1 && a.tvRanking.length() > 1
                && a.mAdapter.getData().size() > 0, "my figures and the score ranking");
        assertEquals("36", a.tvCredits.getText().toString());
        assertEquals("420", a.tvRanking.getText().toString());
        assertEquals("我的积分排名：第2名", a.tvRankingHint.getText().toString());
        assertEquals("积分", a.tvScore.getText().toString());
        assertEquals(5, a.mAdapter.getData().size());
        assertEquals("赵六", a.mAdapter.getData().get(0).getName());

        showTab(a, a.tvCredits, "我的学分排名：第3名");
        assertEquals("学分", a.tvScore.getText().toString());
        assertEquals("李四", row(a, R.id.tv_name));
        assertEquals("52", row(a, R.id.tv_value));

        showTab(a, a.tvSchool, "我的学时排名：第3名");
        assertEquals("学时(分钟)", a.tvScore.getText().toString());
        assertEquals("孙七", row(a, R.id.tv_name));
        assertEquals("980", row(a, R.id.tv_value));
        // The study-time tab is the third one, index 2, so the triangle sits two widths of its
        // parent away from the start.
        assertEquals(2f * ((View) a.ivRankingTriangle.getParent()).getWidth(), a.ivRankingTriangle.getTranslationX(), 0.1f);

        a.flBack.performClick();
        assertTrue(a.isFinishing());
    }
}
