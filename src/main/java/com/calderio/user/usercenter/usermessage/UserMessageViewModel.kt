/*
 * Holds the message list and message-state results in LiveData, which outlives the screen. Both
 * are fetched through UserCenterWebService on an IO thread and delivered on the main thread. Every
 * subscription is collected in disposables and dropped when the view model is cleared. A failure
 * becomes an HttpResult with status 1 and the exception message, so observers get one result type
 * for both outcomes.
 */
package com.calderio.user.usercenter.usermessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.UserMsgBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserMessageViewModel : ViewModel(), UserMessageContract.ViewModel{
	private lateinit var userMsgBean: MutableLiveData<HttpResult<ArrayResult<UserMsgBean>>>
	private val updateMsgStateResult = MutableLiveData<HttpResult<Any>>()
	private val disposables = CompositeDisposable()


	override fun getUserMsg(): LiveData<HttpResult<ArrayResult<UserMsgBean>>> {
		// Created on first call; requestUserMsg posts into this field, so getUserMsg has to run
		// before any reply arrives.
		if(!::userMsgBean.isInitialized){
			userMsgBean= MutableLiveData()
		}

		return userMsgBean
	}

	override fun updateMsgState(): LiveData<HttpResult<Any>> {
		return updateMsgStateResult
	}

	override fun onCleared() {
		// Disposing pending requests stops them from posting results after the screen is gone.
		disposables.clear()
		super.onCleared()
	}

	//访问服务器的得到修改消息状态的结果
	override fun requestUpdateMsgState(msgId: Int, state: Int) {
		UserCenterWebService.getInstance().updateMsgState(msgId,state)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object :Observer<HttpResult<Any>>{
					override fun onComplete() {

					}

					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}

					override fun onNext(t: HttpResult<Any>) {
						// setValue is allowed here because observeOn moved delivery to the main
						// thread.
						updateMsgStateResult.setValue(t)
					}

					override fun onError(e: Throwable) {
						LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
						val result = HttpResult<Any>()
						result.status = 1
						result.msg = e.message
						updateMsgStateResult.setValue(result)
					}

				})
	}

	//访问服务器获得用户消息
	override fun requestUserMsg(page: Int?, pageSize: Int?) {
		UserCenterWebService.getInstance().getUserMsg(page,pageSize)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object: Observer<HttpResult<ArrayResult<UserMsgBean>>> {
					override fun onSubscribe(d: Disposable) {
						disposables.add(d)
					}

					override fun onNext(t: HttpResult<ArrayResult<UserMsgBean>>) {
						userMsgBean.setValue(t)
					}

					override fun onError(e: Throwable) {
						LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
						val result = HttpResult<ArrayResult<UserMsgBean>>()
						result.status = 1
						result.msg = e.message
						userMsgBean.setValue(result)
					}

					override fun onComplete() {

					}

				})

	}

}
