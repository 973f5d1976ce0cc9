/*
 * Shows a web page whose title and address arrive as intent extras from NavigationUtils keys, with
 * JavaScript turned on.
 */
package com.evberio.clm.activity.comm;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evberio.clm.R;
import com.evberio.clm.navigation.NavigationUtils;
import com.evberio.clm.service.base.BaseCommActivity;

/**
 * 网页：标题栏显示传入的标题，页面在本页内打开传入的地址
 */
public class WebViewActivity extends BaseCommActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra(NavigationUtils.EXTRA_TITLE));
        WebView webView = (WebView) findViewById(R.id.wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(NavigationUtils.EXTRA_URL));
    }
}
