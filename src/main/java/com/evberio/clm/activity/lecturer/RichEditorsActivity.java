/*
 * The body is edited in a local HTML page inside a WebView with JavaScript on. Each toolbar action
 * becomes a call to a function of that page through evaluateJavascript. Gson JSON-quotes every
 * argument that comes from the user or a list, and decodes the HTML the page returns. An inserted
 * image takes three steps: it is copied to the cache folder, uploaded, and then inserted by the
 * URL the upload returns.
 */
package com.evberio.clm.activity.lecturer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileIOUtils;
import com.evberio.clm.R;
import com.evberio.clm.request.CommonHttpRequest;
import com.evberio.clm.service.base.BaseCommActivity;
import com.google.gson.Gson;

import java.io.File;

/**
 * 讲师富文本编辑：标题在 etTitle，正文在 assets/rich_editor.html 的可编辑页面里，工具栏的每个按钮调用页面里的一个
 * JS 函数。保存时把标题和正文 HTML 交回打开本页的页面。
 */
public class RichEditorsActivity extends BaseCommActivity {

    /**
     * 保存时交回的标题与正文 HTML
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    /**
     * onActivityResult accepts a result only with this request code.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /** Quotes values for the page's functions and decodes the HTML it returns. */
    private static final Gson GSON = new Gson();

    /**
     * These views are set by ButterKnife.bind in initView, so they are null before that call.
     */
    WebView mWebView;
    FrameLayout flAction;
    LinearLayout llActionBarContainer;
    EditText etTitle;
    FrameLayout flLeftBack;
    TextView tvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rich_editors;
    }

    @Override
    public void initView() {
        super.initView();
        hideTitle();
        // Binding must come before mWebView is used on the next line.
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The asset page must define every function called here: undo, redo, setTextColor,
        // setHighlight, setLineHeight, insertLink, insertTable, insertImage and getHtml.
        mWebView.loadUrl("file:///android_asset/rich_editor.html");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        flLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Runs one function of the editor page, e.g. js("undo()").
     */
    private void js(String script) {
        // No callback is passed, so any value the function returns is dropped.
        mWebView.evaluateJavascript(script, null);
    }

    /**
     * Offers the names in a list; the chosen one's value is passed to the page's function.
     */
    private void choose(String[] names, final String[] values, final String function) {
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The value is JSON-quoted, so choosing 红色 runs setTextColor("#E53935"). The names
                // and values arrays must line up index for index.
                js(function + "(" + GSON.toJson(values[which]) + ")");
            }
        }).show();
    }

    void onClickAction() {
        // Toggles the action bar container: visible becomes gone, and anything else becomes
        // visible.
        llActionBarContainer.setVisibility(llActionBarContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onClickUndo() {
        js("undo()");
    }

    void onClickRedo() {
        js("redo()");
    }

    void onClickTextColor() {
        choose(new String[]{"黑色", "红色", "蓝色", "绿色"},
                new String[]{"#333333", "#E53935", "#1E88E5", "#43A047"}, "setTextColor");
    }

    void onClickHighlight() {
        choose(new String[]{"黄色", "绿色", "无"},
                new String[]{"#FFEB3B", "#C8E6C9", "transparent"}, "setHighlight");
    }

    void onClickLineHeight() {
        // Line heights are sent as strings, e.g. setLineHeight("1.5").
        choose(new String[]{"1.0", "1.5", "2.0"}, new String[]{"1.0", "1.5", "2.0"}, "setLineHeight");
    }

    void onClickInsertImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    void onClickInsertLink() {
        final EditText etUrl = new EditText(this);
        etUrl.setHint("http://");
        new AlertDialog.Builder(this).setTitle("插入链接").setView(etUrl).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = etUrl.getText().toString().trim();
                        // Blank or whitespace-only input inserts nothing; any other text is passed
                        // as typed after trimming, JSON-quoted.
                        if (url.length() > 0) {
                            js("insertLink(" + GSON.toJson(url) + ")");
                        }
                    }
                }).show();
    }

    void onClickInsertTable() {
        // The table is always 3 by 3.
        js("insertTable(3, 3)");
    }

    /**
     * The picked image is copied to the cache folder, uploaded, and inserted by the URL the server returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results that carry no URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Every pick writes to the same cache file name, so a new pick overwrites the previous
        // copy.
        File file = new File(getCacheDir(), "rich_editor_upload.jpg");
        try {
            FileIOUtils.writeFileFromIS(file, getContentResolver().openInputStream(data.getData()));
        } catch (Exception e) {
            // If the stream can't be opened or copied, the pick is dropped with no upload and no
            // message.
            return;
        }
        // The cached copy's path is uploaded; a non-null result is treated as the image URL and
        // inserted at the cursor.
        CommonHttpRequest.updateSingImage(this, true, file.getPath(), new CommonHttpRequest.OnCommonHttpListener() {
            @Override
            public void onSuccess(Object object) {
                // null: the upload failed, CommonHttpRequest has told the user
                if (object != null) {
                    js("insertImage(" + GSON.toJson(object.toString()) + ")");
                }
            }
        });
    }

    /**
     * Asks the page for its HTML, then hands it back with the title.
     */
    private void save() {
        // getHtml's result arrives later on this callback, and finish runs only there, so the page
        // stays open until the HTML has come back.
        mWebView.evaluateJavascript("getHtml()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Intent data = new Intent();
                // The title is trimmed, and an empty title is still returned.
                data.putExtra(EXTRA_TITLE, etTitle.getText().toString().trim());
                // the value comes JSON-encoded, e.g. "\"<b>x</b>\""
                data.putExtra(EXTRA_CONTENT, GSON.fromJson(value, String.class));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
