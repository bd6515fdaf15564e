/*
 * Sends two startup requests to the default target: an initialization request whose reply is
 * ignored, and a one-time report of the saved token. The report relies on a flag in ClientState,
 * which is set only after a successful reply.
 */
package com.qiyukf.unicorn.startup;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.protocol.attachment.request.InitRequest;
import com.qiyukf.unicorn.protocol.attachment.request.TokenRequest;
import com.qiyukf.unicorn.storage.ClientState;
import com.qiyukf.unicorn.transport.RequestSender;

public final class StartupRequests {

    /**
     * The reply is ignored, so a failed init request is neither retried nor reported here.
     */
    public static void prefetchConfig() {
        InitRequest initRequest = new InitRequest();
        initRequest.initialize();
        RequestSender.send(initRequest, RequestSender.getDefaultTarget())
                .setCallback(new RequestCallbackWrapper() {
                    @Override
                    public final void onResult(int code, Object result, Throwable exception) {
                        // Do nothing.
                    }
                });
    }

    /**
     * 若尚未上报，则发送已保存的令牌，成功后标记为已上报
     */
    public static void reportSession() {
        if (ClientState.isTokenReported()) {
            return;
        }
        final String token = ClientState.getToken();
        // With a null or empty token nothing is sent and the flag stays unset, so a later call can
        // still report.
        if (!TextUtils.isEmpty(token)) {
            TokenRequest tokenRequest = new TokenRequest();
            tokenRequest.setToken(token);
            // 发送请求
            RequestSender.send(tokenRequest, RequestSender.getDefaultTarget())
                    .setCallback(new RequestCallbackWrapper() {
                        @Override
                        public final void onResult(int code, Object result, Throwable exception) {
                            // Only code 200 records the report, so any other result lets the next
                            // call send the token again.
                            if (code == 200) {
                                ClientState.setTokenReported();
                            }
                        }
                    });
        }
    }
}
