// Stand-in for Flutter's DartExecutor (Flutter engine not served here): no Dart code runs. It is the
// engine's message bus: a message sent on a channel goes to the handler set for that channel, if any
// (a test may set handlers standing for the Dart side), else it is dropped with an empty reply.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> mHandlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (mHandlers) {
            handler = mHandlers.get(channel);
        }
        BinaryReply reply = callback != null ? callback : new BinaryReply() {
            @Override
            public void reply(ByteBuffer ignored) {
            }
        };
        if (handler != null) {
            handler.onMessage(message, reply);
        } else {
            reply.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (mHandlers) {
            if (handler == null) {
                mHandlers.remove(channel);
            } else {
                mHandlers.put(channel, handler);
            }
        }
    }
}
