/*
 * Turns a raw OkHttp response into a result. The concrete method rejects a null or non-2xx
 * response, reads the body as a string and hands both to the subclass's two-argument method.
 * getReturnType tells subclasses which type to parse into.
 */
package com.evberio.networklib;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把 okhttp 的返回转换成结果对象
 */
public abstract class Converter<T> {

    /**
     * Set only by the one-argument constructor; it takes precedence over the generic lookup.
     */
    private Class<?> mCls;

    public Converter() {
    }

    public Converter(Class<?> cls) {
        mCls = cls;
    }

    public abstract T responseConverter(okhttp3.Response resp, String responseString) throws ResponseException;

    public abstract T getResult();

    /**
     * null(网络异常)与非 2xx 的返回抛出 ResponseException；否则读出 body 交给 responseConverter(resp, body)
     */
    public T responseConverter(okhttp3.Response resp) throws ResponseException {
        if (resp == null) {
            throw new ResponseException(-1, "网络连接失败，请检查网络");
        }
        if (!resp.isSuccessful()) {
            resp.close();
            // code() and message() stay readable after close, since they don't come from the body.
            throw new ResponseException(resp.code(), resp.message());
        }
        String body;
        try {
            body = resp.body().string();
        } catch (IOException e) {
            throw new ResponseException(-1, e.getMessage());
        } finally {
            // The response is closed whether or not the read succeeds, so the subclass gets it
            // already closed, with the body in hand.
            resp.close();
        }
        return responseConverter(resp, body);
    }

    /**
     * 构造时给的类型，否则为子类声明的泛型参数，如 new BaseCallConverter&lt;X&gt;(){} 的 X
     */
    protected Type getReturnType() {
        if (mCls != null) {
            return mCls;
        }
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // Only the first type argument of the direct superclass is used.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
