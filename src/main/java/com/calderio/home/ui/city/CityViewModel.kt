/*
 * Fetches a city's studios near a coordinate with RxJava and publishes every outcome into one
 * LiveData. The request runs on the io scheduler and results arrive on the main thread, so the
 * LiveData value is set directly. A server status that isn't OK and a thrown error both become an
 * HttpResult carrying an error code and message, so the observer only reads status.
 */
package com.calderio.home.ui.city

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import com.calderio.home.models.Studio
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CityViewModel : ViewModel(), CityContract.ViewModel {

    private val nearGymData = MutableLiveData<HttpResult<List<Studio>>>()

    private val disposables = CompositeDisposable()

    override fun loadNearGym(cityId: String, lat: String, lng: String) {
        val gymData = nearGymData
        // Each call starts a new request, and overlapping calls set their results in arrival
        // order.
        WebService.instance.getAllStudioByCity(cityId, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<List<Studio>>> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so that onCleared can cancel requests that are still running.
                        disposables.add(d)
                    }

                    override fun onNext(stringHttpResult: HttpResult<List<Studio>>) {
                        if (stringHttpResult.isOK) {
                            gymData.value = stringHttpResult
                        } else {
                            // Sends a failed status down the same path as a thrown error.
                            onError(ServerException(stringHttpResult.status, stringHttpResult.msg))
                        }

                    }

                    override fun onError(e: Throwable) {
                        val error = RetrofitException.retrofitException(e)
                        val result = HttpResult<List<Studio>>()
                        result.status = error.code
                        result.msg = error.message
                        gymData.value = result
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun onCleared() {
        // Disposes all tracked subscriptions, so no result is set after the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    override fun getNearGym(): LiveData<HttpResult<List<Studio>>> {
        return nearGymData
    }
}
