package com.calderio.home.ui.guidance.chooseCourseType

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3

class ChooseCourseTypeViewModel : i36(), ChooseCourseTypeContract.ViewModel {

    val mGuidanceContentData = t33<List<Map<String, Any?>>>()

    val mInitDataError: t33<Map<String, String?>> = t33()

    /**
     * Builds one entry per mode, in modeList order, since LinkedHashMap keeps insertion order. For
     * example, modes a and b plus one business item with mode b give [a with no business, b with
     * that item]. Null data gives an empty list.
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
            // Every mode needs a video list under its own key in videoInfo. If it is missing, the
            // cast throws.
            newMode["videoList"] = videoInfo[it["mode"] as String] as List<*>
            //添加默认business数据
            newMode["business"] = ArrayList<Any>()
            newDataMap[it["mode"] as String] = newMode
        }
        businessInfo.forEach {
            // Business items whose mode is absent from modeList are dropped silently.
            try {
                (newDataMap[it["mode"] as String]!!["business"] as ArrayList<Any>).add(it)
            } catch (e: Exception) {

            }
        }
        return newDataMap.values.toMutableList()
    }

    override fun getGuidanceContentByExcpectId(userId: String, expectId: String, abIndex: String) {
        WebService.getInstance().getGuidanceContentByExcpectId(userId, expectId, abIndex)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<Map<String, Any>>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<Map<String, Any>>) {
                        if (t.isOK()) {
                            mGuidanceContentData.o(dataMapOf(t.data))
                        } else onError(ServerException(t.status, t.msg))
                    }

                    override fun onError(e: Throwable) {
                        val exception = RetrofitException.retrofitException(e)
                        mInitDataError.o(mapOf("code" to exception.code.toString(), "msg" to exception.message))

                    }

                })
    }

}
