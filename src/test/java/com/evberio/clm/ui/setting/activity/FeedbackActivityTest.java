/*
 * Tests FeedbackActivity's input checks and its submission against the TestSupport backend. setUp
 * seeds the "account" data and keeps its feedback array; the tests read that array after a send,
 * expecting the backend to append each accepted item to it. Tokens are stored after the screen is
 * created, so a submission reads whatever token is stored at the moment of the tap.
 */
package com.evberio.clm.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.service.user.LoginUserUtils;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private JsonArray kept;
    private FeedbackActivity a;
    private Button submit;

    @Before
    public void setUp() {
        // The size and last-item checks assume the backend appends to this same array object.
        kept = TestSupport.backend().seed("account").getAsJsonArray("feedback");
        a = Robolectric.setupActivity(FeedbackActivity.class);
        submit = a.findViewById(R.id.sumbit_btn);
    }

    /**
     * Invalid input is refused at once, so the toast can be read right after the click with no
     * waiting.
     */
    private void send(String text) {
        ((EditText) a.findViewById(R.id.moreText)).setText(text);
        submit.performClick();
    }

    @Test
    public void emptyTooLongAndEmojiAreRefusedAndAGoodOneIsSent() {
        assertEquals("意见反馈", ((TextView) a.findViewById(R.id.tv_title_bar_title)).getText().toString());
        LoginUserUtils.saveToken(a, "tk-zhangsan-10001");
        int before = kept.size();
        // Three refusals: spaces only, 301 characters (one over the 300 limit) and an emoji. new
        // char[301] gives 301 '\0' characters, and the replace turns each into '好'.
        String[][] refused = {{"   ", "请输入反馈内容"}, {new String(new char[301]).replace('\0', '好'), "反馈内容不能超过300字"},
                {"很好用😀", "暂不支持输入表情"}};
        for (String[] r : refused) {
            send(r[0]);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused texts reached the backend.
        assertEquals(before, kept.size());

        String three = new String(new char[300]).replace('\0', '好');
        // 304 characters with the padding, but the stored content is exactly 300. So the text is
        // trimmed before the length check and before it is sent.
        send("  " + three + "  ");
        TestSupport.idleUntil(a::isFinishing, "the screen to close");
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(three, kept.get(kept.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aServerFailureLetsTheUserTryAgain() {
        LoginUserUtils.saveToken(a, "tk-expired");
        send("视频偶尔卡顿");
        // The button goes unclickable right after the click, before any reply arrives.
        assertFalse(submit.isClickable());
        // The button turning clickable again marks that the failure has been handled.
        TestSupport.idleUntil(submit::isClickable, "the failure");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // The text is still in the field, so a second tap resends it without retyping.
        LoginUserUtils.saveToken(a, "tk-zhangsan-10001");
        submit.performClick();
        TestSupport.idleUntil(a::isFinishing, "the retry to go through");
        assertTrue(kept.get(kept.size() - 1).toString().contains("视频偶尔卡顿"));
    }
}
