package com.evberio.clm.core;

import android.content.Context;

/**
 * 全局 Application Context, the Application stores it once in onCreate.
 */
public class AppGlobalContext {

    private static final AppGlobalContext INSTANCE = new AppGlobalContext();

    private Context mContext;

    public static AppGlobalContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context get() {
        return mContext;
    }
}
