/*
 * Implements the Interactor against Qiniu storage and reports every outcome to interactorOutput,
 * never by a return value. getUpToken runs a QiniuModel token request off the main thread and
 * delivers it on the UI thread, bound to the output's lifecycle. uploadFile sends a file through
 * DataLayer's upload manager and reports a URL made from a fixed base plus the key in the
 * completion callback.
 */
package com.calderio.lazyfit.ui.initusername

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.DataLayer
import com.calderio.data.model.QiniuModel
import com.calderio.lazyfit.util.LogUtils
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.json.JSONObject

class InitUserNameInteractor(
    val interactorOutput: InitUserNameContracts.InteractorOutput
) : InitUserNameContracts.Interactor {


    override fun getUpToken(authorization: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("json", "")
        val jsonString = jsonObj.toString()
        val getTokenModel = QiniuModel.getToken(jsonString)

        // Runs the request on the IO scheduler and delivers the response on the UI thread, so
        // output callbacks may touch views. The subscription is tied to interactorOutput's
        // lifecycle.
        getTokenModel.subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(interactorOutput)
            .subscribe(Consumer {
                LogUtils.e("获取七牛TOKEN result: ${it?.isSuccess}")
                if (null == it) throw NullPointerException()
                // Only an isSuccess value of 1 counts as success; any other value reports the
                // server's errorMsg.
                if (it.isSuccess == 1) {
                    interactorOutput.getUpTokenSuccess(it.result!!.key)
                } else {
                    interactorOutput.getUpTokenError("获取七牛token失败：${it.errorMsg}")
                }
            }, Consumer {
                interactorOutput.getUpTokenError("获取七牛token失败,尝试再次获取")
            })
    }

    override fun uploadFile(data: File, key: String, token: String) {
        // DataLayer.uploadManager must be set before this call. The trailing null passes no upload
        // options.
        DataLayer.uploadManager!!.put(data, key, token, object : UpCompletionHandler {
            override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                if (null == info) throw NullPointerException()
                if (info.isOK) {
                    val baseUrl = "http://cdn.example/"
                    val fileUrl = baseUrl + key;
                    interactorOutput.uploadFileSuccess(fileUrl)
                } else {
                    interactorOutput.uploadFileError("上传失败 : ${info.error}")
                }
            }
        }, null)
    }

    /**
     * The interactor holds no state of its own, so there is nothing to release.
     */
    override fun unregister() {
    }
}
