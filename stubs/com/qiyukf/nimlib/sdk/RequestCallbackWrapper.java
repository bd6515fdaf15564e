// Stand-in for the Qiyu / NIM SDK (not served): the one-method result callback of a request.
package com.qiyukf.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> {
    public abstract void onResult(int code, T result, Throwable exception);
}
