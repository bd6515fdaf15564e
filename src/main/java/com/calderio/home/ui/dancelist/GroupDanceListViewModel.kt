/*
 * Loads the group-class screen's data from WebService with RxJava and publishes results to
 * LiveData. Each request subscribes on the io scheduler, observes on the Android main thread, and
 * adds its Disposable to the shared `disposables`, which `onCleared` disposes. `requestInitData`
 * zips the schedule (only with a token), filters and course-list calls into one map.
 * `requestGroupDanceList` reloads only the list. `mapDanceList`, `mapInitData` and `mapFilters`
 * reshape the raw responses before they reach the main thread.
 */
package com.calderio.home.ui.dancelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.CateLog
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.models.Filters
import com.calderio.home.models.GroupListAllResult
import com.calderio.home.models.Period
import com.calderio.home.models.StudioLog
import com.calderio.home.models.UserWeekSchedule
import com.calderio.home.models.WeekDayResult
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class GroupDanceListViewModel : ViewModel(), GroupDanceListContract.ViewModel {

    /**
     * Holds the merged init map. Keys are "filters", "banners", "course" and "label", plus
     * "schedule" only when the init call had an access token.
     */
    val initData = MutableLiveData<Map<String, Any?>>()
    val weekSchedule = MutableLiveData<UserWeekSchedule>()
    val groupDanceListData = MutableLiveData<DayCourseGroup>()
    /**
     * Receives only failures of `requestInitData`, as a map with "code" and "msg" strings.
     */
    val initDataError = MutableLiveData<Map<String, String>>()
    /**
     * Shared failure channel for `requestGroupDanceList` and `requestWeekSchedule`, so an observer
     * cannot tell from this value which of the two failed.
     */
    val exceptionMsg = MutableLiveData<Map<String, String>>()
    /**
     * Carries both success and failure. Errors are folded into an HttpResult instead of going to a
     * separate LiveData.
     */
    private val appointmentHint = MutableLiveData<HttpResult<AppointmentHint>>()

    override fun getAppointmentHint(): LiveData<HttpResult<AppointmentHint>> = appointmentHint

    override fun requestAppointmentHint(appointmentCount: Int) {
        WebService.instance.checkAppointmentTime(appointmentCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<AppointmentHint>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<AppointmentHint>) {
                    appointmentHint.value = t
                }

                // Builds a fresh result whose status and msg come from the code and message that
                // `RetrofitException.retrofitException` derives from the throwable, then posts it
                // like a normal response.
                override fun onError(e: Throwable) {
                    val result = HttpResult<AppointmentHint>()
                    val exception = RetrofitException.retrofitException(e)
                    result.status = exception.code
                    result.msg = exception.message
                    appointmentHint.value = result
                }

            })
    }

    override fun requestGroupDanceList(
        accessToken: String?,
        coachId: String,
        position: String,
        date: String,
        catelogId: Int?,
        courseDate: String?,
        courseLevel: Int?,
        daySegmentType: Int?,
        studioId: Int?,
        tags: Int
    ) {
        WebService.instance.getLeaguesByCityId(
            accessToken,
            coachId,
            date,
            position,
            catelogId,
            courseDate,
            courseLevel,
            daySegmentType,
            studioId,
            tags
        ).subscribeOn(Schedulers.io())
            .map(object : Function<HttpResult<GroupListAllResult>, HttpResult<DayCourseGroup?>> {
                // Runs on the io thread, so the list flattening happens off the main thread.
                // Status and msg are copied either way, and data is filled only when the response
                // is OK.
                override fun apply(t: HttpResult<GroupListAllResult>): HttpResult<DayCourseGroup?> {
                    val result = HttpResult<DayCourseGroup?>()
                    result.status = t.status
                    result.msg = t.msg
                    if (t.isOK()) {
                        // An OK response must carry data. A null here throws inside map, and
                        // RxJava routes that to `onError` below.
                        t.data!!.let {
                            result.data = mapDanceList(it.groupList, it.notice)
                        }
                    }
                    return result
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<DayCourseGroup?>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // A non-OK server status is routed through the same `onError` as transport
                // failures, wrapped in a ServerException.
                override fun onNext(t: HttpResult<DayCourseGroup?>) {
                    if (t.isOK()) groupDanceListData.value = t.data
                    else onError(ServerException(t.status, t.msg))
                }

                override fun onError(e: Throwable) {
                    val exception = RetrofitException.retrofitException(e)
                    // A null exception message becomes an empty string, so "msg" is never null in
                    // the map.
                    exceptionMsg.value = mapOf("code" to exception.code.toString(), "msg" to (exception.message ?: ""))
                }

            })
    }

    /**
     * Flattens per-studio groups into one row list tagged by a first argument: 0 studio header, 1
     * course, 2 placeholder, 3 jump content. Example: group A has a studio, two courses and
     * jumpContent, then group B has no studio and no courses. The rows are [0], [1 idx0], [1
     * idx1], [3 ref 2], [2].
     */
    private fun mapDanceList(groupList: List<WeekDayResult>, notice: String = ""): DayCourseGroup {
        val danceList = mutableListOf<CourseWeekListBean>()
        // Counts course rows only, continuing across groups. Header, placeholder and jump rows do
        // not advance it.
        var index = 0
        // Becomes true once any course has `courseState` above 2, and is returned as
        // `isIncludeUnreserved`.
        var systematic = false
        groupList.forEach {
            it.studio?.apply {
                danceList.add(CourseWeekListBean(0, it.studio, null, 0, null))
            }
            it.courses?.apply {
                if (isNotEmpty()) {
                    // Each course copies its group's studio name. A group with courses but a null
                    // studio throws on the `!!`.
                    forEach { item ->
                        item.studioName = it.studio!!.studioName
                        danceList.add(CourseWeekListBean(1, null, item, index, null))
                        index++
                        if (!systematic && item.courseState > 2) systematic = true
                    }
                }
            }
            // A group with a studio but no courses gets only its header, not the placeholder.
            if (it.studio == null && it.courses.isNullOrEmpty()) {
                danceList.add(CourseWeekListBean(2, null, null, 0, null))
            }
            it.jumpContent?.apply {
                // The stored index is `lastIndex` taken before this add, so it points at the row
                // just above the jump row.
                danceList.add(CourseWeekListBean(3, null, null, danceList.lastIndex, it.jumpContent))
            }
        }
        return DayCourseGroup(courseList = danceList, notice = notice, isIncludeUnreserved = systematic)
    }


    override fun requestInitData(
        accessToken: String?,
        coachId: String,
        position: String,
        date: String,
        catelogId: Int?,
        courseDate: String?,
        courseLevel: Int?,
        daySegmentType: Int?,
        studioId: Int?,
        tags: Int
    ) {
        // Errors from any zipped call end the whole chain in `onError`, which fills
        // `initDataError`. `initData` is set only when every part succeeded.
        zipInitReq(
            accessToken,
            coachId,
            position,
            date,
            catelogId,
            courseDate,
            courseLevel,
            daySegmentType,
            studioId,
            tags
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Map<String, Any?>>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<Map<String, Any?>>) {
                    if (t.isOK()) initData.value = t.data
                    else onError(ServerException(t.status, t.msg))
                }

                override fun onError(e: Throwable) {
                    val exception = RetrofitException.retrofitException(e)
                    initDataError.value =
                        mapOf("code" to exception.code.toString(), "msg" to (exception.message ?: ""))
                }

            })
    }

    /**
     * Uses the same schedule call as init, with the same fixed second argument, but takes a
     * `seasonId`. Results go to `weekSchedule`, and failures go to `exceptionMsg`.
     */
    override fun requestWeekSchedule(seasonId: String) {
        WebService.instance.queryUserWeekSchedule(seasonId, 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserWeekSchedule>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<UserWeekSchedule>) {
                    if (t.isOK()) weekSchedule.value = t.data
                    else onError(ServerException(t.status, t.msg))
                }

                override fun onError(e: Throwable) {
                    val exception = RetrofitException.retrofitException(e)
                    exceptionMsg.value =
                        mapOf("code" to exception.code.toString(), "msg" to (exception.message ?: ""))
                }

            })
    }

    /**
     * Chooses the request set by login state. With a token, schedule, filters and list run
     * together. Without one, the schedule call is left out. zip emits only after every source has
     * emitted, pairing their first items.
     */
    private fun zipInitReq(
        accessToken: String?,
        coachId: String,
        position: String,
        date: String,
        catelogId: Int?,
        courseDate: String?,
        courseLevel: Int?,
        daySegmentType: Int?,
        studioId: Int?,
        tags: Int
    ): Observable<HttpResult<Map<String, Any?>>> {
        return if (accessToken != null) Observable.zip(
            WebService.instance.queryUserWeekSchedule(accessToken, 3),
            WebService.instance.getFilters("course/support/league/filters", coachId, position, date, 1, -1),
            WebService.instance.getLeaguesByCityId(
                accessToken,
                coachId,
                date,
                position,
                catelogId,
                courseDate,
                courseLevel,
                daySegmentType,
                studioId,
                tags
            ),
            Function3<HttpResult<UserWeekSchedule>,
                    HttpResult<Filters>,
                    HttpResult<GroupListAllResult>,
                    HttpResult<Map<String, Any?>>> { t1, t2, t3 ->
                combineThreeInitResults(t1, t2, t3)
            }
        ) else {
            Observable.zip(
                WebService.instance.getFilters("course/support/league/filters", coachId, position, date, 1, -1),
                WebService.instance.getLeaguesByCityId(
                    accessToken,
                    coachId,
                    date,
                    position,
                    catelogId,
                    courseDate,
                    courseLevel,
                    daySegmentType,
                    studioId,
                    tags
                ),
                BiFunction<HttpResult<Filters>, HttpResult<GroupListAllResult>, HttpResult<Map<String, Any?>>> { t1, t2 ->
                    combineTwoInitResults(t1, t2)
                }
            )
        }
    }

    /**
     * Requires all three mapped parts to be OK. Otherwise every individual message is dropped and
     * a single result with status 9999 and a fixed message is returned.
     */
    private fun combineThreeInitResults(
        t1: HttpResult<*>,
        t2: HttpResult<*>,
        t3: HttpResult<*>
    ): HttpResult<Map<String, Any?>> {

        val scheduleResult = mapInitData(t1)
        val filterResult = mapInitData(t2)
        val danceListResult = mapInitData(t3)
        val combineResult = HttpResult<Map<String, Any?>>()

        return if (scheduleResult.isOK() && filterResult.isOK() && danceListResult.isOK()) {
            val result = hashMapOf<String, Any?>()
            // The schedule response is not transformed by `mapInitData`, so its raw data is read
            // directly. A null `dateDay` throws here.
            result["schedule"] = (t1.data!! as UserWeekSchedule).dateDay!!
            result["filters"] = filterResult.data!!
            // Banners and label are read from the raw list response because `mapInitData` replaced
            // it with a DayCourseGroup that lacks them.
            result["banners"] = (t3.data!! as GroupListAllResult).banners
            result["course"] = danceListResult.data!!
            result["label"] = (t3.data!! as GroupListAllResult).label
            // The combined status is borrowed from the schedule result, which is OK at this point.
            combineResult.status = scheduleResult.status
            combineResult.data = result
            combineResult
        } else {
            combineResult.status = 9999
            combineResult.msg = "初始化错误"
            combineResult
        }
    }

    /**
     * Same merge without the "schedule" key. Status comes from the filter result, and any failure
     * collapses to status 9999.
     */
    private fun combineTwoInitResults(
        t1: HttpResult<*>,
        t2: HttpResult<*>
    ): HttpResult<Map<String, Any?>> {
        val filterResult = mapInitData(t1)
        val danceListResult = mapInitData(t2)
        val combineResult = HttpResult<Map<String, Any?>>()
        return if (filterResult.isOK() && danceListResult.isOK()) {
            val result = hashMapOf<String, Any?>()
            result["filters"] = filterResult.data!!
            result["banners"] = (t2.data!! as GroupListAllResult).banners
            result["course"] = danceListResult.data!!
            result["label"] = (t2.data!! as GroupListAllResult).label
            combineResult.status = filterResult.status
            combineResult.data = result
            combineResult
        } else {
            combineResult.status = 9999
            combineResult.msg = "初始化错误"
            combineResult
        }
    }

    /**
     * Non-OK results pass through untouched. Filters are decorated, list responses become a
     * DayCourseGroup with the same status and msg, and any other data type, such as the week
     * schedule, is returned as is.
     */
    private fun mapInitData(t: HttpResult<*>): HttpResult<*> =
        if (!t.isOK()) t else t.data.let {
            when (it) {
                is Filters -> {
                    val result = HttpResult<Filters>()
                    result.status = t.status
                    result.msg = t.msg
                    result.data = mapFilters(it)
                    result
                }
                is GroupListAllResult -> {
                    val result = HttpResult<DayCourseGroup>()
                    result.status = t.status
                    result.msg = t.msg
                    result.data = mapDanceList(it.groupList, it.notice)
                    result
                }
                else -> t
            }
        }


    /**
     * Mutates and returns the same Filters instance. It prepends an entry with id -1 to studios
     * and catalogs and replaces periods entirely.
     */
    private fun mapFilters(filters: Filters): Filters = filters.apply {
        studios.add(0, StudioLog(-1, "全部门店"))
        catelogs.add(0, CateLog(-1, "全部课程"))
        val periods = mutableListOf<Period>()
        for (i in 0..4) {
            val name = when (i) {
                0 -> "全部时间"
                1 -> "上午: 06:00-12:00"
                2 -> "中午: 12:00-14:00"
                3 -> "下午: 14:00-18:00"
                else -> "晚上: 18:00-24:00"
            }
            // Only the first period is shifted, to id i - 1. The resulting ids are -1, 1, 2, 3, 4,
            // so -1 marks the all-entry across all three filter lists.
            periods.add(if (i == 0) Period(i - 1, name) else Period(i, name))
        }
        this.periods = periods
    }

    /**
     * Declared after the methods, but property initializers finish during construction, so it
     * exists before any request method can subscribe.
     */
    private val disposables = CompositeDisposable()

    /**
     * Disposing cancels in-flight requests, so no callback writes to LiveData after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
