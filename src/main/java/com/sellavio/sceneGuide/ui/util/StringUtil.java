/*
 * Parses the query part of a URL into a key-to-value map, URL-decoding the values.
 */
package com.sellavio.sceneGuide.ui.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 取出链接 ? 之后的参数
     */
    public static Map<String, Object> getURLParameters(String url) {
        Map<String, Object> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int index = url.indexOf('?');
        // Without a '?' the whole string is treated as the query.
        String query = index >= 0 ? url.substring(index + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or with an empty key, such as "flag" or "=x", are skipped.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            try {
                // A value that cannot be decoded, such as a bad percent escape, is kept as it was.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
            // A repeated key keeps its last value; for example "a?x=1&y=%20b" gives x = "1" and y
            // = " b".
            params.put(key, value);
        }
        return params;
    }
}
