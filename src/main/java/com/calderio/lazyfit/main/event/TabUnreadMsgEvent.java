/*
 * Holds a tab index and a message string in public fields that the constructor fills.
 */
package com.calderio.lazyfit.main.event;

public class TabUnreadMsgEvent {
    public int index;
    public String msg;

    public TabUnreadMsgEvent(int index, String msg) {
        this.index = index;
        this.msg = msg;
    }
}
