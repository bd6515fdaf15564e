/*
 * Fetches one day's group classes from the web service and turns the response into the flat row
 * list the screen shows. The request runs on the io scheduler. The mapping step builds optional
 * studio header rows and numbered course rows. Results are delivered on the main thread into one
 * LiveData that the presenter observes. Server-side non-OK statuses and thrown errors both end up
 * there as an HttpResult with a status and message but no data, and subscriptions are disposed
 * when the view model is cleared.
 */
package com.calderio.home.ui.dancelist.small

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.models.GroupListAllResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class SmallGroupDanceListViewModel : ViewModel(),SmallGroupDanceListContract.ViewModel {
    override fun getGroupDanceList(): LiveData<HttpResult<DayCourseGroup>> = groupDanceListData

    override fun requestGroupDanceList(cityId: String, latitude: String, longitude: String, studioId: Int?, currDate: String?, catelogId: Int?, timeSlot: Int?,coachId:Int?) {
        // The service takes longitude before latitude, the reverse of this method's parameter
        // order.
        WebService.instance.getLeaguesByCityId(null,cityId,longitude, latitude, studioId?:null, currDate, catelogId, timeSlot,coachId, 0)
                .subscribeOn(Schedulers.io())
                .map(object : Function<HttpResult<GroupListAllResult>, HttpResult<DayCourseGroup>> {
                    override fun apply(t: HttpResult<GroupListAllResult>): HttpResult<DayCourseGroup> {
                        // Status and msg are copied from the response; data stays null unless
                        // t.isOK.
                        val httpResult = HttpResult<DayCourseGroup>()
                        httpResult.status = t.status
                        httpResult.msg = t.msg
                        val dataList = arrayListOf<CourseWeekListBean>()
                        var isFinish = false
                        if (t.isOK) {
                            var courseListIndex = 0
                            for (weekDayResult in t.data!!.groupList) {
                                // Studio header rows are added only when filtering by coach
                                // without a studio. For example, two studios with 2 and 1 courses
                                // give studio, course 0, course 1, studio, course 2; a
                                // studio-filtered list has no headers.
                                if(coachId!=null && studioId ==null&& weekDayResult.studio!=null)
                                dataList.add(CourseWeekListBean(0, weekDayResult.studio, null, 0, null))
                                if (null != weekDayResult.courses) {
                                    for (course in weekDayResult.courses) {
                                        // courseListIndex keeps counting across all groups, so
                                        // course indices run through the day's whole list.
                                        dataList.add(CourseWeekListBean(1, null, course, courseListIndex++, null))
                                        // isFinish becomes true if any course's courseState is
                                        // above 2.
                                        if (course.courseState > 2)
                                            isFinish = true
                                    }
                                }
                            }
                            var groupCourseListNotice = t.data!!.notice
                            val dayCourseGroup = DayCourseGroup(dataList, false, groupCourseListNotice, isFinish)
                            httpResult.data = dayCourseGroup

                        }
                        return httpResult
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<HttpResult<DayCourseGroup>> {
                    override fun onSubscribe(d: Disposable) {
                        // Collected so onCleared can dispose any request still in flight.
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<DayCourseGroup>) {
                        if (t.isOK) {
                            // setValue is called here on the main thread, after observeOn.
                            groupDanceListData.setValue(t)
                        } else {
                            // Non-OK responses go through the same path as thrown errors, so the
                            // presenter sees a single failure shape.
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.message
                        // Converts any throwable into a code and message for the result the
                        // presenter reads.
                        val ex = RetrofitException.retrofitException(e)
                        val errResult = HttpResult<DayCourseGroup>()
                        errResult.status = ex.code
                        errResult.msg = ex.message
                        groupDanceListData.setValue(errResult)
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Declared below the method but initialized at construction, before any request can run.
     */
    private val groupDanceListData = MutableLiveData<HttpResult<DayCourseGroup>>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing stops pending subscriptions, so nothing posts to the LiveData after the view
        // model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
