/*
 * Points-mall screen: a SimplePageActivity that passes only the title_learn_shopping string
 * resource to its superclass.
 */
package com.evberio.clm.activity.shopping;

import com.evberio.clm.R;
import com.evberio.clm.activity.comm.SimplePageActivity;

/**
 * 积分商城
 */
public class LearnShoppingActivity extends SimplePageActivity {

    public LearnShoppingActivity() {
        super(R.string.title_learn_shopping);
    }
}
