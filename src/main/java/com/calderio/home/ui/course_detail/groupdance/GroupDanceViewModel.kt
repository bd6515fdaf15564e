/*
 * Fetches group dance course data and related actions from WebService and publishes each outcome
 * as an HttpResult through its own LiveData, which the view reads through the getters. Every
 * request subscribes on the io scheduler and observes on the main thread, so each LiveData is
 * written with setValue on the main thread. Failures are folded into an HttpResult that carries
 * only the code and message from RetrofitException, so observers get one type for success and
 * error and must check the status. Most subscriptions go into a shared CompositeDisposable that
 * onCleared clears. requestCourseDetail is the composite path: it fetches the detail, then merges
 * five further requests into it.
 */
package com.calderio.home.ui.course_detail.groupdance

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import com.calderio.home.models.ActPageLab
import com.calderio.home.models.AppointmentHint
import com.calderio.home.models.CourseCardCode
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.GuideHintBean
import com.calderio.home.models.Label
import com.calderio.home.models.PushAuthorityBean
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class GroupDanceViewModel : ViewModel(), GroupDanceContract.ViewModel {

    /**
     * Requests the reward content value for a course and posts the raw HttpResult to
     * sendRewardContentCoin without checking its status, so non-OK server replies reach observers
     * unchanged.
     */
    override fun reSendRewardContentByCourseId(cid: Int) {
        WebService.instance.getSendRewardContentByCourseId(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Int>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Int>) {
                        sendRewardContentCoin.setValue(t)
                    }

                    // Network or parsing failures are mapped by RetrofitException into a code and
                    // message and posted as an HttpResult without data on the same LiveData.
                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<Int>()
                        val responeThrowable = RetrofitException.retrofitException(e)
                        httpResult.status = responeThrowable.code
                        httpResult.msg = responeThrowable.message
                        sendRewardContentCoin.setValue(httpResult)
                    }

                })
    }

    /**
     * Registers a wait-list notice for one course session. BaseObserver, tagged with the endpoint
     * path, reports through onSuccess and onFail, and both end in _waitSeatResult, so the view
     * reads a single stream.
     */
    override fun requestWaitSeat(studioId: String, courseId: String, courseDate: String, courseTime: String, memberId: String) {
        WebService.instance.addWaitNotice( studioId, courseId, courseDate, courseTime,memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : com.calderio.basicres.base.rx.BaseObserver<Any>("lazyCourse/addWaitNotice") {
                    override fun dOnSubscribe(d: Disposable) {

                    }

                    override fun dOnCompleted() {

                    }

                    override fun onSuccess(result: HttpResult<Any>) {
                        _waitSeatResult.setValue(result)
                    }

                    override fun onFail(err: RetrofitException.ResponeThrowable) {
                        val httpResult = HttpResult<Any>()
                        httpResult.status = err.code
                        httpResult.msg = err.message
                        _waitSeatResult.setValue(httpResult)
                    }
                })
    }

    /**
     * Checks the appointment timing for a course and posts the reply to _appointmentHint as it is;
     * failures become an HttpResult without data, holding the mapped code and message.
     */
    override fun requestAppointmentHint(cid: Int) {
        WebService.instance.checkAppointmentTime(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<AppointmentHint>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<AppointmentHint>) {
                        _appointmentHint.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        var httpResult = HttpResult<AppointmentHint>()
                        val retrofitException = RetrofitException.retrofitException(e)
                        httpResult.status = retrofitException.code
                        httpResult.msg = retrofitException.message
                        _appointmentHint.setValue(httpResult)
                    }

                })
    }

    /**
     * Reloads only the bare course detail, without the evaluates, labels and other parts merged by
     * requestCourseDetail, and publishes it to _reCourseDetail, so it reaches observers of
     * getReCourseDetail rather than getCourseDetail. beginTime is passed before date, the same
     * argument order requestCourseDetail uses.
     */
    override fun reReCourseDetail(cid: Int, date: String, beginTime: String, studioId: String) {
        WebService.instance
                .getGroupDanceDetailByCourseId(cid, beginTime, date, studioId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<GroupDanceDetail>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<GroupDanceDetail>) {
                        // A reply with a non-OK status is sent into onError as a ServerException,
                        // so it becomes the same code-and-message HttpResult as a transport
                        // failure.
                        if (t.isOK) {
                            _reCourseDetail.setValue(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<GroupDanceDetail>()
                        val retrofitException = RetrofitException.retrofitException(e)
                        httpResult.status = retrofitException.code
                        httpResult.msg = retrofitException.message
                        _reCourseDetail.setValue(httpResult)
                    }

                })
    }

    /**
     * Fetches push authority for the member id; the onFail error is repackaged so _pushAuthority
     * always carries HttpResult<PushAuthorityBean>, whatever the outcome.
     */
    override fun requestPushAuthority(mId: Int) {
        WebService.instance
                .getPushAuthorityNormal(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<PushAuthorityBean>("") {
                    override fun dOnSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun dOnCompleted() {

                    }

                    override fun onSuccess(result: HttpResult<PushAuthorityBean>) {
                        _pushAuthority.setValue(result)
                    }

                    override fun onFail(err: RetrofitException.ResponeThrowable) {
                        val httpResult = HttpResult<PushAuthorityBean>()
                        httpResult.status = err.code
                        httpResult.msg = err.message
                        _pushAuthority.setValue(httpResult)
                    }
                })
    }

    /**
     * Requests share card content for the given source, qrcodeType, studio and course ids, and
     * publishes either the reply or the mapped failure to _courseCardCode.
     */
    override fun requestCourseCardCode(source: String, qrcodeType: String, sid: String, cid: String) {
        WebService.instance
                .getFriendShareContent(source, qrcodeType, sid, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CourseCardCode>("") {
                    override fun dOnSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun dOnCompleted() {

                    }

                    override fun onSuccess(result: HttpResult<CourseCardCode>) {
                        _courseCardCode.setValue(result)
                    }

                    override fun onFail(err: RetrofitException.ResponeThrowable) {
                        val httpResult = HttpResult<CourseCardCode>()
                        httpResult.status = err.code
                        httpResult.msg = err.message
                        _courseCardCode.setValue(httpResult)
                    }

                })
    }

    /**
     * Sends the push authority update with a fixed argument of 2 and posts the reply, unchecked,
     * to updatePushStatusResult.
     */
    override fun updatePushAuthority() {
        WebService.instance
                .updatePushAuthorityNormal(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HttpResult<Any>) {
                        updatePushStatusResult.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<Any>()
                        val retrofitException = RetrofitException.retrofitException(e)
                        httpResult.status = retrofitException.code
                        httpResult.msg = retrofitException.message
                        updatePushStatusResult.setValue(httpResult)
                    }
                })
    }


    /**
     * Downloads the file at url and publishes its whole body as one ByteArray.
     */
    override fun downloadFile(url: String) {
        WebService.instance
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map {
                    // This map sits before observeOn, so the blocking read of the response body
                    // runs on the io thread, not the main thread; the entire body is held in
                    // memory at once.
                    return@map it.bytes()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ByteArray> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: ByteArray) {
                        val httpResult = HttpResult<ByteArray>()
                        // Success is reported with status 0, the bytes as data and no message.
                        httpResult.status = 0
                        httpResult.data = t
                        downLoadFileResult.setValue(httpResult)
                    }

                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<ByteArray>()
                        val retrofitException = RetrofitException.retrofitException(e)
                        httpResult.status = retrofitException.code
                        httpResult.msg = retrofitException.message
                        downLoadFileResult.setValue(httpResult)
                    }
                })
    }

    /**
     * courseDetailData receives the merged result of requestCourseDetail, while _reCourseDetail
     * receives the bare reload from reReCourseDetail; both hold the same type, so observers are
     * told apart only by the getter they use.
     */
    private val courseDetailData = MutableLiveData<HttpResult<GroupDanceDetail>>()
    private val _reCourseDetail = MutableLiveData<HttpResult<GroupDanceDetail>>()
    private val courseEvaluatesData = MutableLiveData<HttpResult<ListResult<List<EvaluateX>>>>()
    private val courseLabelsData = MutableLiveData<HttpResult<List<Label>>>()
    private val downLoadFileResult = MutableLiveData<HttpResult<ByteArray>>()
    private val _waitSeatResult = MutableLiveData<HttpResult<Any>>()
    private val _courseCardCode = MutableLiveData<HttpResult<CourseCardCode>>()
    private val _pushAuthority = MutableLiveData<HttpResult<PushAuthorityBean>>()
    private val updatePushStatusResult = MutableLiveData<HttpResult<Any>>()
    private val _appointmentHint = MutableLiveData<HttpResult<AppointmentHint>>()
    private val sendRewardContentCoin = MutableLiveData<HttpResult<Int>>()
    /**
     * Collects the subscriptions handed over in onSubscribe or dOnSubscribe, so that onCleared can
     * dispose of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Loads the full course detail. The detail request runs first, and only a successful reply
     * triggers the follow-up requests whose data is merged into it, so a single HttpResult reaches
     * courseDetailData.
     */
    override fun requestCourseDetail(courseId: Int, courseDate: String, courseStartTime: String, studioId: String) {

        // subscribeOn is applied to this source, so the detail call and the flatMap body run on an
        // io thread.
        val currentDetail = WebService.instance.getGroupDanceDetailByCourseId(courseId, courseStartTime, courseDate, studioId).subscribeOn(Schedulers.io())
        // A successful detail is merged with its evaluates, labels, guide hint, rules and page labels
        val s = currentDetail.flatMap {
            // The follow-ups need the detail's cid, courseTypeId, id and studioId, so they start
            // only after the detail arrives; an OK reply must carry non-null data, or the
            // assertions throw.
            if (it.isOK) {
                // zip waits for one item from each of the six sources and combines them in order.
                // The detail itself is wrapped again with Observable.create so it can be the third
                // input. Evaluates are requested as page 1 with size 10.
                Observable.zip(WebService.instance.getCourseEvaluates(it.data!!.cid, it.data!!.courseTypeId, 1, 10),
                        WebService.instance.getCourseLabels(it.data!!.cid, it.data!!.courseTypeId),
                        Observable.create<HttpResult<GroupDanceDetail>> { e -> e.onNext(it) },
                        WebService.instance.queryGuideConfig(3),
                        WebService.instance.getGroupDanceRule(it.data!!.id, it.data!!.studioId),
                        WebService.instance.getPageConfiguration(courseId),
                        { t1: HttpResult<ListResult<List<EvaluateX>>>
                          , t2: HttpResult<List<Label>>
                          , t3: HttpResult<GroupDanceDetail>
                          , t4: HttpResult<GuideHintBean>
                          , t5: HttpResult<String>
                          , t6: HttpResult<List<ActPageLab>> ->
                            if (t1.isOK && t2.isOK) {
                                // Evaluates and labels are required. Only when both are OK are
                                // they attached, together with guide info, rules and page labels.
                                // For example, evaluates OK, labels OK and a failed guide config
                                // still give a usable detail with guideInfo set to null.
                                t3.data!!.listEvaluate = t1.data
                                t3.data!!.labels = t2.data
                                // A failed guide config only clears guideInfo; it does not fail
                                // the whole detail.
                                if(t4.isOK){
                                    t3.data!!.guideInfo = t4.data
                                }else{
                                    t3.data!!.guideInfo = null
                                }
                                // Rules and page labels are copied from whatever data their
                                // replies hold, without checking their status.
                                t3.data!!.rules = t5.data
                                t3.data!!.actPageLab = t6.data
                                t3
                            } else {
                                // If evaluates or labels failed, the detail is passed on unmerged,
                                // with status -1 in place of the server status.
                                t3.status = -1
                                t3
                            }
                        }
                )
            } else {
                // A non-OK detail reply is forwarded unchanged and skips the follow-up requests;
                // the subscriber then maps it to an error result.
                Observable.create<HttpResult<GroupDanceDetail>> { e -> e.onNext(it) }
            }
        }
        // Only delivery moves to the main thread, so courseDetailData is set on the thread where
        // setValue is allowed.
        s.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<GroupDanceDetail>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(it: HttpResult<GroupDanceDetail>) {
                        // Non-OK results are routed into onError, so courseDetailData receives an
                        // HttpResult without data, holding the code and message.
                        if (it.isOK)
                            courseDetailData.setValue(it)
                        else
                            onError(ServerException(it.status, it.msg))
                    }

                    override fun onError(e: Throwable) {
                        e.message
                        val throwable = RetrofitException.retrofitException(e)
                        val httpResult = HttpResult<GroupDanceDetail>()
                        httpResult.status = throwable.code
                        httpResult.msg = throwable.message
                        courseDetailData.setValue(httpResult)
                    }

                })
    }

    /**
     * Loads one page of evaluates on its own. A non-OK reply leads to an onError that posts
     * nothing, so courseEvaluatesData only ever receives OK replies.
     */
    override fun requestCourseEvalutates(cid: Int, type: Int, page: Int, size: Int) {
        WebService.instance
                .getCourseEvaluates(cid, type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ListResult<List<EvaluateX>>>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<ListResult<List<EvaluateX>>>) {
                        if (t.isOK) {
                            courseEvaluatesData.setValue(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }

    /**
     * Loads the labels of a course on its own, under the same rule: courseLabelsData only ever
     * receives OK replies.
     */
    override fun requestCourseLabel(cid: Int, type: Int) {
        WebService.instance
                .getCourseLabels(cid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<List<Label>>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<List<Label>>) {
                        if (t.isOK) {
                            courseLabelsData.setValue(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }

    /**
     * Each getter returns its MutableLiveData typed as read-only LiveData, so only this class can
     * set values.
     */
    override fun getCourseDetail(): LiveData<HttpResult<GroupDanceDetail>> {
        return this.courseDetailData
    }

    override fun getCourseLabels(): LiveData<HttpResult<List<Label>>> {
        return this.courseLabelsData
    }

    override fun getWaitSeatResult(): LiveData<HttpResult<Any>> {
        return this._waitSeatResult
    }

    override fun getReCourseDetail(): LiveData<HttpResult<GroupDanceDetail>> {
        return this._reCourseDetail
    }

    override fun getCourseEvalutates(): LiveData<HttpResult<ListResult<List<EvaluateX>>>> {
        return this.courseEvaluatesData
    }

    override fun getDownloadFileResult(): LiveData<HttpResult<ByteArray>> {
        return this.downLoadFileResult
    }

    override fun getCourseCardCode(): LiveData<HttpResult<CourseCardCode>> {
        return this._courseCardCode
    }

    override fun getPushAuthority(): LiveData<HttpResult<PushAuthorityBean>> {
        return this._pushAuthority
    }

    override fun getUpdatePushResult(): LiveData<HttpResult<Any>> {
        return this.updatePushStatusResult
    }

    override fun getAppointmentHint(): LiveData<HttpResult<AppointmentHint>> {
        return this._appointmentHint
    }

    override fun getSendRewardContentByCourseId(): LiveData<HttpResult<Int>> {
        return this.sendRewardContentCoin
    }

    /**
     * Disposing of the tracked subscriptions stops pending requests from writing to LiveData after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
