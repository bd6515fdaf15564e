// Stand-in for the Qiyu SDK (not served): sends a request to the customer-service server. That
// server is not reachable from this build, so every request ends with a failure code and an
// exception, delivered when the callback is set.
package com.qiyukf.unicorn.transport;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;

import java.io.IOException;

public class RequestSender {
    public static final int CODE_UNREACHABLE = -1;

    public static String getDefaultTarget() {
        return "qiyu";
    }

    public static Call send(Object request, String target) {
        return new Call(target);
    }

    public static class Call {
        private final String target;

        Call(String target) {
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        public void setCallback(RequestCallbackWrapper callback) {
            if (callback != null) {
                callback.onResult(CODE_UNREACHABLE, null, new IOException("no connection to " + target));
            }
        }
    }
}
