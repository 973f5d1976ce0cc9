/*
 * Picks the part of the live-broadcast values to parse, records it on the shared result, then
 * parses it into T. The valueString set in the constructor is what callers see when no values ever
 * reach onParseValueData.
 */
package com.evberio.clm.service.protocol.poly;

import android.app.Activity;

import com.evberio.clm.service.protocol.converter.BaseCallConverter;

import org.json.JSONObject;

/**
 * 直播接口的数据转换：取 values 中名为 key 的成员(没有则取 values 本身)，原文存入 valueString，
 * 再按泛型参数用 Gson 解析
 */
public abstract class PolyValueConverter<T> extends BaseCallConverter<T> {

    private String mKey;

    public PolyValueConverter(Activity activity, String key) {
        mKey = key;
        // 没有 values 时按空列表处理
        getResult().setValueString("[]");
    }

    @Override
    protected T onParseValueData(String jsonValue) {
        String text = jsonValue;
        try {
            // Throws when values is not a JSON object, for example a bare array, and the catch
            // then keeps the whole text. With key "list" and values {"list":[1,2]}, text becomes
            // the inner array as text.
            JSONObject values = new JSONObject(jsonValue);
            if (values.has(mKey)) {
                text = values.getString(mKey);
            }
        } catch (Exception e) {
            // values 不是对象，取其本身
        }
        getResult().setValueString(text);
        try {
            return mGson.fromJson(text, getReturnType());
        } catch (Exception e) {
            // Parse errors give a null value, while valueString still holds the text.
            return null;
        }
    }
}
