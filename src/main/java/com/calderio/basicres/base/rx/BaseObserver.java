/*
 * Adapts an RxJava Observer of HttpResult responses to the IObserver callbacks, tracking each
 * request in HttpRequestPool under a URL key. On subscribe, the disposable is stored under the
 * key. A result whose isOK is false goes to onError as a ServerException, and every error is
 * wrapped by RetrofitException before onFail.
 */
package com.calderio.basicres.base.rx;

import com.calderio.basicres.http.HttpRequestPool;
import com.calderio.basicres.http.HttpResult;
import com.calderio.basicres.http.RetrofitException;
import com.calderio.basicres.http.ServerException;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public abstract class BaseObserver<T> implements Observer<HttpResult<T>>, IObserver<HttpResult<T>> {


    private String urlKey;

    public BaseObserver(String urlKey) {
        this.urlKey = urlKey;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        // autiShake is called with the key before the new disposable is stored under that key.
        HttpRequestPool.getPool().autiShake(urlKey);
        HttpRequestPool.getPool().put(urlKey,disposable);
        dOnSubscribe(disposable);

    }

    @Override
    public void onNext(HttpResult<T> t) {
        if (t.isOK()){
            onSuccess(t);
        }else {
            // A non-OK result skips onSuccess and takes the error path, so the pool entry is
            // removed there and onFail gets the wrapped error built from status and message.
            onError(new ServerException(t.status,t.getMsg()));
        }

    }

    @Override
    public void onError(Throwable e) {
        HttpRequestPool.getPool().out(urlKey);
        onFail(RetrofitException.Companion.retrofitException(e));
    }

    @Override
    public void onComplete() {
        // The key is removed here and in onError.
        HttpRequestPool.getPool().out(urlKey);
        dOnCompleted();
    }

}
