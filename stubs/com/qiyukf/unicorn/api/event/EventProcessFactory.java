// Stand-in for the NetEase Qiyu customer-service SDK (not served): gives the handler for an SDK event type.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
