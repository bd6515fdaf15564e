/*
 * Sends the home screen's server requests and turns each reply into one callback on the output it
 * was built with. Every method builds a JSON body string from its arguments, hands it to a model
 * call, runs the request on the io scheduler, delivers the result on the UI thread and ties the
 * subscription to the output's lifecycle. A reply with isSuccess == 1 goes to the matching success
 * callback. In most methods, errorCode "30006" goes to onUserAuthorizationFailure and any other
 * code passes the server's errorMsg to the error callback. A transport error passes a fixed
 * network-error text instead.
 */
package com.calderio.lazyfit.ui.home

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.UserBean
import com.calderio.data.model.BodyModel
import com.calderio.data.model.PartyModel
import com.calderio.data.model.StudioModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The output receives every callback, and each request casts it to RxLifecycle.Impl, so it must
 * implement both interfaces or the cast throws.
 */
class HomeInteractor(val mInteractorOutput: HomeContracts.InteractorOutpur) :
    HomeContracts.Interactor {

    override fun unregister() {
    }

    /**
     * Body is {"uid":<uid>}, for example {"uid":42}; any reply other than isSuccess == 1,
     * including "30006", ends in checkPopUpwindowsError.
     */
    override fun checkPopUpwindows(uid: Long) {
        val jsonObj =JsonObject()
        jsonObj.addProperty("uid",uid)
        val param = jsonObj.toString()
        LogUtils.e("弹框三次 param: $param")
        PartyModel.checkPopUpwindows(param)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(
                Consumer { result ->
                    LogUtils.e(" 弹框三次 result ： $result")
                    // The result is force-unwrapped, so a null reply throws here instead of
                    // reaching either callback.
                    if (result!!.isSuccess == 1){
                        mInteractorOutput.checkPopUpwindowsSuccess()
                    }else{
                        mInteractorOutput.checkPopUpwindowsError()
                    }
                },
                Consumer { e -> LogUtils.e("弹框三次 error: " + e?.message)
                    mInteractorOutput.checkPopUpwindowsError()}

            )
    }

    /**
     * Takes no arguments: the body always carries studioId 1, and the venue list from a successful
     * reply goes to the output unchanged.
     */
    override fun findStudioVenues() {
        val jsonObj =JsonObject()
        jsonObj.addProperty("studioId",1)
        val param = jsonObj.toString()
        StudioModel.findStudioVenues(param)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(
                Consumer { result ->
                    if (result!!.isSuccess == 1){
                        LogUtils.e(" 获取场馆列表 result ： $result")
                        mInteractorOutput.onFindStudioVenuesSuccess(result.result)
                    }else{
                        // Only this exact string code is sent to onUserAuthorizationFailure; every
                        // other failure code shows the server's message.
                        if (result!!.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onFindStudioVenuesError(result.errorMsg)
                        }
                    }
                },
                Consumer { e -> e?.printStackTrace()
                    LogUtils.e("获取场馆列表 error: " + e?.message)
                    mInteractorOutput.onFindStudioVenuesError("网络异常")}

            )

    }

    /**
     * The uid comes from the UserBean stored in Hawk under "user", so a user must already be saved
     * there; if the read gives null, the access to user.uid throws before any request is sent.
     */
    override fun findStudioVenuesDetails(studioVenuesId: Int, venuesType: Int) {
        val jsonObj =JsonObject()
        val user = Hawk.get<UserBean>("user")
        jsonObj.addProperty("uid",user.uid)
        jsonObj.addProperty("studioVenuesId",studioVenuesId)
        jsonObj.addProperty("venuesType",venuesType)
        val param = jsonObj.toString()
        LogUtils.e("获取场馆详情 param: $param")
        StudioModel.findStudioVenuesDetails(param)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(
                Consumer { result ->
                    LogUtils.e("获取场馆详情 result: $result")
                    if (result!!.isSuccess == 1){
                        // Writes the requested venuesType onto the detail object, replacing
                        // whatever the reply held, so the receiver gets the type that was asked
                        // for. For example, a call with venuesType 2 always gives details whose
                        // venuesType is 2.
                        result.result.venuesType = venuesType
                        mInteractorOutput.onFindStudioVenuesDetailsSuccess(result.result)
                    }else{
                        if (result!!.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onFindStudioVenuesDetailsError(result.errorMsg)
                        }
                    }
                },
                Consumer { e -> LogUtils.e("获取场馆详情 error: "+e?.message)
                    mInteractorOutput.onFindStudioVenuesDetailsError("网络异常")}

            )

    }

    override fun refreshUserInfo(uid: Long) {
        val jsonObj =JsonObject()
        jsonObj.addProperty("uid",uid)
        val param = jsonObj.toString()
        LogUtils.e("刷新用户信息 param: $param")
        // On success the refreshed UserBean goes to the output, which stores it for later
        // requests.
        UserModel.refreshUserInfo(param)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(
                Consumer { result ->
                    LogUtils.e("刷新用户信息 result: $result")
                    if (result!!.isSuccess == 1){
                        mInteractorOutput.onRefreshUserInfoSuccess(result.result)
                    }else{
                        if (result!!.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.onRefreshUserInfoFail(result.errorMsg)
                        }
                    }
                },
                Consumer { e -> LogUtils.e("刷新用户信息 error: "+e?.message)
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")}

            )

    }

    /**
     * The body is {"uid":<uid>}; a successful reply passes only result.entry_url, which may be
     * null, to the output.
     */
    override fun getBodyHistory(uid: Long) {
        val jsonObj =JsonObject()
        jsonObj.addProperty("uid",uid)
        val param = jsonObj.toString()
        LogUtils.e("体测历史数据 param: $param")
        BodyModel.getBodyHistory(param)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
            .subscribe(
                Consumer {result ->
                    LogUtils.e("体测历史数据 result: $result")
                    // This handler reads result without the !! used in the other methods.
                    if (result.isSuccess==1){
                        mInteractorOutput.getBodyHistorySuccess(result.result.entry_url)
                    }else{
                        if (result.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            mInteractorOutput.getBodyHistoryError(result.errorMsg)
                        }
                    }
                },
                Consumer {e -> LogUtils.e("体测历史数据 error: "+e?.message)
                    mInteractorOutput.onRefreshUserInfoFail("网络异常")}
            )
    }
}
