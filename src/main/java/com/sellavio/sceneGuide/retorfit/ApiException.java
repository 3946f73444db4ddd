/*
 * Runtime error carrying a server failure: a message, a separate errorCode, a status code and a
 * debug text, all kept in public fields and printed by toString.
 */
package com.sellavio.sceneGuide.retorfit;

public class ApiException extends RuntimeException {
    public String mMessage;
    public int merrorCode;

    /**
     * BaseSubscriber shows mMessage only when code is -1.
     */
    public int code;
    public String debugMsg;

    public ApiException(String message, int errorCode, int code, String debugMsg) {
        super(message);
        mMessage = message;
        merrorCode = errorCode;
        this.code = code;
        this.debugMsg = debugMsg;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "merrorCode=" + merrorCode +
                ", mMessage='" + mMessage + '\'' +
                ", code=" + code +
                ", debugMsg='" + debugMsg + '\'' +
                '}';
    }
}
