/*
 * Writes debug log lines, and can pretty-print JSON text inside a framed block with a header line.
 */
package com.sellavio.sceneGuide.ui.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "sceneGuide";

    public static void Log(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void Log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 格式化打印json
     */
    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            if (msg.startsWith("{")) {
                // Text starting with a brace or bracket is parsed and indented four spaces per
                // level.
                message = new JSONObject(msg).toString(4);
            } else if (msg.startsWith("[")) {
                message = new JSONArray(msg).toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════");
        // The header and the body go in one log call, with the body starting on a new line.
        Log.d(tag, headString + System.getProperty("line.separator") + message);
        Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════");
    }
}
