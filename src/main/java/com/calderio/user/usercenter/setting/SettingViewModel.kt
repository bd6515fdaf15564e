package com.calderio.user.usercenter.setting

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.user.http.UserCenterWebService
import unnamed.AndroidSchedulers
import unnamed.Disposable2
import unnamed.MutableLiveData
import unnamed.Observer
import unnamed.Schedulers
import unnamed.ViewModel

class SettingViewModel : ViewModel(), SettingContract.ViewModel {

    /**
     * Holds the latest write-off result for the presenter's observer.
     */
    private val mutableWriteOffResult = MutableLiveData<HttpResult<Any>>()
    override fun getWriteOffResult(): LiveData<HttpResult<Any>> {
        return mutableWriteOffResult
    }

    override fun onWriteOff() {
        UserCenterWebService.getInstance().onWriteOff()
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable2) {

                    }

                    override fun onNext(t: HttpResult<Any>) {
                        mutableWriteOffResult.o(t)
                    }

                    override fun onError(e: Throwable) {
                        // A failed request is turned into an HttpResult with status 1 and the
                        // exception message. The observer then handles success and failure through
                        // the same type.
                        val httpResult = HttpResult<Any>()
                        httpResult.status = 1
                        httpResult.msg = e.message
                        mutableWriteOffResult.o(httpResult)
                    }

                })
    }
}
