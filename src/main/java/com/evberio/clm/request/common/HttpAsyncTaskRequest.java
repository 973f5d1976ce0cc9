/*
 * Sends every request through one OkHttpClient, Handler and Gson held by a single instance that is
 * created eagerly. The public methods differ only in how they attach parameters and the token:
 * form fields for POST, a query string for GET and a multipart body for a file. All of them end in
 * request, which runs the call on BaseThreadPool and passes the outcome to the main thread. The
 * dialog is dismissed before the listener runs, and listener may be null.
 */
package com.evberio.clm.request.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evberio.clm.core.utils.DeviceUtils;
import com.evberio.clm.service.protocol.poly.BaseThreadPool;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.ui.util.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：后台线程执行，返回用 Gson 解析成 cls 后在主线程回调 listener。
 * 每个请求带 token 参数与 device-id 请求头；showDialog 为 true 且 context 为 Activity 时显示加载框。
 */
public class HttpAsyncTaskRequest {

    private static HttpAsyncTaskRequest instance = new HttpAsyncTaskRequest();

    /**
     * One shared client lets OkHttp reuse its connection pool across all calls.
     */
    private OkHttpClient client = new OkHttpClient();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Gson gson = new Gson();

    private HttpAsyncTaskRequest() {
    }

    public static HttpAsyncTaskRequest getInstance() {
        return instance;
    }

    public void onPostParam(Context context, String loadingMsg, boolean showDialog, String url, Class<?> cls,
                            Map<String, Object> params, HttpRequestListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Values become text through String.valueOf, so a null value is sent as the
                // literal text null.
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        // The token is added after the caller's params, so a caller entry named token is sent as a
        // second field rather than replaced.
        form.add("token", LoginUserUtils.getToken(context));
        request(context, loadingMsg, showDialog, new Request.Builder().url(url).post(form.build()), cls, listener);
    }

    /**
     * GET，参数放在查询串
     */
    public void onGetParam(Context context, String loadingMsg, boolean showDialog, String url, Class<?> cls,
                           Map<String, Object> params, HttpRequestListener listener) {
        request(context, loadingMsg, showDialog, new Request.Builder().url(queryUrl(context, url, params)), cls, listener);
    }

    /**
     * GET，listener 收到返回的原始字符串
     */
    public void onGetListParam(Context context, String loadingMsg, boolean showDialog, String url,
                               Map<String, Object> params, HttpRequestListener listener) {
        // Passing null as cls makes request hand the raw body String to onSuccess.
        request(context, loadingMsg, showDialog, new Request.Builder().url(queryUrl(context, url, params)), null, listener);
    }

    public void onPostFile(Context context, String loadingMsg, boolean showDialog, String url, File file, Class<?> cls,
                           HttpRequestListener listener) {
        // Multipart form with the token field first and the file under the part name file, always
        // sent as generic binary whatever its real type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", LoginUserUtils.getToken(context))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        request(context, loadingMsg, showDialog, new Request.Builder().url(url).post(body), cls, listener);
    }

    private HttpUrl queryUrl(Context context, String url, Map<String, Object> params) {
        // HttpUrl.parse returns null for a URL that is not http or https, and newBuilder then
        // throws NullPointerException on the calling thread.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // addQueryParameter encodes each key and value; for example, a space becomes %20.
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        // As with the form, the token goes last and sits beside any caller entry of the same name.
        return builder.addQueryParameter("token", LoginUserUtils.getToken(context)).build();
    }

    /**
     * cls 为 null 时回调原始字符串；网络、HTTP 状态或解析失败回调 onError
     */
    private void request(Context context, String loadingMsg, boolean showDialog, Request.Builder builder,
                         final Class<?> cls, final HttpRequestListener listener) {
        // device-id is computed by DeviceUtils on the calling thread before the work is queued.
        final Request request = builder.addHeader("device-id", DeviceUtils.getDeviceId(context)).build();
        // A loading dialog needs an Activity window, so with an application context or showDialog
        // false, dialog stays null and later code checks for that.
        final Dialog dialog = showDialog && context instanceof Activity
                ? DialogUtil.createLoadingDialog(context, TextUtils.isEmpty(loadingMsg) ? "加载中..." : loadingMsg) : null;
        if (dialog != null) {
            dialog.show();
        }
        BaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                String error = null;
                try {
                    Response response = client.newCall(request).execute();
                    // The whole body is read into memory before close; string() throws IOException
                    // on a broken stream, which is caught below.
                    String body = response.body().string();
                    response.close();
                    // A non-2xx code becomes an error that includes it, for example 请求失败(404), and
                    // the body read above is discarded.
                    if (!response.isSuccessful()) {
                        error = "请求失败(" + response.code() + ")";
                    } else {
                        // With cls null the body String itself is the result. Gson returns null
                        // for an empty body, which is then reported as a parse error.
                        result = cls == null ? body : gson.fromJson(body, cls);
                        if (result == null) {
                            error = "数据解析失败";
                        }
                    }
                } catch (IOException e) {
                    // IOException covers connection, timeout and body-read failures.
                    error = "网络连接失败，请检查网络";
                } catch (JsonParseException e) {
                    error = "数据解析失败";
                }
                // Final copies let the main-thread Runnable capture values that were reassigned
                // above.
                final Object finalResult = result;
                final String finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissal comes first, so the dialog closes even when there is no
                        // listener.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (listener == null) {
                            return;
                        }
                        // When a listener exists, exactly one callback runs per request;
                        // finalResult is an Object, either an instance of cls or the raw String.
                        if (finalError == null) {
                            listener.onSuccess(finalResult);
                        } else {
                            listener.onError(finalError);
                        }
                    }
                });
            }
        });
    }
}
