/*
 * Fetches the guidance content on an IO thread, reshapes it into one entry per mode, and publishes
 * either that list or an error map through two LiveData fields observed by the presenter. Each
 * entry holds the mode, its display name, the mode's video list and the business items tagged with
 * that mode. Subscriptions are collected so they can be cleared when the view model is destroyed.
 */
package com.calderio.home.ui.guidance.chooseCourseType

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class ChooseCourseTypeViewModel : ViewModel(), ChooseCourseTypeContract.ViewModel {

    val mGuidanceContentData = MutableLiveData<List<Map<String, Any?>>>()

    val mInitDataError: MutableLiveData<Map<String, String?>> = MutableLiveData()

    private val mDisposables = CompositeDisposable()

    /**
     * Null data yields an empty list. The LinkedHashMap keeps modeList order. A repeated mode
     * replaces the earlier entry's content but keeps its original position.
     */
    private fun dataMapOf(data: Map<String, Any>?): List<Map<String, Any?>> {
        if (data == null) return ArrayList()
        val videoInfo = data["videoInfo"] as Map<String,Any>

        val modeList = data["modeList"] as List<Map<String, Any>>
        val businessInfo = data["businessInfo"] as List<Map<String, Any>>

        val newDataMap = LinkedHashMap<String,MutableMap<String,Any?>>()
        //添加video信息
        modeList.forEach {
            val newMode = LinkedHashMap<String,Any?>()
            newMode["mode"] = it["mode"]
            newMode["modeName"] = it["name"]
            newMode["videoList"] = videoInfo[it["mode"] as String] as List<*>
            //添加默认business数据
            newMode["business"] = ArrayList<Any>()
            newDataMap[it["mode"] as String] = newMode
        }
        // Business items are attached to the entry with the same mode. For example, with modeList
        // [a] and businessInfo [{mode a}, {mode x}], entry a gets the first item. The second fails
        // the non-null assertion on a missing key and is dropped by the catch.
        businessInfo.forEach {
            try {
                (newDataMap[it["mode"] as String]!!["business"] as ArrayList<Any>).add(it)
            } catch (e: Exception) {

            }
        }
        return newDataMap.values.toMutableList()
    }

    override fun getGuidanceContentByExcpectId(userId: String, expectId: String, abIndex: String) {
        WebService.instance.getGuidanceContentByExcpectId(userId, expectId, abIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Map<String, Any>>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mDisposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Map<String, Any>>) {
                        if (t.isOK()) {
                            mGuidanceContentData.setValue(dataMapOf(t.data))
                        } else onError(ServerException(t.status, t.msg))
                    }

                    override fun onError(e: Throwable) {
                        val exception = RetrofitException.retrofitException(e)
                        // The error map has "code", the exception code as a string, and "msg",
                        // which may be null.
                        mInitDataError.setValue(mapOf("code" to exception.code.toString(), "msg" to exception.message))

                    }

                })
    }

    override fun onCleared() {
        // Clearing disposes any request still pending, so no callback writes to LiveData after the
        // view model is gone.
        mDisposables.clear()
        super.onCleared()
    }

}
