// Stand-in for the QQ Open SDK (not served): the listener that gets the answer of a QQ login, user-info or share request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
