// Stand-in for the Qiyu SDK (not served): the request that reports the session token.
package com.qiyukf.unicorn.protocol.attachment.request;

public class TokenRequest {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
