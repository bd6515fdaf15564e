/*
 * Runs the three network calls of the private-course screen and publishes each result through its
 * own LiveData, which the presenter observes through the getters. Each request subscribes on the
 * io scheduler and delivers on the main thread, so setValue runs on the main thread as LiveData
 * requires. Success and failure reach the same LiveData as an HttpResult; a failure carries only
 * the status and msg taken from RetrofitException. Every subscription is collected in one
 * CompositeDisposable, which onCleared empties.
 */
package com.calderio.home.ui.course_detail.privatecourse

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.PrivateCourseDetail
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class PrivateCourseViewModel : ViewModel(), PrivateCourseContract.ViewModel {
    /**
     * Only this ViewModel writes these; the getters expose them read-only as LiveData.
     */
    private val courseDetailData = MutableLiveData<HttpResult<PrivateCourseDetail>>()
    private val courseEvaluatesData = MutableLiveData<HttpResult<ListResult<List<EvaluateX>>>>()
    private val downLoadFileResult = MutableLiveData<HttpResult<ByteArray>>()
    /**
     * Holds every in-flight request so that onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()


    override fun getCourseDetailData(): LiveData<HttpResult<PrivateCourseDetail>> {
        return courseDetailData
    }

    override fun getCourseEvalutates(): LiveData<HttpResult<ListResult<List<EvaluateX>>>> = courseEvaluatesData

    override fun getDownloadFileResult(): LiveData<HttpResult<ByteArray>> = downLoadFileResult

    /**
     * The argument order differs from the WebService call, which takes type before courseTypeId.
     */
    override fun requestPrivateCourseDetail(coachId: Int, courseTypeId: Int , type: Int, travelCoachId: Int, customerId: String) {
        WebService.instance.getPrivateCourseDetail(coachId, type, courseTypeId, travelCoachId, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<PrivateCourseDetail>> {
                    override fun onNext(result: HttpResult<PrivateCourseDetail>) {
                        // A response that is not OK goes to onError, which publishes the code and
                        // message so the presenter can hide loading.
                        if (result.isOK) {
                            courseDetailData.setValue(result)
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // Both network failures and non-OK responses end here. The result has no data,
                    // so observers must check it before reading data.
                    override fun onError(e: Throwable) {
                        val retrofitException = RetrofitException.retrofitException(e)
                        val result = HttpResult<PrivateCourseDetail>()
                        result.status = retrofitException.code
                        result.msg = retrofitException.message
                        courseDetailData.setValue(result)
                    }

                    override fun onComplete() {

                    }

                })
    }

    override fun requestCourseEvalutates(courseId: Int, courseTypeId: Int, pageNum: Int, pageSize: Int) {
        // The presenter passes its coachId as courseId here.
        WebService.instance.getCourseEvaluates(courseId, courseTypeId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ListResult<List<EvaluateX>>>> {
                    override fun onNext(result: HttpResult<ListResult<List<EvaluateX>>>) {
                        // OK pages are published directly; failures are published from onError with
                        // the code and message for the presenter's failure branch.
                        if (result.isOK) {
                            courseEvaluatesData.setValue(result)
                        } else {
                            onError(ServerException(result.status, result.msg))

                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // Builds a failure result in the same way as the detail request, with no data.
                    override fun onError(e: Throwable) {
                        val retrofitException = RetrofitException.retrofitException(e)
                        val result = HttpResult<ListResult<List<EvaluateX>>>()
                        result.status = retrofitException.code
                        result.msg = retrofitException.message
                        courseEvaluatesData.setValue(result)
                    }


                    override fun onComplete() {

                    }

                })
    }

    override fun downloadFile(url: String) {
        WebService.instance.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map { it.bytes() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ByteArray> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(it: ByteArray) {
                        // A success is wrapped by hand with status 0 and the bytes, because this
                        // stream carries raw bytes rather than an HttpResult.
                        val result = HttpResult<ByteArray>()
                        result.status = 0
                        result.data = it
                        downLoadFileResult.setValue(result)
                    }

                    override fun onError(e: Throwable) {
                        e.message
                        // A failure produces only status and msg, which the presenter shows as a
                        // toast.
                        val retrofitException = RetrofitException.retrofitException(e)
                        val result = HttpResult<ByteArray>()
                        result.status = retrofitException.code
                        result.msg = retrofitException.message
                        downLoadFileResult.setValue(result)
                    }

                    override fun onComplete() {

                    }

                })
    }

    override fun onCleared() {
        // clear disposes of the subscriptions, so no callback writes to LiveData after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
