// Stand-in for the NetEase Qiyu customer-service SDK (not served): told the number of unread service messages.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
