/*
 * Callback that receives a final value, a bare completion, or progress data of type T.
 */
package com.calderio.basicres.widget.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
