/*
 * Fetches an upload token and submits user feedback through UserCenterWebService, and publishes
 * each outcome as LiveData. Both requests run on the io scheduler and deliver on the main thread,
 * so the LiveData values are set on the main thread. A failed request is turned into an HttpResult
 * with status 1 and the exception message. Observers therefore handle errors through the same type
 * as a server reply. Every subscription goes into one shared CompositeDisposable, which onCleared
 * empties so late responses are dropped.
 */
package com.calderio.user.usercenter.setting.suggestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.orhanobut.logger.Logger
import com.calderio.lazyfit.ui.suggestion.SuggestionContracts
import com.calderio.user.http.UserCenterWebService
import com.calderio.data.dto.QiniuResult
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SuggestionViewModel : ViewModel(), SuggestionContracts.ViewModel {

    /**
     * Shared by both requests so that onCleared can cancel all pending calls at once; clear()
     * keeps the container reusable, unlike dispose().
     */
    private val disposables = CompositeDisposable()

    /**
     * Only this class writes the mutable holder; observers get the read-only qiniuResult view of
     * the same object.
     */
    private val qiniuResultData: MutableLiveData<HttpResult<QiniuResult>> = MutableLiveData()
    override val qiniuResult: LiveData<HttpResult<QiniuResult>>
        get() = qiniuResultData

    private val uploadSuggestionResult: MutableLiveData<HttpResult<Any>> = MutableLiveData()
    /**
     * Returns the same LiveData on every call and starts nothing; the request itself is made by
     * requestUploadSuggestion.
     */
    override fun uploadSuggestion(): LiveData<HttpResult<Any>> {
        return uploadSuggestionResult
    }

    override fun requestQiniuResult() {
        UserCenterWebService.getInstance()
                .getUpToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<QiniuResult>> {
                    override fun onSubscribe(d: Disposable) {
                        // Registering as soon as the subscription exists means a request still
                        // running when the ViewModel is cleared gets disposed and never writes a
                        // result.
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<QiniuResult>) {
                        // Assigning value directly works because observeOn moved this callback to
                        // the main thread; LiveData.setValue throws when called from a background
                        // thread.
                        qiniuResultData.value = t;
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message);
                        // Builds a failure result by hand (status 1, msg from the exception, which
                        // may be null) so observers see network errors like a server response.
                        val errorResult = HttpResult<QiniuResult>();
                        errorResult.status = 1;
                        errorResult.msg = e.message
                        qiniuResultData.value = errorResult
                    }

                    override fun onComplete() {
                    }

                });
    }

    /**
     * The text, contact and four image strings are passed to the service unchanged; the caller
     * decides what each image string holds.
     */
    override fun requestUploadSuggestion(content: String, contact: String, image1: String, image2: String, image3: String, image4: String) {
        UserCenterWebService.getInstance()
                .uploadSuggestion(content, contact, image1, image2, image3, image4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        uploadSuggestionResult.value = t;
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                        // Same conversion as the token request: status 1 plus the exception
                        // message, logged through LogUtils at level 3.
                        val errorResult = HttpResult<Any>();
                        errorResult.status = 1;
                        errorResult.msg = e.message
                        uploadSuggestionResult.value = errorResult
                    }

                    override fun onComplete() {
                    }

                });
    }

    override fun onCleared() {
        // Cancels requests still in flight before the ViewModel is torn down, so no callback
        // writes into LiveData afterwards.
        disposables.clear()
        super.onCleared()
    }
}
