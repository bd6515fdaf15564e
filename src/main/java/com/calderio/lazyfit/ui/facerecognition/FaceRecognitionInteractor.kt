/*
 * Wraps the remote user and face-service calls behind the interactor contract. Each method builds
 * a small JSON parameter string with Gson and calls UserModel or FaceModel. The request is
 * subscribed on the io scheduler, passed through onUI() and bound to the output's lifecycle, then
 * the HttpResult becomes a single success or error callback on mInteractorOutput. An isSuccess of
 * 1 means success; otherwise the server's errorMsg is forwarded, and transport errors forward a
 * fixed message. uploadUserFace runs the photo and avatar uploads together and reports one
 * combined result.
 */
package com.calderio.lazyfit.ui.facerecognition

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.model.FaceModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * mInteractorOutput receives every result and is also cast to RxLifecycle.Impl in each request
 * method, so an output that does not implement it makes those methods throw ClassCastException
 * before anything is subscribed.
 */
class FaceRecognitionInteractor(val mInteractorOutput: FaceRecognitionContracts.InteractorOutput) : FaceRecognitionContracts.Interactor {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun refreshUserInfo(uid:Long) {
        // uid is added as a JSON number, so uid 42 serialises to {"uid":42}.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        val jsonString = jsonObj.toString()
        LogUtils.e("刷新用户信息 param: $jsonString")
        UserModel.refreshUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        {t-> LogUtils.e("刷新用户信息 result: $t")
                            // Only an isSuccess of exactly 1 counts as success; any other value,
                            // including 0, takes the fail branch with the server's errorMsg.
                            if (t!!.isSuccess==1) {
                                mInteractorOutput.onRefreshUserInfoSuccess(t.result)
                            }else{
                                mInteractorOutput.onRefreshUserInfoFail(t.errorMsg)
                            }
                        }
                        ,{e-> LogUtils.e("刷新用户信息 error: ${e?.message}")
                            // Transport and parsing errors reach this handler and use the same
                            // fail callback as a server failure, but with a fixed message instead
                            // of server text.
                            mInteractorOutput.onRefreshUserInfoFail("网络异常")})

    }

    override fun downloadAvatar(url: String) {
        LogUtils.e("下载头像 param：url: $url")
        UserModel.downloadAvatar(url)
                .subscribeOn(Schedulers.io())
                .map{res -> res.bytes()}
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({t->mInteractorOutput.downloadAvatarSuccess(t)},{e-> e.printStackTrace()
                    // The error is printed and logged, and then the output gets a fixed message,
                    // never the exception itself.
                    LogUtils.e("下载头像 error："+e.message)
                    mInteractorOutput.downloadAvatarError("网络异常")})
    }

    override fun queryFaceServiceCookieStore() {
        // The request takes no parameters, so an empty JSON object is serialised and sent.
        val jsonObj = JsonObject()
        val jsonString = jsonObj.toString()
        LogUtils.e("获取人脸访问CookieStore param："+jsonString)
        FaceModel.queryFaceServiceCookieStore(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({t ->
                    LogUtils.e("获取人脸访问CookieStore result："+t.toString())
                    // There are three outcomes: success passes result, error code 30006 calls
                    // onUserAuthorizationFailure with no message, and any other failure passes
                    // errorMsg.
                    if (t.isSuccess == 1) {
                        mInteractorOutput.queryFaceServiceCookieStoreSuccess(t.result)
                    } else if (t.errorCode == "30006") {
                        mInteractorOutput.onUserAuthorizationFailure()
                    } else {
                        mInteractorOutput.queryFaceServiceCookieStoreError(t.errorMsg)
                    }
                },{e->
                    LogUtils.e("获取人脸访问CookieStore error："+e.message)
                    mInteractorOutput.queryFaceServiceCookieStoreError("网络异常")
                })
    }

    override fun createFaceUserInfo(uid: Long, name: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("name",name)
        val jsonString = jsonObj.toString()
        LogUtils.e("创建人脸用户信息 param："+jsonString)
        FaceModel.createFaceUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({t ->
                    LogUtils.e("创建人脸用户信息 result："+t.toString())
                    if (t.isSuccess == 1) {
                        // The created id arrives in result and is converted with toLong() before
                        // the callback.
                        mInteractorOutput.createFaceUserInfoSuccess(t.result.toLong())
                    } else {
                        mInteractorOutput.createFaceUserInfoError(t.errorMsg)
                    }
                },{e->
                    LogUtils.e("创建人脸用户信息 error："+e.message)
                    mInteractorOutput.createFaceUserInfoError("网络异常")
                })
    }

    override fun uploadFaceUserPhoto(uid: Long, subjectId: Long, file: ByteArray, fileName: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("subjectId",subjectId)
        val jsonString = jsonObj.toString()
        LogUtils.e("上传人脸识别图片 param："+jsonString)
        FaceModel.uploadFaceUserPhoto(jsonString, file, fileName)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({ t ->
                    LogUtils.e("上传人脸识别图片 result："+t.toString())
                    if (t.isSuccess == 1) {
                        mInteractorOutput.uploadFaceUserPhotoSuccess()
                    } else {
                        // A failure with error code 9998 produces no callback at all, so for that
                        // request the output gets neither success nor error.
                        if (t.errorCode != "9998")
                            mInteractorOutput.uploadFaceUserPhotoError(t.errorMsg)
                    }
                },{e->
                    LogUtils.e("上传人脸识别图片 error："+e.message)
                    // On a transport error this upload reports its own fixed text rather than the
                    // network message used by the refresh and query methods.
                    mInteractorOutput.uploadFaceUserPhotoError("上传人脸识别图片失败")
                })
    }

    override fun uploadFaceUserAvatar(uid: Long, subjectId: Long, file: ByteArray, fileName: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("subjectId",subjectId)
        val jsonString = jsonObj.toString()
        LogUtils.e("上传人脸展示图片 param："+jsonString)
        FaceModel.uploadFaceUserAvatar(jsonString, file, fileName)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({ t ->
                    LogUtils.e("上传人脸展示图片 result："+t.toString())
                    if (t.isSuccess == 1) {
                        mInteractorOutput.uploadFaceUserAvatarSuccess()
                    } else {
                        mInteractorOutput.uploadFaceUserAvatarError(t.errorMsg)
                    }
                },{e->
                    LogUtils.e("上传人脸展示图片 error："+e.message)
                    mInteractorOutput.uploadFaceUserAvatarError("上传人脸展示图片失败")
                })
    }

    override fun uploadUserFace(uid: Long, subjectId: Long, photoFile: ByteArray, photoName: String, avatarFile: ByteArray, avatarName: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("subjectId",subjectId)
        val jsonString = jsonObj.toString()
        LogUtils.e("上传人脸图片 param: $jsonString")
        // Neither upload is sent when its observable is built; both start only when zip subscribes
        // below, each on its own io thread, with the same JSON parameters.
        val observable1 = FaceModel.uploadFaceUserPhoto(jsonString, photoFile, photoName)
                .subscribeOn(Schedulers.io())
        val observable2 = FaceModel.uploadFaceUserAvatar(jsonString, avatarFile, avatarName)
                .subscribeOn(Schedulers.io())
        // Reports the first failed upload, or the avatar result when the photo upload succeeded
        Observable.zip(observable1, observable2, BiFunction<HttpResult<Int>, HttpResult<Int>, HttpResult<Int>>{ t1, t2 ->
            LogUtils.e("t1: $t1")
            LogUtils.e("t2: $t2")
            // If the photo fails with message A and the avatar succeeds, t1 is returned and A is
            // reported. If the photo succeeds and the avatar fails with B, t2 is returned and B is
            // reported. If both succeed, t2 is returned and success follows. If both fail, only
            // the photo's message reaches the output.
            if (t1.isSuccess == 1) t2 else t1
        })
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe({ t ->
                    LogUtils.e("上传人脸图片 result："+t.toString())
                    if (t.isSuccess == 1) {
                        mInteractorOutput.uploadUserFaceSuccess()
                    } else {
                        mInteractorOutput.uploadUserFaceError(t.errorMsg)
                    }
                },{e->
                    LogUtils.e("上传人脸展示图片 error："+e.message)
                    // An exception in either upload ends the zip and disposes the other, so this
                    // handler runs once with the same fixed message whichever upload failed.
                    mInteractorOutput.uploadUserFaceError("上传人脸图片失败")
                })
    }


}
