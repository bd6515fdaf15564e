/*
 * Callback interface whose single method receives an int unread count.
 */
package com.calderio.componentservice.qiyukf;

public interface QiyukfListener {
    void unreadCount(int unreadCount);
}
