/*
 * Loads a coach's classes for a week and republishes them as display rows through one LiveData.
 * The request runs on the io scheduler. Its map step turns each day's studio results into a flat
 * list of studio header and course rows, and the result is delivered on the main thread. Failures
 * are packed into an HttpResult with the error code and message, so observers handle one type.
 * Subscriptions are collected and cleared when the ViewModel is cleared.
 */
package com.calderio.home.ui.dancelist.coach

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.home.http.WebService
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.WeekDayResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel
import java.util.LinkedHashMap

class CoachGroupDanceListViewModel : ViewModel(), CoachGroupDanceListContract.ViewModel {

    /**
     * Each request overwrites the value, and observers receive only the latest result.
     */
    private val listResult = MutableLiveData<HttpResult<Map<String, List<CourseWeekListBean>>>>()

    private val disposables = CompositeDisposable()

    override fun getGroupDanceList(): LiveData<HttpResult<Map<String, List<CourseWeekListBean>>>> {
        return listResult
    }

    override fun requestGroupDanceList(cityId: String, coachId: Int, page: Int) {

        // The service takes the coach id before the city id.
        WebService.instance
                .getLeaguesByCoachId(coachId, cityId, page)
                .map(object : Function<HttpResult<Map<String, List<WeekDayResult>>>,
                        HttpResult<Map<String, List<CourseWeekListBean>>>> {
                    override fun apply(result: HttpResult<Map<String, List<WeekDayResult>>>): HttpResult<Map<String, List<CourseWeekListBean>>> {

                        // Status and message are copied in every case, but data only when OK, so a
                        // failed status leaves data null.
                        val httpResult = HttpResult<Map<String, List<CourseWeekListBean>>>()
                        httpResult.status = result.status
                        httpResult.msg = result.msg
                        if (result.isOK)
                            httpResult.data = mapWeekDayResult(result.data!!)
                        return httpResult
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Map<String, List<CourseWeekListBean>>>("") {
                    override fun onSuccess(t: HttpResult<Map<String, List<CourseWeekListBean>>>) {
                        // setValue must run on the main thread, which observeOn above ensures.
                        listResult.value = t
                    }

                    override fun onFail(e: RetrofitException.ResponeThrowable?) {
                        val httpResult = HttpResult<Map<String, List<CourseWeekListBean>>>()
                        // Gives the observer an HttpResult with the error code and message and no
                        // data, the same shape as a failed status.
                        httpResult.status = e!!.code
                        httpResult.msg = e.message
                        listResult.value = httpResult
                    }

                    override fun dOnCompleted() {

                    }

                    override fun dOnSubscribe(dd: Disposable) {
                        // Collected so onCleared can dispose any request still running.
                        disposables.add(dd)

                    }
                })
    }

    override fun onCleared() {
        // clear disposes every collected subscription and leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    /**
     * 一周课表数据转换
     */
    private fun mapWeekDayResult(map: Map<String, List<WeekDayResult>>): Map<String, List<CourseWeekListBean>> {
        // LinkedHashMap keeps the source map's key order.
        val data = LinkedHashMap<String, List<CourseWeekListBean>>()
        for (key in map.keys) {
            val list = ArrayList<CourseWeekListBean>()
            // course index runs on across all studios of the same day
            var courseIndex = 0

            for (dayResult in map.getValue(key)) {
                // Each studio result adds a header row of type 0, followed by its courses as type
                // 1 rows. For studio A with two courses and studio B with one, the rows are A,
                // course 0, course 1, B, course 2.
                if (dayResult.studio != null)
                    list.add(CourseWeekListBean(0, dayResult.studio, null, 0, null))
                if (dayResult.courses != null) {
                    for (course in dayResult.courses!!) {
                        course.courseState
                        // A result with courses must also have a studio, or this !! throws.
                        course.studioName = dayResult.studio!!.studioName
                        list.add(CourseWeekListBean(1, null, course, courseIndex, null))
                        courseIndex += 1

                    }
                }
            }
            data[key] = list
        }
        return data
    }
}
