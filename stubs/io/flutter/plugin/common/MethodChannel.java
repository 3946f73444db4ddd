// Stand-in for Flutter's MethodChannel (Flutter engine not served here): method calls over a
// BinaryMessenger channel, encoded as UTF-8 JSON ({"method","args"}; replies [result],
// [code, message, details], or empty for not implemented). Delivers incoming calls to the handler
// the app sets.
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger mMessenger;
    private final String mName;

    public MethodChannel(BinaryMessenger messenger, String name) {
        mMessenger = messenger;
        mName = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        mMessenger.send(mName, encodeCall(new MethodCall(method, arguments)), callback == null ? null
                : new BinaryMessenger.BinaryReply() {
                    @Override
                    public void reply(ByteBuffer reply) {
                        decodeReply(reply, callback);
                    }
                });
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        mMessenger.setMessageHandler(mName, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
                // A RuntimeException thrown by the handler propagates to the sender here, whereas
                // Flutter's MethodChannel catches it and replies with an error envelope.
                handler.onMethodCall(decodeCall(message), new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(encode(new JSONArray().put(JSONObject.wrap(result)).toString()));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(encode(new JSONArray().put(errorCode).put(errorMessage)
                                .put(JSONObject.wrap(errorDetails)).toString()));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            }
        });
    }

    /**
     * Writes the call as UTF-8 JSON text, unlike Flutter's default StandardMethodCodec, which
     * writes a binary format, so these bytes decode only through decodeCall here.
     */
    public static ByteBuffer encodeCall(MethodCall call) {
        try {
            JSONObject object = new JSONObject();
            object.put("method", call.method);
            object.put("args", call.arguments == null ? JSONObject.NULL : JSONObject.wrap(call.arguments));
            return encode(object.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static MethodCall decodeCall(ByteBuffer message) {
        try {
            JSONObject object = new JSONObject(decode(message));
            return new MethodCall(object.getString("method"), unwrap(object.opt("args")));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void decodeReply(ByteBuffer reply, Result callback) {
        if (reply == null || !reply.hasRemaining()) {
            callback.notImplemented();
            return;
        }
        try {
            JSONArray array = new JSONArray(decode(reply));
            if (array.length() == 1) {
                callback.success(unwrap(array.opt(0)));
            } else {
                callback.error(array.optString(0), array.optString(1), unwrap(array.opt(2)));
            }
        } catch (JSONException e) {
            callback.error("decode", e.getMessage(), null);
        }
    }

    private static Object unwrap(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        return value;
    }

    private static ByteBuffer encode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    private static String decode(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
