/*
 * Parses a paged reply into just its item list. hasNext and nextPage are not kept, so callers
 * receive a List<T> in Response.values.
 */
package com.evberio.clm.service.protocol.converter;

import com.evberio.clm.service.protocol.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 分页数据转换：values 为 {"result":[...],"hasNext":..,"nextPage":..}，取 result 列表
 */
public class PageConverter<T> extends BaseCallConverter<List<T>> {

    public interface PageResponseCallback<T> extends ResponseCallback<List<T>> {
    }

    /**
     * Needed because T is erased at runtime; TypeToken.getParameterized builds List<itemType> for
     * Gson.
     */
    private Class<T> mItemType;

    public PageConverter(Class<T> itemType) {
        mItemType = itemType;
    }

    @Override
    protected List<T> onParseValueData(String jsonValue) throws JSONException {
        // getString throws JSONException when result is missing.
        JSONObject page = new JSONObject(jsonValue);
        return mGson.fromJson(page.getString("result"), TypeToken.getParameterized(List.class, mItemType).getType());
    }
}
