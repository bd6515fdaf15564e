/*
 * Loads the studio list on an IO thread and publishes each result on the main thread through a
 * private MutableLiveData. A failure is turned into an HttpResult that holds the exception
 * message, so observers only ever handle HttpResult values. Every subscription is collected and
 * disposed in onCleared.
 */
package com.calderio.user.usercenter.studiocontact

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.user.http.UserCenterWebService
import com.calderio.reserver.models.StudioBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class StudioContactViewModel:ViewModel(),StudioContactContract.ViewModel{
    /**
     * The mutable holder stays private, and observers see it only through the read-only studioBean
     * property.
     */
    private val studioList = MutableLiveData<HttpResult<List<StudioBean>>>()
    private val disposables = CompositeDisposable()
    override val studioBean: LiveData<HttpResult<List<StudioBean>>>
        get() = studioList

    override fun requestStudioBean() {
        UserCenterWebService.getInstance().getStudioList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:Observer<HttpResult<List<StudioBean>>>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    // The disposable is kept so that onCleared can cancel a request still in
                    // flight.
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<List<StudioBean>>) {
                    // Setting value directly is allowed here because observeOn moves this callback
                    // to the main thread. Setting it from any other thread throws.
                    studioList.value = t
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                    // The built result has status 1 and the exception message, and it goes through
                    // the same LiveData as a normal response.
                    val result = HttpResult<List<StudioBean>>()
                    result.status = 1
                    result.msg = e.message
                    studioList.value = result
                }

            })
    }

    override fun onCleared() {
        // Disposing here cancels pending requests, so no result reaches the LiveData after the
        // owner is gone.
        disposables.dispose()
        super.onCleared()
    }
}
