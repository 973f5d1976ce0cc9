/*
 * Scan page: a title-only page on the shared simple-page layout.
 */
package com.evberio.clm.activity.comm;

import com.evberio.clm.R;

/**
 * 扫一扫。这里没有相机，页面只是相机扫码的替身。
 */
public class ScanCodeActivity extends SimplePageActivity {

    public ScanCodeActivity() {
        super(R.string.title_scan_code);
    }
}
