/*
 * Callback with one method per share outcome, where the failure cases carry a message.
 */
package com.calderio.componentservice.third;

public interface OnShareResultListener {
    void success();

    void cancel();

    void fail(String errorMsg);

    void error(String errorMsg);
}
