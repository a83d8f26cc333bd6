/*
 * Builds the strings used to sign requests. getParamsString puts parameters in name order and
 * appends a nonce and timestamp, and the HMAC methods turn that string, or a token, into uppercase
 * hex. jsonToMap and urlToMap collect parameters from a JSON body or a query string, so both feed
 * the same canonical form. Request and token signatures use separate keys.
 */
package com.melsalor.cloudphone.utils;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名
 * sign = HMACSHA256(参数按名字排序 "k=v&...&nonceStr=..&timestamp=..")，SignToken = HMACSHA256(token)
 */
public class SignTool {

    // 签名密钥
    private static final String SIGN_KEY = "cloudphone-sign";
    /**
     * Key used only by HMACSHA256Token, so the same input signs differently as a token than as
     * request parameters.
     */
    private static final String TOKEN_KEY = "cloudphone-token";

    /**
     * Gives 32 hex characters: the random UUID with its four dashes removed. Used as nonceStr.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String HMACSHA256(String data) throws Exception {
        return hmacSha256(data, SIGN_KEY);
    }

    public static String HMACSHA256Token(String token) throws Exception {
        return hmacSha256(token, TOKEN_KEY);
    }

    /**
     * HMAC-SHA256 over the UTF-8 bytes gives 32 bytes, so the result is 64 hex characters. A byte
     * 0x0A becomes "0a" after padding and "0A" after the final uppercase.
     */
    private static String hmacSha256(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            String h = Integer.toHexString(b & 0xFF);
            if (h.length() == 1) hex.append('0');
            hex.append(h);
        }
        return hex.toString().toUpperCase();
    }

    /**
     * 参数按名字排序拼接，空值不参与，最后拼上 nonceStr 和 timestamp
     */
    public static String getParamsString(Map<String, Object> map, String nonceStr, long timestamp) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            // The TreeMap copy sorts keys in String order, so {b=2, a=1} yields "a=1&b=2&" before
            // the nonce. The caller's map is left unchanged.
            for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
                // Null values, and values whose string form is empty, are skipped, so a parameter
                // sent as "" is absent from the signed string.
                if (entry.getValue() == null || "".equals(String.valueOf(entry.getValue()))) continue;
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("nonceStr=").append(nonceStr).append('&').append("timestamp=").append(timestamp);
        return sb.toString();
    }

    /**
     * JSON 对象转 Map（只取第一层）
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        // When parsing yields null the map stays empty. Only top-level entries are copied, and
        // nested objects stay as JSON values.
        JSONObject object = JSONObject.parseObject(json);
        if (object != null) {
            map.putAll(object);
        }
        return map;
    }

    /**
     * url 的查询参数转 Map
     */
    public static Map<String, Object> urlToMap(String url) {
        Map<String, Object> map = new HashMap<>();
        int index = url.indexOf('?');
        // No "?", or a "?" as the last character, means there is no query, e.g. "/a?" gives an
        // empty map.
        if (index < 0 || index == url.length() - 1) {
            return map;
        }
        for (String pair : url.substring(index + 1).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                if (eq < 0) {
                    // A pair without "=" maps to an empty value, so "?x&y=1" gives {x="", y="1"}.
                    // A repeated key keeps its last value.
                    map.put(URLDecoder.decode(pair, "UTF-8"), "");
                } else {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (Throwable e) {
                // If decoding fails, for example on a malformed % escape, the raw pair text
                // becomes the key with an empty value.
                map.put(pair, "");
            }
        }
        return map;
    }
}
