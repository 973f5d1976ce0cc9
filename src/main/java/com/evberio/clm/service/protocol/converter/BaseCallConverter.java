/*
 * Turns an HTTP response body into a Response<T>. It first checks that the text looks like a JSON
 * object, then reads the executeStatus envelope through onParseRootData. It throws
 * ResponseException when the body is invalid, cannot be parsed or reports a non-zero status. On
 * success it calls onValuesSucceed and parses the "values" field, first through the subclass hook
 * onParseValueData and then through Gson with getReturnType when the hook returns null. Every step
 * writes into the one mResult held by the instance, which both responseConverter and getResult
 * return.
 */
package com.evberio.clm.service.protocol.converter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evberio.clm.service.protocol.Response;
import com.evberio.networklib.Converter;
import com.evberio.networklib.ResponseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据转换基类
 */
public class BaseCallConverter<T> extends Converter<Response<T>> {
    private static final String TAG = BaseCallConverter.class.getSimpleName();

    public BaseCallConverter() {
        super();
    }

    public BaseCallConverter(Class<?> cls) {
        super(cls);
    }

    /**
     * Static, so one Gson is shared by every converter instance and subclass; in this class it is
     * used only for the fallback parse of the values field.
     */
    protected static Gson mGson = new Gson();

    /**
     * Created once per converter and filled in place by onHandleResponse and onParseRootData, so
     * responseConverter and getResult hand back the same object.
     */
    private Response<T> mResult = new Response<>();

    @Override
    public Response<T> responseConverter(okhttp3.Response resp, String responseString) throws ResponseException {
        onHandleResponse(responseString);
        return mResult;
    }

    private void onHandleResponse(String responseString) throws ResponseException {
        //校验返回数据
        if (TextUtils.isEmpty(responseString) || !responseString.startsWith("{")) {
            // Empty text, or text not starting with '{' such as a JSON array, is marked failed
            // before any JSON parsing, and the caller gets the same 1005 code used for JSON parse
            // failures.
            mResult.setExecuteStatus(1);
            String errorMessage = "Invalid data.";
            mResult.setErrorMsg(errorMessage);
            throw new ResponseException(1005, errorMessage);
        }
        try {
            JSONObject rootObj = onParseRootData(responseString);
            // onParseRootData has already copied errorCode and errorMsg into mResult, so the
            // exception carries the server's values and values parsing is skipped.
            if (mResult.getExecuteStatus() != 0) {
                Log.e(TAG, String.format("Server error code:%s,error message:%s", mResult.getErrorCode(), mResult.getErrorMsg()));

                throw new ResponseException(mResult.getErrorCode(), mResult.getErrorMsg());
            }
            onValuesSucceed();
            if (rootObj.has("values")) {
                String values = rootObj.getString("values");
                T value = onParseValueData(values);
                // Gson is tried only when the hook gave null and the text is non-empty; if Gson
                // throws, the exception is dropped, value stays null and setValues stores null.
                if (value == null && !TextUtils.isEmpty(values)) {
                    try {
                        value = mGson.fromJson(values, getReturnType());//如果没有子解析，则使用Gson解析
                    } catch (Exception e) {
                    }
                }
                // Subclasses get both the raw values string and the parsed object before it is
                // stored.
                onParseValueFinish(values, value);
                mResult.setValues(value);
            }
        } catch (JSONException e) {
            String errorMessage = "JSON resolve fail:" + e.getMessage();
            mResult.setExecuteStatus(1);
            mResult.setErrorMsg(errorMessage);
            throw new ResponseException(1005, errorMessage);
        }
    }

    /**
     * 内置的回调函数
     *
     * @param jsonValues
     * @param values
     */
    protected void onParseValueFinish(String jsonValues, T values) {
    }

    /**
     * 当执行成功后回调
     */
    public void onValuesSucceed() {
    }

    /**
     * 给values 字段赋值,用于解析结果部分.
     *
     * @param jsonValue
     * @return
     * @throws JSONException
     */
    protected T onParseValueData(String jsonValue) throws JSONException {
        // Returning null here makes every subclass that does not override this fall through to the
        // Gson parse.
        return null;
    }

    /**
     * 解析最外层结构
     *
     * @return
     */
    protected final JSONObject onParseRootData(String responseString) throws JSONException {
        // getInt throws JSONException if executeStatus is missing or not a number, and
        // onHandleResponse turns that into a 1005 ResponseException.
        JSONObject rootObject = new JSONObject(responseString);
        //解析执行状态
        int exeStatus = rootObject.getInt("executeStatus");

        if (exeStatus == 0) {

            mResult.setExecuteStatus(0);
            //服务器本地时间

            if (rootObject.has("localTime")) {
                mResult.setLocalTime(rootObject.getLong("localTime"));
            }
        } else {
            // Any non-zero status, for example 3 or -1, is stored as 1.
            mResult.setExecuteStatus(1);
            // An errorCode that is present but not an int becomes -1; when the field is absent,
            // errorCode is left unchanged.
            try {
                if (rootObject.has("errorCode")) {
                    mResult.setErrorCode(rootObject.getInt("errorCode"));
                }
            } catch (JSONException je) {
                mResult.setErrorCode(-1);
            }
            if (rootObject.has("errorMsg")) {
                mResult.setErrorMsg(rootObject.getString("errorMsg"));
            }
        }
        return rootObject;
    }

    @Override
    public Response<T> getResult() {
        return mResult;
    }
}
