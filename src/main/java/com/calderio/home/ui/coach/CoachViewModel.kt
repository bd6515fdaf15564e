/*
 * Loads and tracks data for a coach screen: coach details with studios, course schedules, group
 * course lists, reviews, favourites, a downloaded file and a share card code. Each request goes
 * through WebService on the IO scheduler and is observed on the main thread. Its outcome is posted
 * to a private MutableLiveData that a getter exposes as read-only LiveData. Failures are mostly
 * turned into an HttpResult carrying the status and message from
 * RetrofitException.retrofitException, so observers read success and failure from the same stream.
 * Most subscriptions add their Disposable to one shared CompositeDisposable, which onCleared
 * clears.
 */
package com.calderio.home.ui.coach

import android.util.Log
import androidx.lifecycle.LiveData

import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.home.http.WebService
import com.calderio.home.models.CoachDetail
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.DayCourseGroup
import com.calderio.home.models.Evaluate
import com.calderio.home.models.SevenDataFlagBean
import com.calderio.home.models.SevenDateFlag
import com.calderio.home.models.SimpleStudio
import com.calderio.home.models.Studio
import com.calderio.home.models.UserWeekSchedule
import com.calderio.home.models.WeekDayResult

import java.util.ArrayList

import io.reactivex.Observable
import io.reactivex.Observer
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers

/**
 * Implements CoachContract.ViewModel, pairing each request method with a LiveData getter that the
 * view observes for the result.
 */
class CoachViewModel : ViewModel(), CoachContract.ViewModel {

    /**
     * Holds the merged coach result from initData; sevenDataFlagBean and userWeekSchedule are
     * filled in only when the follow-up requests ran and all succeeded.
     */
    private val coachData = MutableLiveData<HttpResult<CoachDetail>>()

    private val groupDanceListResult = MutableLiveData<HttpResult<DayCourseGroup>>()

    private val evaluatesData = MutableLiveData<HttpResult<Evaluate>>()

    /**
     * Raw file bytes from downloadFile, wrapped in an HttpResult so they can share the error shape
     * of the other results.
     */
    private val downLoadFileResult = MutableLiveData<HttpResult<ByteArray>>()

    /**
     * Favourite create and cancel results are kept apart, so the view can tell which action a
     * result belongs to.
     */
    private val createCollectResult = MutableLiveData<HttpResult<Any>>()
    private val cancelCollectResult = MutableLiveData<HttpResult<Any>>()
    /**
     * Filled only by requestSevenDataFlagByCidNew; initData attaches its own copy of the flags to
     * the coach detail instead.
     */
    private val sevenDataFlagBean= MutableLiveData<HttpResult<SevenDataFlagBean>>()
    private val coachCardCode = MutableLiveData<HttpResult<CourseCardCode>>()
    /**
     * Shared by most subscriptions so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()


    /**
     * Runs two stages. First the coach detail and the coach's studios are fetched in parallel.
     * Then, if the coach offers group or small courses, the seven-day flags and the user's week
     * schedule are fetched and merged into the same detail result. A null userId is sent as an
     * empty string.
     */
    override fun initData(userId: String?, coachId: Int, cityId: String, type: Int) {
        val coachDetailObservable = WebService.instance.getCoachDetails(coachId, type)
        val findRoomObservable = WebService.instance
                .findAllByCoachIdAndCityIdAndLocation(coachId, LocationStatic.latitude, LocationStatic.longitude)
        // zip waits for both responses and only the coach detail continues. If the detail
        // succeeded but the studio lookup failed, the studio failure's status and message are
        // copied onto it, so later isOK checks treat the pair as failed.
        val detailFindRoomObservable = Observable.zip(coachDetailObservable, findRoomObservable, { coachDetail: HttpResult<CoachDetail>, findRoom: HttpResult<List<Studio>> ->
            if (!coachDetail.isOK() || !findRoom.isOK()) {
                if (coachDetail.isOK()) {
                    coachDetail.status = findRoom.status
                    coachDetail.msg = findRoom.msg
                }
            }
            coachDetail
        }).flatMap { it ->
            val hasGroupCourse = it.data?.avaCourses?.hasGroupCourse == true
            val hasSmallCourse = it.data?.avaCourses?.hasSmallCourse == true
            if (it.isOK() && (hasGroupCourse || hasSmallCourse)) {
                val courseType: Int
                val times: Int
                // This condition reduces to hasSmallCourse, so small courses win. With
                // hasGroupCourse true and hasSmallCourse false, the else branch gives courseType 1
                // and times 3; any case with small courses gives 5 and 5.
                if (hasSmallCourse && hasGroupCourse || hasSmallCourse) {
                    courseType = 5
                    times = 5
                } else {
                    courseType = 1
                    times = 3
                }
                // Re-wraps the detail already received as an observable, so it can be zipped with
                // the two follow-up requests.
                val detailObservable = Observable.create<HttpResult<CoachDetail>> { emitter ->
                    emitter.onNext(it)
                    emitter.onComplete()
                }
                val flagObservable = WebService.instance.getSevenDataFlagByCidNew(coachId, courseType)
                // times is passed straight to queryUserWeekSchedule as chosen above.
                val userWeekobservable = WebService.instance.queryUserWeekSchedule(userId ?: "", times)
                // Combines the detail with the flag and week responses. The detail object is
                // returned with those parts attached, or with an error status copied in.
                Observable.zip(
                        detailObservable,
                        flagObservable,
                        userWeekobservable, { coachDetail: HttpResult<CoachDetail>, flag: HttpResult<SevenDataFlagBean>, userWeek: HttpResult<UserWeekSchedule> ->
                    if (coachDetail.isOK() && flag.isOK() && userWeek.isOK()) {
                        // The !! assumes an OK response always carries data; a null here would
                        // throw inside zip.
                        coachDetail.data!!.sevenDataFlagBean = flag.data!!
                        coachDetail.data!!.userWeekSchedule = userWeek.data!!
                        LogUtils.log(3, LogUtils.TAG, "userWeekSchedule === ${userWeek.data}")
                    } else {
                        // Only one error can be reported. A flag failure takes priority over a
                        // week-schedule failure.
                        if (!flag.isOK()) {
                            coachDetail.status = flag.status
                            coachDetail.msg = flag.msg
                        } else if (!userWeek.isOK()) {
                            coachDetail.status = userWeek.status
                            coachDetail.msg = userWeek.msg
                        }
                    }
                    return@zip coachDetail
                })
            } else {
                // Failed results, and coaches with neither course kind, are passed through
                // unchanged.
                Observable.create<HttpResult<CoachDetail>> { emitter ->
                    emitter.onNext(it)
                }
            }
        }
        detailFindRoomObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CoachDetail>> {
                    override fun onError(e: Throwable) {
                        Log.i("", "error is $e")
                    }

                    // Only OK results reach coachData. Anything else is handed to onError, which
                    // only logs it.
                    override fun onNext(t: HttpResult<CoachDetail>) {
                        if (t.isOK()) {
                            t.data!!.avaCourses.avaCourses.forEach {
                            }
                            coachData.setValue(t)
                        } else {
                            this.onError(ServerException(t.status, t.msg))
                        }
                    }


                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onComplete() {

                    }
                })

    }

    /**
     * Fetches one page of group courses for a city and date. The -1 and null arguments are fixed
     * values for filters this screen does not set.
     */
    override fun requestGroupDanceList(pageNo: Int, keyword: String?, cityId: String, latitude: String, longitude: String, courseDate: String, pageSize: Int) {
        WebService.instance
                .getLeaguesByCityId(keyword, cityId, longitude, latitude, -1, courseDate, null, -1, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .map { result ->
                    val httpResult = HttpResult<DayCourseGroup>()
                    httpResult.status = result.status
                    httpResult.msg = result.msg
                    if (result.isOK()) {
                        val groupListBeanList = result.data!!.groupList
                        httpResult.data = mapDanceList(groupListBeanList, result.data!!.notice)
                    }
                    httpResult
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<DayCourseGroup>> {
                    // Turns transport or parse errors into an HttpResult, so the view sees
                    // failures on the same LiveData as successes.
                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<DayCourseGroup>()
                        val responeThrowable = RetrofitException.retrofitException(e)
                        httpResult.status = responeThrowable.code
                        httpResult.msg = responeThrowable.message
                        groupDanceListResult.setValue(httpResult)
                    }

                    // Non-OK results are posted as they are, unlike the evaluate and flag
                    // requests, which reroute them through onError.
                    override fun onNext(t: HttpResult<DayCourseGroup>) {

                        groupDanceListResult.setValue(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Flattens the per-studio groups into one adapter list. Type 0 rows are studio headers and
     * type 1 rows are courses with a running index. Example: studio A with two courses and studio
     * B with one gives A, course 0, course 1, B, course 2. A group without a studio adds no
     * header, but its courses are still listed.
     */
    private fun mapDanceList(groupListBeanList: List<WeekDayResult>, notice: String? = ""): DayCourseGroup {
        var index = 0
        var courseCardsVisible = false//默认无开放卡课
        val courseWeekList = ArrayList<CourseWeekListBean>()
        groupListBeanList.forEach {
            if (it.studio != null) {
                courseWeekList.add(CourseWeekListBean(0, it.studio))
            }
            it.courses?.forEach { course ->
                it.studio?.let { studio -> course.studioName = studio.studioName }
                courseWeekList.add(CourseWeekListBean(1, null, course, index++))
                // A single course with courseState above 2 is enough to switch the flag on; it
                // never switches back off.
                if (!courseCardsVisible && course.courseState > 2) {
                    courseCardsVisible = true
                }
            }
        }

        // A null notice becomes an empty string. The second argument is always false here.
        return DayCourseGroup(courseWeekList, false, notice ?: "", courseCardsVisible)
    }

    override fun getCoachDetail(): LiveData<HttpResult<CoachDetail>> {
        return coachData
    }


    override fun getGroupDanceResult(): LiveData<HttpResult<DayCourseGroup>> {
        return groupDanceListResult
    }

    override fun getEvaluateOfCoach(): LiveData<HttpResult<Evaluate>> {
        return evaluatesData
    }

    /**
     * Fetches one page of the coach's reviews. A non-OK response is turned into a ServerException
     * and passed to onError, which maps it to an error HttpResult in evaluatesData.
     */
    override fun requestEvaluateOfCoach(coachId: Int, pageNo: Int, pageSize: Int) {
        WebService.instance
                .getCoachEvaluate(coachId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Evaluate>> {
                    override fun onError(e: Throwable) {
                        Log.i("", "requestEvaluateOfCoach error is ${e.message}")
                        val httpResult = HttpResult<Evaluate>()
                        val responeThrowable = RetrofitException.retrofitException(e)
                        httpResult.status = responeThrowable.code
                        httpResult.msg = responeThrowable.message
                        evaluatesData.setValue(httpResult)
                    }

                    override fun onNext(t: HttpResult<Evaluate>) {
                        if (t.isOK()) {
                            evaluatesData.setValue(t)
                        } else {
                            this.onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Downloads a file into memory. bytes() runs in map on the IO thread, before observeOn, so the
     * body is read off the main thread.
     */
    override fun downloadFile(url: String) {
        WebService.instance
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map { responseBodies -> responseBodies.bytes() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ByteArray> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: ByteArray) {
                        val httpResult = HttpResult<ByteArray>()
                        // The raw body has no status of its own, so one is filled in here.
                        httpResult.status = 0
                        httpResult.data = t
                        downLoadFileResult.setValue(httpResult)
                    }

                    // Any network or read failure becomes an HttpResult with the mapped code and
                    // message and no data.
                    override fun onError(e: Throwable) {
                        val responeThrowable = RetrofitException.retrofitException(e)
                        val httpResult = HttpResult<ByteArray>()
                        httpResult.status = responeThrowable.code
                        httpResult.msg = responeThrowable.message
                        downLoadFileResult.setValue(httpResult)
                    }

                    override fun onComplete() {

                    }
                })
    }

    override val downloadFileResult: LiveData<HttpResult<ByteArray>>
        get() = downLoadFileResult

    /**
     * Marks the coach as a favourite. The string given to BaseObserver is that class's own
     * argument, and this dOnSubscribe does not add the disposable to disposables.
     */
    override fun requestCreateCollect(coachId: Int) {

        WebService.instance
                .createCollect(coachId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any>("coach/collect/create") {

                    override fun dOnSubscribe(nk: Disposable?) {

                    }

                    // A non-OK reply is routed to onError, so it reaches createCollectResult with
                    // the code mapped by RetrofitException.
                    override fun onSuccess(result: HttpResult<Any>?) {
                        if (result!!.isOK()) {
                            createCollectResult.setValue(result)
                        } else {
                            this.onError(ServerException(result.status, result.msg))
                        }
                    }

                    // This failure path posts a status of -1 with the throwable's message, not the
                    // throwable's own code.
                    override fun onFail(e: RetrofitException.ResponeThrowable?) {
                        val httpResult = HttpResult<Any>()
                        httpResult.status = -1
                        httpResult.msg = e!!.message
                        createCollectResult.setValue(httpResult)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("", "requestCreateCollect error is ${e.message}")
                        val httpResult = HttpResult<Any>()
                        val responeThrowable = RetrofitException.retrofitException(e)
                        httpResult.status = responeThrowable.code
                        httpResult.msg = responeThrowable.message
                        createCollectResult.setValue(httpResult)
                    }

                    override fun dOnCompleted() {

                    }
                })
    }

    /**
     * Removes the coach from favourites. The handling matches requestCreateCollect but posts to
     * cancelCollectResult.
     */
    override fun requestCancelCollect(coachId: Int) {

        WebService.instance
                .cancelCollect(coachId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any>("coach/collect/cancel") {

                    override fun dOnSubscribe(nk: Disposable?) {

                    }

                    override fun onSuccess(result: HttpResult<Any>?) {
                        if (result!!.isOK()) {
                            cancelCollectResult.setValue(result)
                        } else {
                            this.onError(ServerException(result.status, result.msg))
                        }
                    }

                    override fun onFail(e: RetrofitException.ResponeThrowable?) {
                        val httpResult = HttpResult<Any>()
                        httpResult.status = -1
                        httpResult.msg = e!!.message
                        cancelCollectResult.setValue(httpResult)
                    }

                    override fun onError(e: Throwable) {
                        Log.i("", "requestCreateCollect error is ${e.message}")
                        val httpResult = HttpResult<Any>()
                        val responeThrowable = RetrofitException.retrofitException(e)
                        httpResult.status = responeThrowable.code
                        httpResult.msg = responeThrowable.message
                        cancelCollectResult.setValue(httpResult)
                    }

                    override fun dOnCompleted() {

                    }

                })
    }
    override fun createCollect(): LiveData<HttpResult<Any>> {
        return createCollectResult
    }

    override fun cancelCollect(): LiveData<HttpResult<Any>> {
        return cancelCollectResult

    }

    /**
     * Packs the seven per-day fields into an array in order: index 0 is dayOne and index 6 is
     * daySeven.
     */
    private fun getWeekFlag(flag: SevenDateFlag): IntArray {
        return intArrayOf(flag.dayOne, flag.dayTwo, flag.daythree, flag.dayFour, flag.dayFive, flag.daySix, flag.daySeven)
    }

    override fun getSevenDataFlagByCidNew(): LiveData<HttpResult<SevenDataFlagBean>> {
        return sevenDataFlagBean
    }

    /**
     * Fetches the seven-day flags on their own, apart from initData, and posts them to
     * sevenDataFlagBean. Non-OK replies go through onError so they carry a mapped code.
     */
    override fun requestSevenDataFlagByCidNew(coachId: Int,courseType: Int) {
        return WebService.instance
                .getSevenDataFlagByCidNew(coachId,courseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<SevenDataFlagBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<SevenDataFlagBean>) {
                        if(t.isOK()){
                            sevenDataFlagBean.setValue(t)
                        }else{
                            this.onError(ServerException(t.status,t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.i("","requestSevenDataFlagByCidNew error is ${e.message}")
                        val httpResult =HttpResult<SevenDataFlagBean>()
                        val responeThrowable=RetrofitException.retrofitException(e)
                        httpResult.status=responeThrowable.code
                        httpResult.msg=responeThrowable.message
                        sevenDataFlagBean.setValue(httpResult)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Requests share content for the coach, with the id as a string and the other three arguments
     * empty. onSuccess posts whatever result arrives without checking isOK, so the view must check
     * the status itself.
     */
    override fun requestCoachCardCode(coachId: Int) {
        return WebService.instance
                .getFriendShareContent("","","",coachId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CourseCardCode>("") {
                    override fun onSuccess(result: HttpResult<CourseCardCode>?) {
                        coachCardCode.setValue(result)
                    }

                    override fun onFail(e: RetrofitException.ResponeThrowable?) {
                        val httpResult =HttpResult<CourseCardCode>()
                        // Unlike the favourite requests, this failure path keeps the code from the
                        // throwable.
                        httpResult.status=e!!.code
                        httpResult.msg=e.message
                        coachCardCode.setValue(httpResult)
                    }

                    override fun dOnCompleted() {

                    }

                    override fun dOnSubscribe(nk: Disposable?) {
                        // The disposable may be null, so it is added only when present.
                        nk?.let { disposables.add(it) }
                    }
                })
    }

    override fun getCoachCardCode(): LiveData<HttpResult<CourseCardCode>> {
        return coachCardCode
    }

    /**
     * Disposing the registered subscriptions stops pending requests from setting LiveData after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
