/*
 * Runs the two coach-list requests through WebService, subscribing on the IO scheduler and
 * delivering on the main thread, and publishes each outcome into its own LiveData. Success and
 * failure both end as an HttpResult: a non-OK response is turned into a ServerException and sent
 * through the same onError path as a transport failure. Every request's Disposable is collected so
 * that onCleared can dispose calls still in flight when the owner goes away.
 */
package com.calderio.home.ui.coachlist

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.home.http.WebService
import com.calderio.home.models.CourseAdsBean
import com.calderio.home.models.CourseTypeListBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CoachListViewModel(
) : ViewModel(), CoachListContract.ViewModel {

    /**
     * Holds the latest course-type result, whether it is a successful response or an error result
     * built in onError.
     */
    private val courseTypeListBean = MutableLiveData<HttpResult<List<CourseTypeListBean>>>()

    private val courseAdsBean = MutableLiveData<HttpResult<List<CourseAdsBean>>>()

    private val disposables = CompositeDisposable()


    /**
     * Exposed as read-only LiveData so that only this class can set values.
     */
    override val courseTypeList: LiveData<HttpResult<List<CourseTypeListBean>>>
        get() = courseTypeListBean

    override val courseAdsListByType: LiveData<HttpResult<List<CourseAdsBean>>>
        get() = courseAdsBean

    override fun requestCourseTypeList(version: String, cate: Int) {
        WebService.instance
            .getCourseTypeList(version, cate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<List<CourseTypeListBean>>> {
                override fun onSubscribe(d: Disposable) {
                    // Registered so that onCleared can dispose the call if it is still running.
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<List<CourseTypeListBean>>) {
                    if (t.isOK) {
                        courseTypeListBean.value = t
                    } else {
                        // Reuses the error handling below, so observers receive the server's
                        // status and message instead of the non-OK body.
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}");
                    // A fresh result with no data; the presenter reads data only when isOK is
                    // true.
                    val result = HttpResult<List<CourseTypeListBean>>()
                    val exception = RetrofitException.retrofitException(e)
                    result.status = exception.code
                    result.msg = exception.message
                    // Setting value directly is allowed because observeOn delivers this callback
                    // on the main thread.
                    courseTypeListBean.value = result
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Follows the same flow as requestCourseTypeList, for ads filtered by typeCode.
     */
    override fun requestCourseAdsListByType(version: String, typeCode: Int) {
        WebService.instance
            .getCourseAdsListByType(version, typeCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<List<CourseAdsBean>>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<List<CourseAdsBean>>) {
                    if (t.isOK) {
                        courseAdsBean.value = t
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}");
                    val result = HttpResult<List<CourseAdsBean>>()
                    val exception = RetrofitException.retrofitException(e)
                    result.status = exception.code
                    result.msg = exception.message
                    courseAdsBean.value = result
                }

                override fun onComplete() {

                }

            })
    }

    override fun onCleared() {
        // Disposes every collected subscription, so late responses no longer update either
        // LiveData.
        disposables.clear()
        super.onCleared()
    }
}
