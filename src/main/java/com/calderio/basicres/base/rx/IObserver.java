/*
 * Callbacks that BaseObserver forwards to for subscription, a successful result, a wrapped failure
 * and completion.
 */
package com.calderio.basicres.base.rx;

import com.calderio.basicres.http.RetrofitException;

import io.reactivex.disposables.Disposable;

public interface IObserver<T> {
    void dOnSubscribe(Disposable disposable);

    void onSuccess(T t);

    void onFail(RetrofitException.ResponeThrowable error);

    void dOnCompleted();
}
