// Stand-in for the Qiyu SDK (not served): the config-prefetch request.
package com.qiyukf.unicorn.protocol.attachment.request;

public class InitRequest {
    private long time;

    /** Stamps the request with the time it was made. */
    public void initialize() {
        time = System.currentTimeMillis();
    }

    public long getTime() {
        return time;
    }
}
