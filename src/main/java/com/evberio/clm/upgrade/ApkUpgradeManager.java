/*
 * Posts a version query and reads the reply as a VersionDataBean. An error status, a missing
 * values block or a failed request sends a message to the callback. A version code above the
 * installed one instead opens an alert whose confirm button hands the apk URL to the system. The
 * callback is not called in the download case.
 */
package com.evberio.clm.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evberio.clm.core.callback.ParamCallback;
import com.evberio.clm.core.utils.AppUtils;
import com.evberio.clm.request.common.HttpAsyncTaskRequest;
import com.evberio.clm.request.common.HttpRequestListener;
import com.evberio.clm.service.base.BaseBean;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.ui.dialog.CustomDialog;
import com.evberio.clm.ui.util.DialogUtil;

/**
 * 在线更新: asks the server for the newest version. A newer one is offered for download; otherwise
 * the callback gets the message to show.
 */
public class ApkUpgradeManager {

    /**
     * One shared instance; the class keeps no state between checks.
     */
    private static final ApkUpgradeManager INSTANCE = new ApkUpgradeManager();

    public static ApkUpgradeManager getInstance() {
        return INSTANCE;
    }

    public void checkUpgrade(final Context context, final ParamCallback<String> callback) {
        HttpAsyncTaskRequest.getInstance().onPostParam(context, "正在检查更新...", true, RequestUrlManager.getCheckVersionUrl(),
                VersionDataBean.class, null, new HttpRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        VersionDataBean bean = (VersionDataBean) result;
                        // Status 0 with a values block is the only success; anything else passes
                        // the server's error text through.
                        if (bean.getExecuteStatus() != 0 || bean.values == null) {
                            callback.onCallback(bean.getErrorMsg());
                        } else if (bean.values.versionCode > AppUtils.getAppCurrentVersionCode(context)) {
                            offerDownload(context, bean.values);
                        } else {
                            callback.onCallback("当前已是最新版本");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        callback.onCallback(message);
                    }
                });
    }

    /**
     * The apk is downloaded and installed by the system from its URL.
     */
    private void offerDownload(final Context context, final VersionBean version) {
        // The alert shows itself, titled with the version name, with the server's change text as
        // its body.
        DialogUtil.createAlertDialog(context, "发现新版本 " + version.versionName, version.content, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.apkUrl)));
            }
        });
    }

    /**
     * The reply shape the request parses into: the base status fields plus the version under
     * values.
     */
    static class VersionDataBean extends BaseBean {
        VersionBean values;
    }

    static class VersionBean {
        int versionCode;
        String versionName;
        String apkUrl;
        String content;
    }
}
