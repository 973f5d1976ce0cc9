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

    /**
     * Keeps the application context of the given context.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context get() {
        return mContext;
    }
}
