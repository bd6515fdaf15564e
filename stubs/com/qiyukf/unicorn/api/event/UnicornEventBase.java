// Stand-in for the NetEase Qiyu customer-service SDK (not served): an SDK event handler.
package com.qiyukf.unicorn.api.event;

public interface UnicornEventBase {
}
