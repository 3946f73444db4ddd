/*
 * Two static helpers, one for network errors and one for JSON checks. catchException logs the
 * error, maps HTTP and I/O failures to fixed messages and toasts the message on the current
 * activity. isJsonObject reports whether a string parses with fastjson to a JSON object.
 */
package com.sellavio.sceneGuide.ui.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 请求出错的统一提示，json 校验
 */
public class EfficacyJsonUtils {

    /**
     * 请求出错时提示用户
     */
    public static void catchException(Throwable e) {
        LogUtil.Log("请求错误", String.valueOf(e));
        String msg;
        // Both Retrofit's HttpException and the RxJava2 adapter's HttpException get the same
        // server-error text.
        if (e instanceof HttpException || e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            msg = "内部服务器错误";
        } else if (e instanceof IOException) {
            msg = "网络发生错误";
        } else {
            // Other errors show their own message, which may be null; in that case no toast is
            // shown.
            msg = e.getMessage();
        }
        if (msg != null) {
            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), msg, 1000);
        }
    }

    /**
     * 是否为 json 对象字符串
     */
    public static boolean isJsonObject(String content) {
        if (content == null || content.trim().isEmpty()) {
            return false;
        }
        try {
            // Arrays and primitives parse but are not JSONObject, so they return false, as do
            // parse errors.
            return JSON.parse(content) instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }
}
