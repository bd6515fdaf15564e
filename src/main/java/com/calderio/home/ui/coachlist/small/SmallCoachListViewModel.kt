/*
 * Wraps two WebService calls in RxJava and publishes their outcomes through LiveData for the
 * presenter to observe. Work runs on the io scheduler and results are delivered on the main
 * thread, so the LiveData values are set directly. Both server-side failures and thrown errors end
 * as an HttpResult carrying only a status and a message, so observers have one type to check with
 * isOK. Every subscription is collected in one CompositeDisposable, which onCleared clears when
 * the owner goes away.
 */
package com.calderio.home.ui.coachlist.small

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.home.http.WebService
import com.calderio.home.models.CateLog
import com.calderio.home.models.CoachListResult
import com.calderio.home.models.Filters
import com.calderio.home.models.StudioLog
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SmallCoachListViewModel : ViewModel(),SmallCoachListContract.ViewModel{

    /**
     * Each stream holds only the latest result; callers get it read-only through getCoachList and
     * getFilter.
     */
    private val coachListData = MutableLiveData<HttpResult<CoachListResult>>()
    private val filtersData = MutableLiveData<HttpResult<Filters>>()
    private val disposables = CompositeDisposable()

    override fun requestCoachList(studioId:Int ,pageNumber: Int, pageSize: Int,catelogId: Int?,cityId:String,labelCode:Int,extra:Int?,couponId:Int) {

        WebService.instance.getCoachList(studioId, pageNumber, pageSize, catelogId,cityId,labelCode,extra,couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CoachListResult>> {

                    // Registering the subscription lets onCleared cancel it if the request is
                    // still running.
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<CoachListResult>) {
                        // A response that arrives but carries a non-OK status is sent through
                        // onError, so it reaches observers in the same form as a transport error.
                        if (t.isOK()) {
                            coachListData.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        "error is ${e.message}"
                        // The throwable is converted into a code and a message; the published
                        // result has no data, so observers must not read data when isOK fails.
                        val exception = RetrofitException.retrofitException(e)
                        val result = HttpResult<CoachListResult>()
                        result.status = exception.code
                        result.msg = exception.message
                        coachListData.value = result
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun requestFilters(type:Int,couponId:Int) {
        // The filter request takes the city and coordinates from the global LocationStatic rather
        // than from the presenter's city id; the path string is passed in as the first argument.
        WebService.instance.getFilters("course/support/league/filters", LocationStatic.cityId, LocationStatic.latitude, LocationStatic.longitude,type,couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Filters>> {

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Filters>) {
                        if (t.isOK()) {
                            val result = HttpResult<Filters>()
                            result.status = t.status
                            result.msg = t.msg
                            // An OK response is assumed to carry data; the !! throws if it does
                            // not.
                            result.data = mapFilters(t.data!!)
                            filtersData.value = result
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        val exception = RetrofitException.retrofitException(e)
                        val result = HttpResult<Filters>()
                        result.status = exception.code
                        result.msg = exception.message
                        filtersData.value = result
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun getCoachList(): LiveData<HttpResult<CoachListResult>> {
        return coachListData
    }

    override fun getFilter(): LiveData<HttpResult<Filters>> {
        return filtersData
    }

    override fun onCleared() {
        // Clearing cancels every pending request, so no result is posted after teardown.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Inserts a -1 "all" entry at index 0 of both the studio and course lists, changing the
     * response object in place and returning that same object.
     */
    private fun mapFilters(response: Filters): Filters {
        response.studios.add(0, StudioLog(-1, "全部门店"))
        response.catelogs.add(0, CateLog(-1, "全部课程"))
        return response
    }
}
