/*
 * Checks RichEditorsActivity's toolbar, save and image insertion through the JavaScript its
 * WebView evaluates. tap clicks an action, runs the looper and returns the last script the
 * ShadowWebView recorded; choose taps an action that opens a list dialog and picks one item. Save
 * asks the page for its HTML and hands the title and the HTML back as the activity result. An
 * image picked from the gallery is uploaded to the local backend and inserted by the URL it gets
 * back.
 */
package com.evberio.clm.activity.lecturer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evberio.clm.R;
import com.evberio.clm.TestSupport;
import com.evberio.clm.service.user.LoginUserUtils;

import java.io.ByteArrayInputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RichEditorsActivityTest {

    private RichEditorsActivity a;
    private ShadowWebView web;

    /** Taps an action (ButterKnife takes the next tap once the looper ran); returns the script run. */
    private String tap(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastEvaluatedJavascript();
    }

    private String choose(int id, int item) {
        tap(id);
        // clickOnItem picks by index: item 1 of the text colours gives setTextColor("#E53935").
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return web.getLastEvaluatedJavascript();
    }

    @Before
    public void setUp() {
        // An earlier test may leave ButterKnife's debounce flag off, which would swallow the taps
        // below.
        TestSupport.enableBoundClicks();
        a = Robolectric.setupActivity(RichEditorsActivity.class);
        web = shadowOf(a.mWebView);
    }

    @Test
    public void actionsRunTheEditorCommandsAndSaveHandsBackTitleAndHtml() {
        // The editor page is loaded from the app's assets.
        assertEquals("file:///android_asset/rich_editor.html", web.getLastLoadedUrl());
        // The action bar stays hidden until the iv_action button is tapped.
        assertEquals(View.GONE, a.llActionBarContainer.getVisibility());
        tap(R.id.iv_action);
        assertEquals(View.VISIBLE, a.llActionBarContainer.getVisibility());

        assertEquals("undo()", tap(R.id.iv_action_undo));
        assertEquals("redo()", tap(R.id.iv_action_redo));
        assertEquals("setTextColor(\"#E53935\")", choose(R.id.iv_action_txt_color, 1));
        assertEquals("setHighlight(\"#FFEB3B\")", choose(R.id.iv_action_txt_bg_color, 0));
        assertEquals("setLineHeight(\"2.0\")", choose(R.id.iv_action_line_height, 2));
        assertEquals("insertTable(3, 3)", tap(R.id.iv_action_table));
        tap(R.id.iv_action_insert_link);
        AlertDialog link = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(link).getView()).setText(" http://www.example.com/a ");
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("insertLink(\"http://www.example.com/a\")", web.getLastEvaluatedJavascript());

        a.etTitle.setText("第一课");
        a.tvSave.performClick();
        assertEquals("getHtml()", web.getLastEvaluatedJavascript());
        // evaluateJavascript hands back its value as a JSON string literal with quotes; the result
        // extra must hold the HTML without them.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>正文<b>重点</b></p>\"");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("第一课", result.getStringExtra(RichEditorsActivity.EXTRA_TITLE));
        assertEquals("<p>正文<b>重点</b></p>", result.getStringExtra(RichEditorsActivity.EXTRA_CONTENT));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickedImageIsUploadedAndInsertedByItsUrlThenBackCloses() throws Exception {
        TestSupport.backend();
        // The upload is an authenticated request, so a token is saved first.
        LoginUserUtils.saveToken(a, "tk-zhangsan-10001");
        tap(R.id.iv_action_insert_image);
        // The image button starts a picker for a result with ACTION_GET_CONTENT.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] image = {1, 2, 3, 4};
        // Registers the bytes so the content resolver can open the picked Uri.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // String.valueOf turns a null script, before any has run, into "null" so startsWith cannot
        // throw.
        TestSupport.idleUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("insertImage("), "the upload");
        String script = web.getLastEvaluatedJavascript();
        // Cuts the prefix insertImage(" and the two closing characters ") to leave the URL.
        String url = script.substring("insertImage(\"".length(), script.length() - 2);
        assertTrue(url, url.startsWith(TestSupport.backend().url("/files/")));
        // Fetching the URL from the server checks that it serves the same four bytes.
        assertArrayEquals("the server serves the picked image at that URL", image, new URL(url).openStream().readAllBytes());

        // Back finishes without saving, so the result code is RESULT_CANCELED.
        a.flLeftBack.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
