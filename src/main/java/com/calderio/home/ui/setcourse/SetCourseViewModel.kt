/*
 * Fetches index config over RxJava and publishes the outcome as a single LiveData of HttpResult. A
 * successful response is posted as it is. A non-OK response or a thrown error becomes a result
 * that holds only the status and message from RetrofitException. Subscriptions are collected so
 * that onCleared can dispose them.
 */
package com.calderio.home.ui.setcourse

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.home.http.WebService
import com.calderio.home.models.IndexConfigBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class SetCourseViewModel: ViewModel(),SetCourseContract.ViewModel {

    /**
     * Holds both success and failure results, so observers must check isOK before reading data.
     */
    private val indexConfigBean = MutableLiveData<HttpResult<List<IndexConfigBean>>>()

    override fun requestIndexConfig(type:Int) {
        WebService.instance.getIndexConfig(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<List<IndexConfigBean>>> {
                override fun onSubscribe(d: Disposable) {
                    // This keeps the subscription so that onCleared can dispose of a request that
                    // is still running.
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<List<IndexConfigBean>>) {
                    if (t.isOK) {
                        indexConfigBean.setValue(t)
                    }else{
                        // A non-OK response is passed straight into onError. Its status and msg
                        // then go through RetrofitException, and the posted result has no data.
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                    // This result is created empty, so only status and msg are set here. Its isOK
                    // then depends on that status.
                    val result = HttpResult<List<IndexConfigBean>>()
                    val httpException = RetrofitException.retrofitException(e)
                    result.status = httpException.code
                    result.msg = httpException.message
                    indexConfigBean.setValue(result)
                }

                override fun onComplete() {
                }
            })
    }

    override fun getIndexConfig(): LiveData<HttpResult<List<IndexConfigBean>>> {
        return indexConfigBean
    }

    /**
     * The field is initialised when the object is built, so it exists before any
     * requestIndexConfig call, even though it is declared below that method.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing here drops any pending response, so nothing is set on the LiveData after the
        // view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
