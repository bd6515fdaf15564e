/*
 * Loads schedule-screen data through the web service with RxJava and publishes it to LiveData
 * fields for the view. Each request subscribes on the IO scheduler, delivers on the main thread
 * and adds its subscription to one shared CompositeDisposable, which onCleared clears. The initial
 * load zips two or three requests, depending on whether a city ID is given. Each response goes
 * through mapInitData, which reshapes filter and group-list data, and the companion builders merge
 * the results into one keyed map. Thrown errors and non-OK results become code and message maps on
 * the error fields, while the appointment hint always publishes an HttpResult.
 */
package com.calderio.home.ui.tutorial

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
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import unnamed.MapUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Observer
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TutorialViewModel : ViewModel(), TutorialContract.ViewModel {
	
	override val appointmentHint = MutableLiveData<HttpResult<AppointmentHint>>()
	/**
	 * Holds every in-flight subscription started by this ViewModel, so that clearing it stops
	 * callbacks from writing to LiveData after the screen is gone.
	 */
	private val disposables = CompositeDisposable()
	
	override fun onCleared() {
		disposables.clear()
		super.onCleared()
	}
	
	/**
	 * Publishes every outcome to appointmentHint as an HttpResult, so observers need to check its
	 * status rather than watch a separate error field.
	 */
	override fun requestAppointmentHint(timeCheck: Int) {
		WebService.instance.checkAppointmentTime(timeCheck)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Observer<HttpResult<AppointmentHint>>{
					override fun onComplete() {
					}
					
					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}
					
					override fun onNext(t: HttpResult<AppointmentHint>) {
						appointmentHint.value = t
					}
					
					// Turns the exception into an HttpResult carrying the code and message from
					// RetrofitException, with data left empty.
					override fun onError(e: Throwable) {
						val httpResult = HttpResult<AppointmentHint>()
						val retrofitException = RetrofitException.retrofitException(e)
						httpResult.status = retrofitException.code
						httpResult.msg = retrofitException.message
						
						appointmentHint.value = httpResult
					}
					
				})
	}
	
	
	/**
	 * Receives the merged map built by buildInitResult or buildInitResultWithSchedule, keyed by
	 * "filters", "banners", "course", "label" and, when a city ID was given, "schedule".
	 */
	val initData = MutableLiveData<Map<String, Any>>()
	val weekSchedule = MutableLiveData<UserWeekSchedule>()
	val groupDanceListData = MutableLiveData<DayCourseGroup>()
	/**
	 * Carries "code" and "msg" strings for a failed initial load; exceptionMsg uses the same shape
	 * for the other requests.
	 */
	val initDataError = MutableLiveData<Map<String, String>>()
	
	val exceptionMsg = MutableLiveData<Map<String, String>>()
	
	override fun requestInitData(cityID: String?,
	                             campusID: String,
	                             beginDate: String,
	                             endDate: String,
	                             circleID: Int?,
	                             trainerID: String?,
	                             pageIndex: Int?,
	                             pageSize: Int?,
	                             timeCheck: Int?,
	                             serviceType: Int,
	                             circleType: Int
	) {
		this.zipInitReq(cityID,
				campusID,
				beginDate,
				endDate,
				circleID,
				trainerID,
				pageIndex,
				pageSize,
				timeCheck,
				serviceType,
				circleType)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Observer<HttpResult<Map<String, Any>>> {
					override fun onComplete() {
					}
					
					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}
					
					// A non-OK combined result, for example status 9999 from a builder, is routed
					// to onError so the view sees it the same way as a network failure.
					override fun onNext(t: HttpResult<Map<String, Any>>) {
						if (t.isOK()) {
							initData.value = t.data
						} else {
							onError(ServerException(t.status, t.msg))
						}
					}
					
					override fun onError(e: Throwable) {
						val retrofitException = RetrofitException.retrofitException(e)
						initDataError.value = MapUtils.mapOf("code" to "${retrofitException.code}",
								"msg" to (retrofitException.message ?: ""))
						
					}
					
				})
	}
	
	/**
	 * Passes non-OK results through untouched. Filters and GroupListAllResult payloads are
	 * replaced by reshaped data in a new HttpResult that keeps the status and message. Any other
	 * payload, such as a week schedule, is returned as it is.
	 */
	private fun mapInitData(it: HttpResult<*>): HttpResult<*> {
		if (!it.isOK()) return it
		val data = it.data
		if (data is Filters) {
			val filters = this.mapFilters(data!!)
			val httpResult = HttpResult<Any?>()
			httpResult.status = it.status
			httpResult.msg = it.msg
			httpResult.data = filters
			return httpResult
		} else if (data is GroupListAllResult) {
			val httpResult = HttpResult<Any?>()
			httpResult.status = it.status
			httpResult.msg = it.msg
			httpResult.data = mapDanceList(data.groupList, data.notice)
			return httpResult
		}
		
		return it
	}
	
	/**
	 * Changes the given Filters in place: prepends an entry with ID -1 to studios and catelogs,
	 * and replaces periods with five entries. Index 0 gets ID -1 and indexes 1 to 4 keep their
	 * index as ID, so the IDs are -1, 1, 2, 3, 4.
	 */
	private fun mapFilters(filters: Filters): Filters {
		filters.studios.add(0, StudioLog(-1, "全部门店"))
		filters.catelogs.add(0, CateLog(-1, "全部课程"))
		val periodList = ArrayList<Period>(5)
		for (index in 0..4) {
			var periodTip = when (index) {
				0 -> "全部时间"
				1 -> "上午: 06:00-12:00"
				2 -> "中午: 12:00-14:00"
				3 -> "下午: 14:00-18:00"
				else -> "晚上: 18:00-24:00"
			}
			if (index == 0) {
				periodList.add(Period(index - 1, periodTip))
			} else {
				periodList.add(Period(index, periodTip))
			}
		}
		
		filters.periods = periodList
		return filters
	}
	
	/**
	 * Flattens the day groups into one row list: a type-0 header row for each group that has a
	 * studio, followed by a type-1 row for each course. Course rows get a running index across all
	 * groups. For example, groups with 2 and 3 courses give 7 rows, with course indexes 0 to 4.
	 */
	private fun mapDanceList(groupList: List<WeekDayResult>, notice: String = ""): DayCourseGroup {
		var hasDanceGroup = false
		var index = 0
		val danceList = ArrayList<CourseWeekListBean>()
		groupList.forEach {
			if (it.studio != null) {
				danceList.add(CourseWeekListBean(0,
						it.studio, null, 0, null))
			}
			
			if (it.courses != null) {
				it.courses.forEach { dance ->
					it.studio?.let { studio -> dance.studioName = studio.studioName }
					danceList.add(CourseWeekListBean(1, null, dance, index, null))
					index++
					if (!hasDanceGroup && dance.courseState > 2) {
						hasDanceGroup = true
					}
				}
			}
		}
		
		return DayCourseGroup(danceList, false, notice, hasDanceGroup)
	}
	
	override fun requestGroupDanceList(cityID: String?,
	                                   campusID: String,
	                                   beginDate: String,
	                                   endDate: String,
	                                   circleID: Int?,
	                                   trainerID: String?,
	                                   pageIndex: Int?,
	                                   pageSize: Int?,
	                                   timeCheck: Int?,
	                                   serviceType: Int
	) {
		WebService.instance.getLeaguesByCityId(cityID,
				campusID,
				endDate,
				beginDate,
				circleID,
				trainerID,
				pageIndex,
				pageSize,
				timeCheck,
				serviceType)
				.subscribeOn(Schedulers.io())
				.map(Function<HttpResult<GroupListAllResult>, HttpResult<DayCourseGroup?>> {
					val httpResult = HttpResult<DayCourseGroup?>()
					httpResult.status = it.status
					httpResult.msg = it.msg
					if (it.isOK()) {
						httpResult.data = mapDanceList(it.data!!.groupList, it.data!!.notice)
					}
					httpResult
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Observer<HttpResult<DayCourseGroup?>> {
					override fun onComplete() {
					}
					
					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}
					
					override fun onNext(t: HttpResult<DayCourseGroup?>) {
						if (t.isOK()) {
							groupDanceListData.value = t.data
						} else {
							onError(ServerException(t.status, t.msg))
						}
					}
					
					override fun onError(e: Throwable) {
						val retrofitException = RetrofitException.retrofitException(e)
						exceptionMsg.value = MapUtils.mapOf("code" to "${retrofitException.code}",
								"msg" to (retrofitException.message ?: ""))
					}
					
				})
	}
	
	/**
	 * The fixed argument 5 is passed to the service exactly as the initial load passes it.
	 */
	override fun requestWeekSchedule(userID: String) {
		WebService.instance.queryUserWeekSchedule(userID, 5)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Observer<HttpResult<UserWeekSchedule>> {
					override fun onComplete() {
					}
					
					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}
					
					override fun onNext(t: HttpResult<UserWeekSchedule>) {
						if (t.isOK()) {
							weekSchedule.value = t.data
						} else {
							onError(ServerException(t.status, t.msg))
						}
					}
					
					override fun onError(e: Throwable) {
						val retrofitException = RetrofitException.retrofitException(e)
						exceptionMsg.value = MapUtils.mapOf("code" to "${retrofitException.code}",
								"msg" to (retrofitException.message ?: ""))
					}
					
				})
	}
	
	
	/**
	 * Observable.zip waits for one response from each source before calling the combiner. If any
	 * source fails, or the combiner throws (for example on a failed cast), the whole stream ends
	 * in the subscriber's onError.
	 */
	private fun zipInitReq(cityID: String?,
	                       campusID: String,
	                       beginDate: String,
	                       endDate: String,
	                       circleID: Int?,
	                       trainerID: String?,
	                       pageIndex: Int?,
	                       pageSize: Int?,
	                       timeCheck: Int?,
	                       serviceType: Int,
	                       circleType: Int): Observable<HttpResult<Map<String, Any>>> {
		// With a city ID, the week-schedule request is added as the first zipped source. Without
		// one, only filters and the group list are requested, and the result has no "schedule"
		// key.
		return if (cityID != null) {
			Observable.zip(WebService.instance.queryUserWeekSchedule(cityID, 5),
					WebService.instance.getFilters("course/support/league/filters",
							campusID, beginDate, endDate, circleType, -1),
					WebService.instance.getLeaguesByCityId(cityID, campusID, endDate, beginDate,
							circleID, trainerID, pageIndex, pageSize, timeCheck, serviceType),
					Function3<HttpResult<*>, HttpResult<*>, HttpResult<*>,
							HttpResult<Map<String, Any>>> { t1, t2, t3 ->
						buildInitResultWithSchedule(this@TutorialViewModel, t1, t2, t3)
					})
		} else {
			Observable.zip(WebService.instance.getFilters("course/support/league/filters",
					campusID, beginDate, endDate, circleType, -1),
					WebService.instance.getLeaguesByCityId(cityID, campusID, endDate, beginDate,
							circleID, trainerID, pageIndex, pageSize, timeCheck, serviceType),
					BiFunction<HttpResult<*>, HttpResult<*>, HttpResult<Map<String, Any>>>
					{ t1, t2 -> buildInitResult(this@TutorialViewModel, t1, t2) })
		}
	}
	
	/**
	 * These builders take the ViewModel so they can call its private mapInitData, which Kotlin
	 * allows from the companion object.
	 */
	companion object{
		fun buildInitResult(viewModel: TutorialViewModel,
		                    t1: HttpResult<*>,
		                    t2: HttpResult<*>): HttpResult<Map<String, Any>> {
			// The arguments must be in zip order: t1 holds the filters and t2 holds the group
			// list.
			val filterResult = viewModel.mapInitData(t1)
			val danceListResult = viewModel.mapInitData(t2)
			
			val result = HttpResult<Map<String, Any>>()
			if (filterResult.isOK() && danceListResult.isOK()) {
				val map = HashMap<String, Any>()
				map["filters"] = filterResult.data!!
				// Banners and label are read from the raw t2, because mapInitData replaced the
				// mapped result's data with a DayCourseGroup.
				map["banners"] = (t2.data as GroupListAllResult).banners
				map["course"] = danceListResult.data!!
				map["label"] = (t2.data as GroupListAllResult).label
				
				result.status = filterResult.status
				result.data = map
			} else {
				// Any non-OK part turns the whole result into status 9999 with a fixed message,
				// and the original server message is dropped.
				result.status = 9999
				result.msg = "初始化错误"
			}
			return result
		}
		
		fun buildInitResultWithSchedule(viewModel: TutorialViewModel,
		                                t1: HttpResult<*>,
		                                t2: HttpResult<*>,
		                                t3: HttpResult<*>): HttpResult<Map<String, Any>> {
			// The schedule is not reshaped by mapInitData; it goes through only so that its OK
			// status is checked.
			val scheduleResult = viewModel.mapInitData(t1)
			val filterResult = viewModel.mapInitData(t2)
			val danceListResult = viewModel.mapInitData(t3)
			
			val result = HttpResult<Map<String, Any>>()
			if (scheduleResult.isOK() && filterResult.isOK() && danceListResult.isOK()) {
				val map = HashMap<String, Any>()
				// Only the dateDay field of the schedule is stored, and it must be non-null or the
				// combiner throws into onError.
				map["schedule"] = (t1.data as UserWeekSchedule).dateDay!!
				map["filters"] = filterResult.data!!
				map["banners"] = (t3.data as GroupListAllResult).banners
				map["course"] = danceListResult.data!!
				map["label"] = (t3.data as GroupListAllResult).label
				
				result.status = scheduleResult.status
				result.data = map
			} else {
				result.status = 9999
				result.msg = "初始化错误"
			}
			return result
		}
	}
	
}
