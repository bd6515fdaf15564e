/*
 * Fetches guidance data for a user and city and publishes the outcome through two LiveData fields.
 * On success it posts the response map; on failure it posts a map with a code and a message. The
 * request runs on the IO scheduler and delivers results on the main thread. Its subscription is
 * kept in a CompositeDisposable, which onCleared disposes.
 */
package com.calderio.home.ui.guidance

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class GuidanceViewModel : ViewModel(), GuidanceContract.ViewModel {

    //====================    properties&&contracts     ===========================
    val mGuidanceExpectData: MutableLiveData<Map<String, Any?>> = MutableLiveData()
    val mInitDataError: MutableLiveData<Map<String, String?>> = MutableLiveData()


    //====================    widget     ===========================
    override fun initData(userId: String, cityId: String) {
        WebService.instance.getGuidanceExpectList(userId, cityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Map<String, Any?>>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    // Keeping the disposable lets onCleared cancel a request that is still in
                    // flight. Each initData call adds one.
                    disposables.add(d)
                }

                override fun onNext(data: HttpResult<Map<String, Any?>>) {
                    if (data.isOK) {
                        mGuidanceExpectData.postValue(data.data)
                    } else {
                        // Non-OK responses are routed through onError, so server status failures
                        // and transport errors reach mInitDataError in the same form.
                        onError(ServerException(data.status, data.msg))
                    }
                }


                override fun onError(e: Throwable) {
                    // The exception's code is stored as text, and the message may be null, as the
                    // map's value type allows.
                    val exception = RetrofitException.retrofitException(e)
                    mInitDataError.postValue(
                        mapOf(
                            "code" to exception.code.toString(),
                            "msg" to exception.message
                        )
                    )
                }

            })
    }

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
