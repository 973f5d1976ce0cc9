/*
 * Sends JSON POST and GET requests through one static OkHttpClient. Each blocking call runs on
 * BaseThreadPool, and the outcome is posted back to the given Activity's UI thread through
 * ExecuteAsync.executeFinish. The GET methods append the login token to the URL (getPage also adds
 * page number and size) and send a device-id header. postBody sends its body unchanged with only a
 * content-type header. An IOException is reported as a null response, so callbacks must handle
 * null as well as non-successful responses.
 */
package com.evberio.clm.service.protocol.poly;

import android.app.Activity;

import com.evberio.clm.core.utils.DeviceUtils;
import com.evberio.clm.service.user.LoginUserUtils;
import com.evberio.clm.service.util.Logger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PolyHttpRequest {


    /**
     * Set through setUrlName and read only by the log calls in get and getPage; it changes nothing
     * that is sent.
     */
    private static String urlLable = "";

    /**
     * One client serves every request, so its connection pool and dispatcher are reused across
     * calls.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static void setUrlName(String lable){
        urlLable = lable;
    }

    /**
     * post 提交
     * @param activity
     * @param urlPath
     * @param bodyParams
     */
    public static void postBody(final Activity activity, final String urlPath, final String bodyParams, final ExecuteAsync executeAsync){

        Logger.e(">>>PolyHttpRequest.urlPath",urlPath+",bodyParams="+bodyParams);

        MediaType mediaType = MediaType.parse("application/json");
        // The string is sent as given, so callers must pass JSON that is already serialised; no
        // token or device-id is added here, unlike the GET methods.
        RequestBody body = RequestBody.create(mediaType, bodyParams);
        final Request request = new Request.Builder().url(urlPath).post(body).addHeader("content-type", "application/json").build();
        BaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response response = client.newCall(request).execute();
                    // executeFinish runs on the UI thread, so the callback may touch views; the
                    // response body has not been read and is left for the callback to consume.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            executeAsync.executeFinish(response);
                        }
                    });
                }catch (IOException e){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            executeAsync.executeFinish(null );
                        }
                    });
                }

            }
        });
    }

    /**
     * get 提交
     */
    public static void get(final Activity activity,final String urlPath,final ExecuteAsync executeAsync){

        // urlPath must already contain a query string because the token is joined with '&'; for
        // example "/list?type=1" becomes "/list?type=1&token=abc".
        String tempPath = urlPath+"&token="+ LoginUserUtils.getToken(activity);

        // The logged URL leaves out the token.
        Logger.e(">>>>",urlLable+":"+urlPath);

        final Request request = new Request.Builder().url(tempPath).get().addHeader("device-id", DeviceUtils.getDeviceId(activity)).build();
        BaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final Response response = client.newCall(request).execute();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            executeAsync.executeFinish(response);
                        }
                    });
                }catch (IOException e){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            executeAsync.executeFinish(null );
                        }
                    });
                }

            }
        });
    }

    /**
     * 分页
     * @param activity
     * @param urlPath
     * @param pageNumber
     * @param pageSize
     * @param executeAsync
     */
    public static void getPage(final Activity activity,final String urlPath,int pageNumber,int pageSize,final ExecuteAsync executeAsync){
        // For example "/list?cat=2" with page 3 and size 20 becomes
        // "/list?cat=2&token=…&pageNo=3&pageSize=20".
        String tempPath = urlPath;

        tempPath+="&token="+ LoginUserUtils.getToken(activity);
        tempPath+="&pageNo="+pageNumber;
        tempPath+="&pageSize="+pageSize;

        Logger.e(">>>>",urlLable+":"+urlPath+"&pageNo="+pageNumber+"&pageSize="+pageSize);

        final Request request = new Request.Builder().url(tempPath).get().addHeader("device-id", DeviceUtils.getDeviceId(activity)).build();

        // Unlike get and postBody, this method hands execution to the shared requestExecute
        // helper.
        requestExecute(activity,request,executeAsync);
    }

    private static void requestExecute(final Activity activity, final Request request, final ExecuteAsync executeAsync){
        BaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final Response response = client.newCall(request).execute();
                    if(response==null){ // 返回空值
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                executeAsync.executeFinish(response);
                            }
                        });
                    }else { // 返回值
                        // Successful and non-successful responses both reach executeFinish;
                        // callers tell them apart with isSuccessful on the response.
                        if(!response.isSuccessful()) { //错误返回
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    executeAsync.executeFinish(response);
                                }
                            });
                        } else { // 成功返回
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    executeAsync.executeFinish(response);
                                }
                            });
                        }
                    }
                }catch (IOException e){ // 请求失败
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            executeAsync.executeFinish(null );
                        }
                    });
                }

            }
        });
    }

}
