/*
 * Builds a form-encoded POST from a builder's URL, params and headers and sends it through one
 * OkHttp client shared by all requests. execute blocks, then either hands the raw response to the
 * converter for parsing or, without one, only checks the status. executeAsync runs execute on a
 * shared thread pool and posts the outcome to the main thread. There the callback gets onSuccess
 * or onFailure, then onRequestFinish.
 */
package com.evberio.networklib;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 表单 POST 请求。executeAsync 在后台线程执行并解析，在主线程回调；execute 为阻塞执行。
 */
public class BaseRequest<T> {

    /**
     * Static, so every request shares one connection pool.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    /**
     * A cached pool starts a new thread whenever none is idle, so many concurrent requests mean
     * many threads.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Builder<T> mBuilder;

    protected BaseRequest(Builder<T> builder) {
        mBuilder = builder;
    }

    /**
     * 阻塞执行，不可在主线程调用
     */
    @SuppressWarnings("unchecked")
    public T execute() throws ResponseException {
        // Params go into the body in the builder's insertion order.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : mBuilder.params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(mBuilder.url).post(form.build());
        for (Map.Entry<String, String> header : mBuilder.headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        okhttp3.Response resp = null;
        // An IOException leaves resp null, which both paths below turn into code -1.
        try {
            resp = sClient.newCall(request.build()).execute();
        } catch (IOException e) {
            // resp 为 null，由下面按网络异常处理
        }
        // With a converter, the converter owns the response: it checks the status, reads and
        // closes the body, and its result is cast unchecked to T.
        if (mBuilder.converter != null) {
            return (T) mBuilder.converter.responseConverter(resp);
        }
        if (resp == null) {
            throw new ResponseException(-1, "网络连接失败，请检查网络");
        }
        // Without a converter the body is never read, only closed, and success returns null.
        resp.close();
        if (!resp.isSuccessful()) {
            throw new ResponseException(resp.code(), resp.message());
        }
        return null;
    }

    public void executeAsync() {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                ResponseException error = null;
                try {
                    // Only a ResponseException becomes onFailure; any other exception ends the
                    // task with no callback.
                    result = execute();
                } catch (ResponseException e) {
                    error = e;
                }
                deliver(result, error);
            }
        });
    }

    private void deliver(final T result, final ResponseException error) {
        final Callback<T> callback = mBuilder.callback;
        // Without a callback the result is dropped and nothing is posted.
        if (callback == null) {
            return;
        }
        // Posted to the main looper, so callbacks may touch views.
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(error.getErrorCode(), error.getMessage());
                }
                callback.onRequestFinish();
            }
        });
    }

    public static class Builder<T> {
        private String url;
        /**
         * LinkedHashMap keeps insertion order. A repeated key replaces the value but keeps its
         * first position.
         */
        private Map<String, String> params = new LinkedHashMap<>();
        /**
         * The same map rules apply here, so a header name set twice is sent once, with the last
         * value.
         */
        private Map<String, String> headers = new LinkedHashMap<>();
        private Callback<T> callback;
        private Converter<?> converter;

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> addParam(String key, Object value) {
            // String.valueOf turns a null value into the text null.
            params.put(key, String.valueOf(value));
            return this;
        }

        public Builder<T> addParams(Map<String, ?> params) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                addParam(param.getKey(), param.getValue());
            }
            return this;
        }

        public Builder<T> addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder<T> callback(Callback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> converter(Converter<?> converter) {
            this.converter = converter;
            return this;
        }

        public BaseRequest<T> build() {
            return new BaseRequest<>(this);
        }
    }
}
