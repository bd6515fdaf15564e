/*
 * Loads data for the private course type screen and publishes each result or error to a LiveData
 * field as a plain map. Studio list and price ranges are fetched in parallel and merged into one
 * map; the coach list is fetched page by page, and a non-empty last page triggers one more probe
 * request that may add a "searchMore" flag. Every request runs on the IO scheduler and is
 * delivered on the main thread. Each subscription goes into one CompositeDisposable, which is
 * cleared when the ViewModel is cleared.
 */
package com.calderio.home.ui.course_detail.private_course_type

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.JsonUtils
import com.calderio.home.http.WebService
import com.calderio.home.models.CoachIncludeGuide
import java.util.HashMap
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import com.google.gson.Gson

/**
 * 将所有请求的工作分配给ViewModel进行
 */
internal class PrivateCourseTypeViewModel : ViewModel(), PrivateCourseTypeContract.ViewModel {

    /**
     * Holds the merged map with keys "studioList" and "priceRanges", set only when the merged
     * result passes isOK.
     */
    val mStudioAndPriceData = MutableLiveData<Map<String, Any?>?>()

    /**
     * Holds the coach list page map, whose "list" entries are already converted to
     * CoachIncludeGuide objects and which may carry a "searchMore" flag set to true.
     */
    val mCoachListData = MutableLiveData<Map<String, Any?>?>()

    /**
     * Holds a "code" and "msg" map for failures of the first coach list request only; failures of
     * the follow-up probe never reach it.
     */
    val mCoachListErrorMsg = MutableLiveData<Map<String, Any?>?>()

    /**
     * Holds a "code" and "msg" map for failures of the studio and price request.
     */
    val mExceptionMsg = MutableLiveData<Map<String, Any?>?>()

    /**
     * Collects every subscription from onSubscribe so that onCleared can cancel requests still in
     * flight.
     */
    private val disposables = CompositeDisposable()

    companion object {

        /***
         * 合并http结果
         */
        fun combineStudioAndPrice(cityStudioListResult: HttpResult<*>, priceRangesResult: HttpResult<*>): HttpResult<Map<String, Any?>> {
            // The result carries data only if both inputs pass isOK, and it takes its status from
            // the city studio result.
            val combinedMapResult = HttpResult<Map<String, Any?>>()
            if (cityStudioListResult.isOK() && priceRangesResult.isOK()) {
                val studioAndPriceMap = HashMap<String, Any?>()
                studioAndPriceMap["studioList"] = cityStudioListResult.data
                studioAndPriceMap["priceRanges"] = priceRangesResult.data
                combinedMapResult.data = studioAndPriceMap
                combinedMapResult.status = (cityStudioListResult.status)
            } else {
                // If either input fails, no data is set and the status becomes 9999 with a fixed
                // message.
                combinedMapResult.status = 9999
                combinedMapResult.msg = ("初始化错误")
            }
            return combinedMapResult
        }
    }

    /**
     * Publishes the page right away if statType is 2, if there is a next page, or if the list is
     * empty. Otherwise it chains getMoreCoachList. For example, statType 1 with hasNextPage false
     * and three coaches leads to a second request.
     */
    override fun getCoachList(studioId: String, cityId: String, extraId: String, courseTypeId: String, type: Int, minPrice: Int?, maxPrice: Int?, pageNum: Int, statType: Int) {
        WebService.instance
                .getCoachListIncludeGuideStatus(studioId, cityId, "", courseTypeId.toInt(), type, maxPrice, minPrice, pageNum, statType = statType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<HashMap<String, Any?>>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        // Turns any throwable into a code and message pair, so network and server
                        // errors reach the view in the same shape.
                        val exception = RetrofitException.retrofitException(e)
                        mCoachListErrorMsg.setValue(mapOf("code" to exception.code.toString(), "msg" to exception.message))
                    }

                    override fun onNext(httpResult: HttpResult<HashMap<String, Any?>>) {
                        if (httpResult.isOK()) {
                            val resultData = mapCoachList(httpResult).data
                            // Expects data to be non-null, with a Boolean "hasNextPage" and a List
                            // "list"; any other shape throws inside onNext.
                            if (statType == 2 || (resultData!!["hasNextPage"] as Boolean) || (resultData["list"] as List<*>).isEmpty()) {
                                mCoachListData.setValue(resultData)
                            } else {
                                getMoreCoachList(studioId, cityId, courseTypeId, type, minPrice, maxPrice, resultData)
                            }
                        } else {
                            // A non-OK response is sent through the same onError path, so the view
                            // gets the server status and message as the error code.
                            onError(ServerException(httpResult.status, httpResult.msg))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * Requests page 1 with statType 2 as a probe. Either way the page already fetched is
     * published, so an error here is swallowed and the original page still reaches the view.
     */
    private fun getMoreCoachList(studioId: String, cityId: String, courseTypeId: String, type: Int, minPrice: Int?, maxPrice: Int?, resultData: HashMap<String, Any?>?) {
        WebService.instance
                .getCoachListIncludeGuideStatus(studioId, cityId, "", courseTypeId.toInt(), type, maxPrice, minPrice, 1, statType = 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<HashMap<String, Any?>>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        mCoachListData.setValue(resultData)
                    }

                    override fun onNext(httpResult: HttpResult<HashMap<String, Any?>>) {
                        if (httpResult.isOK()) {
                            val moreCoachData = mapCoachList(httpResult).data
                            // The flag is added only when the probe returns at least one coach; an
                            // empty probe leaves resultData unchanged.
                            if ((moreCoachData!!["list"] as List<*>).isNotEmpty()) {
                                resultData?.set("searchMore", true)
                            }
                        }
                        mCoachListData.setValue(resultData)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * Converts each raw map in "list" to a CoachIncludeGuide by serializing it to JSON and parsing
     * it with Gson. It changes httpResult.data in place and returns the same object. If "list" is
     * missing or is not a List, the key is set to null.
     */
    private fun mapCoachList(httpResult: HttpResult<HashMap<String, Any?>>): HttpResult<HashMap<String, Any?>> {
        val jGson = Gson()
        val mapData = httpResult.data
        mapData?.set("list", (mapData["list"] as? List<*>)?.map {
            jGson.fromJson(JsonUtils.mapToJson(it as Map<String, Any>), CoachIncludeGuide::class.java)
        }?.toList())
        httpResult.data = mapData
        return httpResult
    }

    override fun getStudioAndPriceData(cityId: String, studioId: String, courseTypeId: String, coachId: String, shopId: String) {
        // Runs the zipped request, sends the merged map to mStudioAndPriceData, and sends any
        // error to mExceptionMsg.
        zipStudioAndPriceRequest(
                cityId,
                "",
                courseTypeId,
                coachId,
                shopId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Map<String, Any?>>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        val exception = RetrofitException.retrofitException(e)
                        mExceptionMsg.setValue(mapOf("code" to exception.code.toString(), "msg" to exception.message))
                    }

                    override fun onNext(httpResult: HttpResult<Map<String, Any?>>) {
                        if (httpResult.isOK()) {
                            mStudioAndPriceData.setValue(httpResult.data)
                        } else {
                            onError(ServerException(httpResult.status, httpResult.msg))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /***
     * 同时请求城市中健身房列表与请求不同价格数据
     */
    private fun zipStudioAndPriceRequest(cityId: String, studioId: String, courseTypeId: String, coachId: String, shopId: String): Observable<HttpResult<Map<String, Any?>>> {
        // zip emits once, after both requests have emitted; if either one fails, the zipped stream
        // fails and getStudioAndPriceData reports the error.
        return Observable.zip(
                WebService.instance.getAllStudioByCity(cityId, coachId, shopId),
                WebService.instance.getCoachPriceRanges(cityId, "", courseTypeId)
        ) { cityStudioListResult, priceRangesResult -> combineStudioAndPrice(cityStudioListResult, priceRangesResult) }
    }

    override fun onCleared() {
        // Disposing pending requests stops late callbacks from calling setValue after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
