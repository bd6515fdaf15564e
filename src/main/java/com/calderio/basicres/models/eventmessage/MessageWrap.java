/*
 * Holds a string, a map, or both, for passing as one message object. The factory methods choose
 * the matching constructor, and any field left unset stays null. Both fields are public and can be
 * changed after construction.
 */
package com.calderio.basicres.models.eventmessage;

import java.util.HashMap;

public class MessageWrap {

    public String message;
    public HashMap<String, Object> messageMap;

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }

    public static MessageWrap getInstance(HashMap<String, Object> messageMap) {
        return new MessageWrap(messageMap);
    }

    public static MessageWrap getInstance(String message, HashMap<String, Object> messageMap) {
        return new MessageWrap(message, messageMap);
    }

    private MessageWrap(String message) {
        this.message = message;
    }

    private MessageWrap(HashMap<String, Object> messageMap) {
        this.messageMap = messageMap;
    }

    public MessageWrap(String message, HashMap<String, Object> messageMap) {
        this.message = message;
        this.messageMap = messageMap;
    }
}
