/*
 * Runs the avatar screen's remote calls and forwards each outcome to one InteractorOutput. Most
 * methods build a small JSON body with Gson, pass it to a model call, subscribe on the io
 * scheduler, deliver on the UI thread and bind the stream to the output's lifecycle. A response
 * whose isSuccess equals 1 goes to the matching success callback; any other response goes to the
 * error callback with its error code or message. A stream error is reported with a fixed message
 * instead. uploadFile differs: it uses the upload manager's completion callback. The methods share
 * no state, so the caller decides how to chain token, upload and update.
 */
package com.calderio.lazyfit.ui.userinfoavatar

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.google.gson.JsonObject
import com.calderio.data.DataLayer
import com.calderio.data.model.FaceModel
import com.calderio.data.model.QiniuModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * mInteractorOutput receives every result and also serves as the lifecycle for bindLifecycle, so
 * subscriptions end with it.
 */
class UserAvatarInteractor(val mInteractorOutput: UserAvatarContracts.InteractorOutput) : UserAvatarContracts.Interactor {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun getUpToken() {
        val jsonObj = JsonObject()
        // The token request body is always the fixed object {"json":""}.
        jsonObj.addProperty("json", "")
        val jsonString = jsonObj.toString()
        QiniuModel.getToken(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    if (it!!.isSuccess == 1) {
                        mInteractorOutput.getUpTokenSuccess(it.result.key)
                    } else {
                        mInteractorOutput.getUpTokenError("获取七牛token失败，errorCode: ${it.errorCode} errorMsg: ${it.errorMsg}")
                    }
                }, {
                    // A stream error drops the cause, so the caller gets only this fixed message.
                    mInteractorOutput.getUpTokenError("获取七牛token失败")
                })
    }

    override fun uploadFile(data: File, key: String, token: String) {
        DataLayer.uploadManager!!.put(data, key, token,
                { key, info, response ->
                    if (info!!.isOK) {
                        // The public URL is a fixed base followed by that key. For example, the
                        // key "a1.jpg" yields the base plus "/a1.jpg".
                        val fileUrl = "http://avatar-bucket.example/$key"
                        mInteractorOutput.uploadFileSuccess(fileUrl)
                    } else {
                        mInteractorOutput.uploadFileError("上传失败 : ${info.error}")
                    }
                }, null)
    }

    override fun updateUserAvatar(uid: Long, avatarStr: String) {
        val jsonObj = JsonObject()
        // For uid 42 and avatarStr "u", the body becomes {"uid":42,"definedPhoto":"u"}.
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("definedPhoto", avatarStr)
        val jsonString = jsonObj.toString()
        UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    if (it!!.isSuccess == 1) {
                        mInteractorOutput.updateUserAvatarSuccess()
                    } else {
                        // A rejected update is reported through uploadFileError, since the output
                        // has no update-specific error callback.
                        mInteractorOutput.uploadFileError("errorCode: ${it.errorCode} errorMsg: ${it.errorMsg}")
                    }

                }, {
                    // Uses the throwable's message when present, otherwise its toString text.
                    mInteractorOutput.uploadFileError(it?.message ?: it.toString())
                })
    }

    override fun queryFaceServiceCookieStore() {
        // The body is an empty object, so "{}" is sent and logged.
        var jsonObj = JsonObject()
        val jsonString = jsonObj.toString()
        LogUtils.e("获取人脸访问CookieStore param：${jsonString}")
        FaceModel.queryFaceServiceCookieStore(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    // the cookie itself is a credential and is not written to the log
                    LogUtils.e("获取人脸访问CookieStore result：${it.isSuccess}")
                    if (it.isSuccess == 1) {
                        // The Cookie from the result is passed on as is.
                        mInteractorOutput.queryFaceServiceCookieStoreSuccess(it.result)
                    } else {
                        mInteractorOutput.queryFaceServiceCookieStoreError(it.errorMsg)
                    }

                }, {
                    LogUtils.e("获取人脸访问CookieStore error：${it.message}")
                    // Network failures show a fixed message to the caller; the detail appears only
                    // in the log.
                    mInteractorOutput.queryFaceServiceCookieStoreError("网络异常")
                })
    }

    override fun createFaceUserInfo(uid: Long, name: String) {
        var jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("name", name)
        val jsonString = jsonObj.toString()
        LogUtils.e("创建人脸用户信息 param：${jsonString}")
        FaceModel.createFaceUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    // Unlike the cookie query, this logs the whole response.
                    LogUtils.e("创建人脸用户信息 result：${it.toString()}")
                    if (it.isSuccess == 1) {
                        // The result is the new subject id, which uploadFaceUserAvatar later takes
                        // as subjectId.
                        mInteractorOutput.createFaceUserInfoSuccess(it.result)
                    } else {
                        mInteractorOutput.createFaceUserInfoError(it.errorMsg)
                    }

                }, {
                    LogUtils.e("创建人脸用户信息 error：${it.message}")
                    mInteractorOutput.createFaceUserInfoError("网络异常")
                })
    }

    override fun uploadFaceUserAvatar(uid: Long, subjectId: Long, file: ByteArray, fileName: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("subjectId", subjectId)
        val jsonString = jsonObj.toString()
        LogUtils.e("上传人脸展示图片 param：${jsonString}")
        // The JSON carries only uid and subjectId; the image bytes and file name are passed to the
        // model separately.
        FaceModel.uploadFaceUserAvatar(jsonString, file, fileName)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("上传人脸展示图片 result：${it.toString()}")
                    if (it.isSuccess == 1) {
                        mInteractorOutput.uploadFaceUserAvatarSuccess()
                    } else {
                       mInteractorOutput.uploadFaceUserAvatarError(it.errorMsg)
                    }

                }, {
                    LogUtils.e("上传人脸展示图片 error：${it.message}")
                    // As elsewhere, a stream error is replaced by a fixed message and its cause is
                    // only logged.
                    mInteractorOutput.uploadFaceUserAvatarError("上传人脸展示图片失败")
                })
    }
}
