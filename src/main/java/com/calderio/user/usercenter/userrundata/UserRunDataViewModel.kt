/*
 * Loads one page of workout history for the run-data screen and publishes it through LiveData.
 * requestRunData subscribes to the web service on the io scheduler and delivers on the main
 * thread, so setValue may be called directly. Each subscription is kept in a CompositeDisposable
 * that onCleared empties, which stops delivery once the ViewModel is gone. Failures become a
 * result object rather than an exception, so observers handle success and error on one path.
 */
package com.calderio.user.usercenter.userrundata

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

class UserRunDataViewModel : ViewModel(), UserRunDataContract.ViewModel {

    private val mutableRunData: MutableLiveData<HttpResult<ArrayResult<WorkoutHistoryBean>>> = MutableLiveData()

    private val disposables = CompositeDisposable()

    override fun getRunData(): LiveData<HttpResult<ArrayResult<WorkoutHistoryBean>>> = mutableRunData

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }


    /**
     * Each call starts an independent request and earlier ones are not cancelled, so overlapping
     * calls publish in the order their responses arrive, and the last one wins.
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
                        // An error is published as a result with status 1 and the exception
                        // message.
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
