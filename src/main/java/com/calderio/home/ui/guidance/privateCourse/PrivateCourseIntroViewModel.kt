/*
 * Loads data for the private-course intro screen through the web service on the IO scheduler and
 * publishes results on the main thread through LiveData fields that the presenter observes. Studio
 * list and price ranges are fetched together and merged into one map. The coach list is converted
 * from raw maps into CoachIncludeGuide objects. Server-side failures are rerouted into onError, so
 * both server and transport errors reach the error LiveData as a code and message map. Every
 * subscription is collected and disposed when the ViewModel is cleared.
 */
package com.calderio.home.ui.guidance.privateCourse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.JsonUtils
import com.calderio.home.http.WebService
import com.calderio.home.models.CoachIncludeGuide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PrivateCourseIntroViewModel : ViewModel(), PrivateCourseIntroContract.ViewModel {
    override fun getStudioAndPriceData(cityId: String, userName: String, courseTypeId: String, latitude: String, longitude: String) {
        zipStudioAndPriceRequest(cityId, userName, courseTypeId, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Map<String, Any>>> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposables.add(d)
                    }

                    // A non-OK result is turned into a ServerException and sent through onError,
                    // so server and network failures share one path.
                    override fun onNext(result: HttpResult<Map<String, Any>>) {
                        if (result.isOK) {
                            mStudioAndPriceData.value = result.data
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        val exception = RetrofitException.retrofitException(e)
                        // Falling back to an empty message keeps msg a non-null String, which the
                        // presenter casts directly.
                        mExceptionMsg.value = mapOf("code" to exception.code.toString(), "msg" to (exception.message ?: ""))
                    }

                    override fun onComplete() {

                    }
                })
    }

    private fun zipStudioAndPriceRequest(cityId: String, coachUserName: String, courseTypeId: String, latitude: String, longitude: String): Observable<HttpResult<Map<String, Any>>> {
        val studioListObservable = WebService.instance.getAllStudioByCity(cityId, latitude, longitude)
        val priceRangeObservable = WebService.instance.getCoachPriceRanges(cityId, coachUserName, courseTypeId)
        // Both requests must succeed; otherwise the combined result carries an error status
        return Observable.zip(studioListObservable, priceRangeObservable, { studioListA, priceRangeA ->
            val httpResult = HttpResult<Map<String, Any>>()
            if (studioListA.isOK && priceRangeA.isOK) {
                val map = HashMap<String, Any?>()
                map["studioList"] = studioListA.data
                map["priceRanges"] = priceRangeA.data
                httpResult.data = map as Map<String, Any>
                // The merged result takes its status from the studio-list response.
                httpResult.status = studioListA.status
            } else {
                // When either response is not OK, the combined result gets status 9999 and a fixed
                // message with no data.
                httpResult.status = 9999
                httpResult.msg = "初始化错误"
            }
            httpResult
        })
    }

    override fun getCoachList(searchKey: String, cityId: String, userId: String,
                              levelKey: String, courseType: Int,
                              minPrice: Int?, maxPrice: Int?,
                              pageNow: Int, statType: Int) {

        // levelKey must be a numeric string, because toInt throws otherwise.
        WebService.instance.getCoachListIncludeGuideStatus(searchKey, cityId, userId, levelKey.toInt(), courseType, maxPrice, minPrice, pageNow, 1, statType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<HashMap<String, Any?>>>{
                    override fun onSubscribe(d: Disposable) {
                        mDisposables.add(d)
                    }

                    override fun onNext(t: HttpResult<HashMap<String, Any?>>) {
                        if (t.isOK) {
                            // The list is converted before publishing, so observers receive
                            // CoachIncludeGuide objects under "list".
                            mCoachListData.value = mapCoachList(t).data
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        val exception = RetrofitException.retrofitException(e)
                        mCoachListErrorMsg.value = mapOf("code" to exception.code.toString(), "msg" to (exception.message ?: ""))
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * This mutates the incoming result in place by round-tripping each raw map through JSON with
     * Gson into CoachIncludeGuide. If "list" is missing or is not a list, null is stored under
     * "list". If data is null, nothing changes.
     */
    private fun mapCoachList(t: HttpResult<HashMap<String, Any?>>): HttpResult<HashMap<String, Any?>>{
        val gson = Gson()
        val data = t.data
        var list: MutableList<CoachIncludeGuide>? = null
        (data?.get("list") as? List<Map<String, Any>>)?.let { ls ->
            list = ls.map { return@map gson.fromJson(JsonUtils.mapToJson(it), CoachIncludeGuide::class.java) as CoachIncludeGuide }.toMutableList()
        }
        data?.put("list", list)
        t.data = data
        return t
    }

    /**
     * Each field carries one outcome: merged studio and price data, a coach-list page, coach-list
     * errors, and studio and price errors.
     */
    val mStudioAndPriceData = MutableLiveData<Map<String, Any>>()
    val mCoachListData = MutableLiveData<Map<String, Any?>>()
    val mCoachListErrorMsg = MutableLiveData<Map<String, Any>>()
    val mExceptionMsg = MutableLiveData<Map<String, Any>>()

    /**
     * Every subscription from both requests is added here in onSubscribe.
     */
    private val mDisposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing cancels requests still in flight, so their callbacks do not post to LiveData
        // after the ViewModel is cleared.
        mDisposables.dispose()
        super.onCleared()
    }
}
