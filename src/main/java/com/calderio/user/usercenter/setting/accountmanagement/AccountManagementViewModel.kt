package com.calderio.user.usercenter.setting.accountmanagement

import android.util.Log

import androidx.lifecycle.LiveData

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService

import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3
import unnamed.yh2

/**
 * Each request turns a thrown error into a result with status 1 and the exception message, so the
 * observer gets a result object either way.
 */
class AccountManagementViewModel : i36(), AccountManagementContract.ViewModel {

   private val bindThirdAccountResult = t33<HttpResult<String>>()
   private val writeOffResult = t33<HttpResult<Any>>()

    /**
     * Created lazily in getUserData. requestUserData must run after getUserData, or this lateinit
     * read throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfo:t33<HttpResult<UserBean>>

    override fun bindThirdAccount(): LiveData<HttpResult<String>> {
        return bindThirdAccountResult
    }

    override fun getUserData(): LiveData<HttpResult<UserBean>> {
        if (!this::userInfo.isInitialized){
            userInfo = t33()
        }
        return userInfo
    }

    override fun getWriteOffResult(): LiveData<HttpResult<Any>> {
        return writeOffResult
    }


    override fun onWriteOff() {

        UserCenterWebService.getInstance().onWriteOff()
            .L(po4.b())
            .w(i7.b()).B(object :ua3<HttpResult<Any>>{
                override fun onSubscribe(d: ox0) {

                }

                override fun onNext(t: HttpResult<Any>) {
                    writeOffResult.o(t)
                }

                override fun onError(e: Throwable) {
                    val result = HttpResult<Any>()
                    result.status = 1
                    result.setMsg(e.message)
                    writeOffResult.o(result)
                }

                override fun onComplete() {

                }

            })


    }

    /**
     * thirdSource comes from the presenter's bindStatus: 2 for WECATH, 1 otherwise.
     */
    override fun requestBindThirdAccount(mobile: String, thirdSource: Int, deviceId: String) {
        UserCenterWebService.getInstance().bindThirdAccount(mobile, thirdSource, deviceId)
            .L(po4.b())
            .w(i7.b()).B(object : ua3<HttpResult<String>> {
                override fun onSubscribe(d: ox0) {
                }

                override fun onNext(value: HttpResult<String>) {
                    bindThirdAccountResult.o(value)
                }

                override fun onError(e: Throwable) {
                    LogUtils.log( Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    val result = HttpResult<String>()
                    result.status = 1
                    result.setMsg(e.message)
                    bindThirdAccountResult.o(result)
                }

                override fun onComplete() {

                }
            })
    }

    override fun requestUserData() {

        UserCenterWebService.getInstance().getUserData().L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<UserBean>> {
                override fun onSubscribe(d: ox0) {

                }
                override fun onNext(t: HttpResult<UserBean>) {
                    userInfo.o(t)
                }
                override fun onError(e: Throwable) {
                    yh2.i("e === ${e.message}")
                    val result = HttpResult<UserBean>()
                    result.status = 1
                    result.setMsg(e.message)
                    userInfo.o(result)
                }

                override fun onComplete() {

                }

            })
    }
}
