package com.evberio.clm;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.evberio.clm.core.AppGlobalContext;

/**
 * 应用入口: sets up the global context and the utilcode library once.
 */
public class ClmApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobalContext.getInstance().init(this);
        Utils.init(this);
    }
}
