/*
 * Loads one day's courses from the web service on an IO thread, flattens the server's groups into
 * a single row list for the adapter, and publishes each outcome through one LiveData. Success and
 * failure both end as an HttpResult set on the main thread; failures carry only a status and
 * message. Subscriptions are collected and cleared in onCleared, so results arriving after that
 * are not delivered.
 */
package com.calderio.home.ui.tutorial.samll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SmallTutorialViewModel : ViewModel(), SmallTutorialContract.ViewModel {
    private val groupDanceListData = MutableLiveData<HttpResult<DayCourseGroup>>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Exposed read-only; the presenter observes it.
     */
    override fun getGroupDanceList(): LiveData<HttpResult<DayCourseGroup>> = groupDanceListData

    override fun requestGroupDanceList(cityId: String, latitude: String, longitude: String, studioId: Int?,
                                       date: String?, pageNum: Int?, pageSize: Int?, coachId: Int?) {

        // Longitude comes before latitude in this argument list; pageNum and pageSize pass through
        // unchanged.
        WebService.instance
                .getLeaguesByCityId(null, cityId, longitude, latitude, studioId, date, pageNum, pageSize, coachId, 2)
                .subscribeOn(Schedulers.io())
                .map {
                    // Status and message are copied even on failure, where data stays null.
                    val httpResult = HttpResult<DayCourseGroup>()
                    httpResult.status = it.status
                    httpResult.msg = it.msg
                    val courseList = mutableListOf<CourseWeekListBean>()
                    if (it.isOK) {
                        val data = it.data!!
                        val groupList = data.groupList
                        // courseNum counts courses across all groups, not per group: groups of 2
                        // and 3 courses give 0, 1 and then 2, 3, 4. Studio header rows do not
                        // advance it.
                        var courseNum = 0
                        var needReserve = false

                        for (newGroup in groupList) {
                            // A studio header row of type 0 goes before its courses only when
                            // listing by coach without a studio.
                            if (coachId != null && studioId == null && newGroup.studio != null) {
                                val weekBeanStudio = CourseWeekListBean(0, studio = newGroup.studio)
                                courseList.add(weekBeanStudio)

                            }
                            newGroup.courses?.let {
                                for (course in it) {
                                    val weekBean = CourseWeekListBean(1, course = course, courseNum = courseNum)
                                    courseList.add(weekBean)
                                    courseNum++
                                    if (!needReserve && course.courseState > 2) {
                                        needReserve = true
                                    }
                                }
                            }

                        }
                        httpResult.data = DayCourseGroup(courseList = courseList, notice = data.notice, isIncludeUnreserved = needReserve)
                    }
                    httpResult
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<DayCourseGroup>> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so that onCleared can dispose it.
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<DayCourseGroup>) {
                        if (t.isOK) {
                            // setValue must run on the main thread, which observeOn above
                            // provides.
                            groupDanceListData.setValue(t)
                        } else {
                            // A non-OK result becomes a ServerException and follows the same path
                            // as network errors.
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    // Errors are published too, as an HttpResult whose status and message come
                    // from RetrofitException's conversion.
                    override fun onError(e: Throwable) {
                        e.message
                        val retrofitException = RetrofitException.retrofitException(e)
                        val httpResult = HttpResult<DayCourseGroup>()
                        httpResult.status = retrofitException.code
                        httpResult.msg = retrofitException.message
                        groupDanceListData.setValue(httpResult)
                    }

                    override fun onComplete() {

                    }
                })
    }

}
