package com.dallanex.quickpay.util;

import com.dallanex.quickpay.BaseRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the gateway's replies: a JSON object whose values are taken as text, with the result
 * code under "retCode" and its message under "retMsg".
 */
public final class ResponseParser {
    /** The reply's fields, or null when it is no JSON object. */
    public static Map parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            Map map = new HashMap();
            for (Iterator it = json.keys(); it.hasNext();) {
                String key = (String) it.next();
                map.put(key, json.isNull(key) ? null : json.get(key).toString());
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The reply's fields; none when it can't be read. */
    public static Map parseToMap(String text) {
        Map map = parse(text);
        return map == null ? new HashMap() : map;
    }

    /** A pay or sign result: code as merchantKey, message as deviceId, the order's token. */
    public static BaseRequest parseResult(Map map) {
        BaseRequest result = new BaseRequest();
        result.setMerchantKey((String) map.get("retCode"));
        result.setDeviceId((String) map.get("retMsg"));
        result.setToken((String) map.get("token"));
        return result;
    }
}
