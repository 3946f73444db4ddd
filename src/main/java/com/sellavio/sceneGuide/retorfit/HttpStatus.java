/*
 * Gson-mapped status block of a server response, with a check that flags the response as invalid.
 */
package com.sellavio.sceneGuide.retorfit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class HttpStatus implements Serializable {

    @SerializedName("code")
    public int code;
 
    @SerializedName("msg")
    public String msg;
 
    @SerializedName("requestId")
    public String requestId;
 
    @SerializedName("errorCode")
    public int errorCode;
 
    @SerializedName("debugMsg")
    public String debugMsg;

    public int getErrorCode() {
        return errorCode;
    }


    public int getCode() {
        return code;
    }

 
    public String getMsg() {
        return msg;
    }
 
    /**
     * A non-empty requestId means valid whatever the code. Without it only code 200 is valid, so
     * code 500 with a null requestId returns true.
     */
    public boolean isCodeInvalid() {

        if (StringUtils.isNotEmpty(requestId)){
            return false;
        }else{
            if (code == 200) {
                return false;
            }
        }


        return true;
    }
   
}
