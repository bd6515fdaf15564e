// Stand-in for the Flutter engine (io.flutter, not served): a channel messenger that passes plain
// objects instead of encoded bytes. Messages sent by the native side go to the handler the Flutter
// page side set for that channel; messages from the page reach the native handlers.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(Object reply);
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }
}
