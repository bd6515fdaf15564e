/*
 * Loads studio-screen data from WebService with RxJava and publishes each outcome into a
 * MutableLiveData that the contract getters expose read-only. Every request subscribes on the io
 * scheduler and observes on the main thread, so each LiveData value is set on the main thread.
 * Most failures become an HttpResult with an error code and message rather than an exception, so
 * observers read one type for both outcomes. Every subscription goes into one CompositeDisposable,
 * which is cleared when the ViewModel is cleared.
 */
package com.calderio.home.ui.studio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.home.http.WebService
import com.calderio.home.models.AssistantJumpBean
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.HomeAssistantBean
import com.calderio.home.models.Studio
import com.calderio.home.models.StudioResources
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class StudioViewModel : ViewModel(), StudioContract.ViewModel {

    /**
     * Holds the combined studio result; on success its map has the keys "studio" and
     * "studioResources", and readers must use exactly those keys.
     */
    private val studioData = MutableLiveData<HttpResult<Map<String, Any>>>()
    private val downLoadFileResult = MutableLiveData<HttpResult<ByteArray>>()
    private val courseDetail = MutableLiveData<HttpResult<GroupDanceDetail>>()
    private val assistantJumpInfo = MutableLiveData<HttpResult<AssistantJumpBean>>()
    private val homeAssistantBean = MutableLiveData<HttpResult<HomeAssistantBean>>()
    /**
     * Collects the Disposable of every request started here, so onCleared can stop them all at
     * once.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Clearing disposes pending requests, so no callback sets a LiveData value after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    override fun downloadFile(url: String) {
        // The map to bytes runs on the io thread because observeOn comes after it, so reading the
        // whole body never blocks the main thread; the entire file is held in memory as one array.
        WebService.instance.downloadFile(url).subscribeOn(Schedulers.io()).map(object :
            Function<ResponseBody, ByteArray> {
            override fun apply(t: ResponseBody): ByteArray {
                return t.bytes()
            }
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ByteArray> {
                override fun onError(e: Throwable) {
                    // Converts any throwable into a code and message, so a failed download reaches
                    // observers as an HttpResult, not as an exception.
                    var exception = RetrofitException.retrofitException(e)
                    val result = HttpResult<ByteArray>()
                    result.status = exception.code
                    result.msg = exception.message
                    downLoadFileResult.value = result
                }

                override fun onNext(t: ByteArray) {
                    val result = HttpResult<ByteArray>()
                    // Status 0 marks success here, the same value loadStudioInfo sets for a
                    // combined success.
                    result.status = 0
                    result.data = t
                    downLoadFileResult.value = result
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun getAssistantJumpInfo(): LiveData<HttpResult<AssistantJumpBean>> {
        return assistantJumpInfo
    }

    override fun getCourseDetail(): LiveData<HttpResult<GroupDanceDetail>> = courseDetail

    override fun getDownloadFileResult(): LiveData<HttpResult<ByteArray>> = downLoadFileResult

    override fun getHomeAssistantBean(): LiveData<HttpResult<HomeAssistantBean>> {
        return homeAssistantBean
    }

    override fun getStudio(): LiveData<HttpResult<Map<String, Any>>> {
        return studioData
    }

    override fun loadHomeAssistantBean() {
        WebService.instance.getTrainingCoursesStudio()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<HomeAssistantBean>> {
                override fun onNext(t: HttpResult<HomeAssistantBean>) {
                    // The server's HttpResult is passed through unchanged, whatever its status.
                    homeAssistantBean.value = t
                }

                override fun onComplete() {
                }

                // Errors post nothing, so after a failed request homeAssistantBean keeps its
                // previous value, or stays unset if it never had one.
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    override fun loadStudioInfo(studioId: Int, cityId: String, latitude: String, longitude: String, uid: String) {
        // zip waits for both requests and pairs their results, so observers get the studio and its
        // resources together in one emission.
        Observable.zip(
            WebService.instance.getStudioById(studioId, cityId, latitude, longitude, uid),
            WebService.instance
                .getStudioResources(studioId, cityId, latitude, longitude, uid),
            object : BiFunction<HttpResult<Studio>, HttpResult<StudioResources>, HttpResult<Map<String, Any>>> {
                override fun apply(t1: HttpResult<Studio>, t2: HttpResult<StudioResources>): HttpResult<Map<String, Any>> {
                    val result = HttpResult<Map<String, Any>>()
                    // Success needs both parts OK. For example, if t1 is OK and t2 is not, the
                    // result takes t2's status and message. If t1 fails, its status and message
                    // win even when t2 also failed.
                    if (t1.isOK() && t2.isOK()) {
                        val map = HashMap<String, Any>()
                        map["studio"] = t1.data!!
                        map["studioResources"] = t2.data!!
                        result.status = 0
                        result.data = map
                    } else {
                        if (!t1.isOK()) {
                            result.status = t1.status
                            result.msg = t1.msg
                        } else {
                            result.status = t2.status
                            result.msg = t2.msg
                        }
                    }
                    return result
                }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Map<String, Any>>("/loadStudioInfo") {
                // Builds an HttpResult from the error's code and message, so studioData also gets
                // a value on this path.
                override fun onFail(t: RetrofitException.ResponeThrowable?) {
                    val result = HttpResult<Map<String, Any>>()
                    result.status = t!!.code
                    result.msg = t.message
                    studioData.value = result
                }

                override fun onSuccess(t: HttpResult<Map<String, Any>>?) {
                    studioData.value = t
                }

                override fun dOnSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }
                }

                override fun dOnCompleted() {
                }

            })
    }

    override fun requestAssistantJumpInfo() {
        WebService.instance.getAssistantJumpInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<AssistantJumpBean>> {
                // Passes the server result through unchanged; only errors raised by the stream are
                // converted below.
                override fun onNext(t: HttpResult<AssistantJumpBean>) {
                    assistantJumpInfo.value = t
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    val exception = RetrofitException.retrofitException(e)
                    val result = HttpResult<AssistantJumpBean>()
                    result.status = exception.code
                    result.msg = exception.message
                    assistantJumpInfo.value = result
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    /**
     * Arguments go to getGroupDanceDetailByCourseId in the order courseId, longitude, latitude,
     * cityId, and cityId may be null.
     */
    override fun requestCourseDetail(courseId: Int, longitude: String, latitude: String, cityId: String?) {
        WebService.instance.getGroupDanceDetailByCourseId(courseId, longitude, latitude, cityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<GroupDanceDetail>> {
                override fun onNext(t: HttpResult<GroupDanceDetail>) {
                    courseDetail.value = t
                }

                override fun onComplete() {
                }

                // Errors post a result carrying the status and message from RetrofitException.
                override fun onError(e: Throwable) {
                    val exception = RetrofitException.retrofitException(e)
                    val result = HttpResult<GroupDanceDetail>()
                    result.status = exception.code
                    result.msg = exception.message
                    courseDetail.value = result
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }
}
