package com.sellavio.sceneGuide.retorfit;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Envelope of every reply: status code and message, the error code and debug text that
 * ApiException carries, the server time and the data.
 */
public class BaseResponse<T> implements Serializable {

    public int code;

    public String msg;

    public int errorCode;

    public String debugMsg;

    public String timestamp;

    public T data;

    public T getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
