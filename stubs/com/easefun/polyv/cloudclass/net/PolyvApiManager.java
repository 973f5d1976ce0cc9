/*
 * Stand-in for the Polyv SDK's PolyvApiManager, written from PolyChannelListActivity. Its live
 * status API asks the host set here, by default the app's backend address.
 */
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PolyvApiManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final PolyvLiveStatusApi LIVE_STATUS_API = new PolyvLiveStatusApi();
    private static String host = "https://api.service.example:63001";

    public static void setHost(String host) {
        PolyvApiManager.host = host;
    }

    public static PolyvLiveStatusApi getPolyvLiveStatusApi() {
        return LIVE_STATUS_API;
    }

    public static class PolyvLiveStatusApi {
        // A reply code other than 200 ends in PolyvResponseExcutor.Failure.
        public Observable<PolyvLiveStatusVO> geLiveStatusJson(final String channelId) {
            return Observable.fromCallable(new Callable<PolyvLiveStatusVO>() {
                @Override
                public PolyvLiveStatusVO call() throws IOException {
                    HttpUrl url = HttpUrl.get(host + "/live/status").newBuilder()
                            .addQueryParameter("channelId", channelId).build();
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).get().build()).execute()) {
                        PolyvLiveStatusVO status = new Gson().fromJson(response.body().string(), PolyvLiveStatusVO.class);
                        if (status == null) {
                            throw new IOException("empty reply, HTTP " + response.code());
                        }
                        if (status.getCode() != 200) {
                            throw new PolyvResponseExcutor.Failure(new PolyvResponseBean<>(status.getCode(), status.getMessage()));
                        }
                        return status;
                    }
                }
            });
        }
    }
}
