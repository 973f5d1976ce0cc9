/*
 * Implements the live-channel calls on PolyHttpRequest rather than CommonRequestBuilder. Login
 * uses GET with the credentials appended to the login URL, and the two channel lookups POST a
 * caller-supplied string body. Each ExecuteAsync handler builds a PolyValueConverter with the
 * Activity and a key constant, converts the Response, then calls onSuccess with the result or
 * onFailure with the exception's code and message. In both cases onRequestFinish follows. The
 * singleton holds only constants.
 */
package com.evberio.clm.service.livepoly.biz;

import android.app.Activity;

import com.evberio.clm.service.livepoly.entity.PolyChannelIdBean;
import com.evberio.clm.service.livepoly.entity.PolyChannelInfoBean;
import com.evberio.clm.service.protocol.RequestUrlManager;
import com.evberio.clm.service.protocol.ResponseCallback;
import com.evberio.clm.service.protocol.poly.ExecuteAsync;
import com.evberio.clm.service.protocol.poly.PolyHttpRequest;
import com.evberio.clm.service.protocol.poly.PolyValueConverter;
import com.evberio.clm.service.user.entity.User;
import com.evberio.networklib.ResponseException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Response;

/**
 * 直播相关请求
 */
public class LivePolyBizImp implements ILivePolyBiz{
    /**
     * Created eagerly at class load and handed out by getInstance.
     */
    private static ILivePolyBiz instance=new LivePolyBizImp();
    /**
     * Key constants: each request passes its own one to PolyValueConverter, with VALUES_COMMON
     * used for login.
     */
    private static final String KEY_CHANNELID="channelIdList";
    private static final String KEY_CHANNELINFO="channelInfoList";
    private static final String VALUES_COMMON="values";

    private LivePolyBizImp(){

    }

    public static ILivePolyBiz getInstance() {
        return instance;
    }

    public void loginTest(final Activity act,final String account,String passsword,final ResponseCallback<User> callback){
        // The parameters are joined with "&", so they extend whatever query the login URL already
        // ends with. Both values are URL-encoded first.
        String url=RequestUrlManager.getLoginUrl()+"&account="+encodeQueryValue(account)+"&password="+encodeQueryValue(passsword);
        PolyHttpRequest.get(act, url, new ExecuteAsync() {
            @Override
            public void executeFinish(Response response) {
                try {
                    PolyValueConverter<User> converter=new PolyValueConverter<User>(act,VALUES_COMMON) {};
                    converter.responseConverter(response);
                    // onRequestFinish runs after onSuccess and after onFailure. Only
                    // ResponseException is mapped to onFailure.
                    callback.onSuccess(converter.getResult());
                    callback.onRequestFinish();
                }catch (ResponseException e){
                    callback.onFailure(e.getErrorCode(),e.getMessage());
                    callback.onRequestFinish();
                }
            }
        });
    }



    /**
     * String.valueOf turns null into the text "null" before encoding. For example, "a b&c" becomes
     * "a+b%26c". UTF-8 is a charset every Java platform must support, so the catch is not expected
     * to run.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void polyLiveChannelIdList(final Activity act, String equipmentno, final ResponseCallback<ArrayList<PolyChannelIdBean>> callback){
        String url= RequestUrlManager.polyLiveChannelIdList();
        // equipmentno is posted as the raw request body.
        PolyHttpRequest.postBody(act, url, equipmentno, new ExecuteAsync() {
            @Override
            public void executeFinish(Response response) {
                try {
                    PolyValueConverter<ArrayList<PolyChannelIdBean>> converter=new PolyValueConverter<ArrayList<PolyChannelIdBean>>(act,KEY_CHANNELID) {};
                    converter.responseConverter(response);
                    callback.onSuccess(converter.getResult());
                    callback.onRequestFinish();
                }catch (ResponseException e){
                    callback.onFailure(e.getErrorCode(),e.getMessage());
                    callback.onRequestFinish();
                }
            }
        });
    }

    public void polyLiveChannelInfoList(final Activity act, String channelIdPostBody, final ResponseCallback<ArrayList<PolyChannelInfoBean>> callback){
        String url= RequestUrlManager.polyLiveChannelInfoList();
        // channelIdPostBody is posted unchanged, so the caller must build it in the form the
        // server reads.
        PolyHttpRequest.postBody(act, url, channelIdPostBody, new ExecuteAsync() {
            @Override
            public void executeFinish(Response response) {
                try {
                    PolyValueConverter<ArrayList<PolyChannelInfoBean>> converter=new PolyValueConverter<ArrayList<PolyChannelInfoBean>>(act,KEY_CHANNELINFO) {};
                    converter.responseConverter(response);
                    callback.onSuccess(converter.getResult());
                    callback.onRequestFinish();
                }catch (ResponseException e){
                    callback.onFailure(e.getErrorCode(),e.getMessage());
                    callback.onRequestFinish();
                }
            }
        });
    }

}
