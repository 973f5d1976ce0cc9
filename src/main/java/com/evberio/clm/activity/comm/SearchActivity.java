/*
 * Search page: passes only its title string to the simple-page base.
 */
package com.evberio.clm.activity.comm;

import com.evberio.clm.R;

/**
 * 搜索
 */
public class SearchActivity extends SimplePageActivity {

    public SearchActivity() {
        super(R.string.title_search);
    }
}
