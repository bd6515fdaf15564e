// Stand-in for the NetEase Qiyu customer-service SDK (not served): the signed-in user shown to the service staff (data: JSON array of key/value entries).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
