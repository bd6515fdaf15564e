/*
 * Callbacks that report a connection's success, failure and close, and each incoming text message.
 */
package com.calderio.user.http;

public interface IReceiveMessage {
    void onConnectSuccess();

    void onConnectFailed();

    void onClose();

    void onMessage(String message);
}
