/*
 * Builds the JSON bodies for the live-broadcast requests. Both bodies start from the same map of
 * login token and device number, and the channel info body adds the requested ids.
 */
package com.evberio.clm.service.protocol.poly;

import android.app.Activity;

import com.evberio.clm.core.utils.DeviceUtils;
import com.evberio.clm.service.user.LoginUserUtils;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播接口的 JSON 请求体，带 token 与设备号(equipmentno)
 */
public class PolyRequestBody {

    public static String channelIdsBody(Activity activity) {
        return new Gson().toJson(commonBody(activity));
    }

    public static String channelInfoBody(Activity activity, List<String> channelIds) {
        Map<String, Object> body = commonBody(activity);
        // Gson writes the list as a JSON array.
        body.put("channelIds", channelIds);
        return new Gson().toJson(body);
    }

    private static Map<String, Object> commonBody(Activity activity) {
        // LinkedHashMap keeps insertion order, so the JSON reads token, equipmentno, then
        // channelIds.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("token", LoginUserUtils.getToken(activity));
        body.put("equipmentno", DeviceUtils.getDeviceId(activity));
        return body;
    }
}
