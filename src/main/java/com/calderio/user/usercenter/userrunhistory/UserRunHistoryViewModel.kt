/*
 * Supplies pages of workout history to the run-history screen through the runData LiveData. Each
 * requestRunData call fetches on the io scheduler and switches to the main thread before setValue.
 * It registers its subscription with a CompositeDisposable that onCleared empties, so results stop
 * arriving after the owner is destroyed.
 */
package com.calderio.user.usercenter.userrunhistory

import android.util.Log
import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.WorkoutHistoryBean
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class UserRunHistoryViewModel : ViewModel(), UserRunHistoryContract.ViewModel {

    private val mutableRunData: MutableLiveData<HttpResult<ArrayResult<WorkoutHistoryBean>>> = MutableLiveData()

    private val disposables = CompositeDisposable()

    /**
     * Exposed read-only, so only this class can publish results.
     */
    override val runData: LiveData<HttpResult<ArrayResult<WorkoutHistoryBean>>>
        get() = mutableRunData

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Calls are neither deduplicated nor cancelled, so callers must keep page numbers in order
     * themselves.
     */
    override fun requestRunData(page: Int?, pageSize: Int?) {

        UserCenterWebService.getInstance().getWorkoutHistoryList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ArrayResult<WorkoutHistoryBean>>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                        // An error becomes a result with status 1 and the exception's message, so
                        // a failure travels the same LiveData path as a normal response.
                        mutableRunData.setValue(HttpResult<ArrayResult<WorkoutHistoryBean>>().apply {
                            this.status = 1
                            this.msg = e.message
                        })
                    }

                    override fun onNext(t: HttpResult<ArrayResult<WorkoutHistoryBean>>) {
                        mutableRunData.setValue(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }
}
