// Stand-in for the NetEase Qiyu customer-service SDK (not served): the app's SDK event handlers.
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
