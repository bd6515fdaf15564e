/*
 * Collects feedback pictures from the camera or gallery, uploads them to Qiniu one at a time, and
 * then submits the suggestion with up to three picture URLs. On submit, after the question type
 * and description are checked, the presenter either posts the suggestion at once when no picture
 * is queued or asks the view model for an upload token. The token observer starts a chain in which
 * each finished upload polls the next file from allPics until the queue is empty, and the
 * collected URLs then go to requestUploadSuggestion. onCreat must run before any submit, because
 * results only arrive through the two LiveData observers it registers.
 */
package com.calderio.lazyfit.ui.suggestion

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.http.QiniuObjectService
import com.calderio.user.models.Constant
import com.calderio.data.dto.QiniuResult
import com.calderio.user.usercenter.setting.suggestion.SuggestionViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import com.qiniu.android.http.ResponseInfo
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger

/**
 * mView must be a BaseActivity. onCreat and the result handlers cast it, and the cast throws for
 * any other view.
 */
class SuggestionPresenter constructor(val mView: SuggestionContracts.View) : BasePresenter(), SuggestionContracts.Presenter {

    /**
     * Set from the key field of the token result and passed as the token to every put in one
     * upload chain.
     */
    var mQiniuToken: String? = null // 七牛Token

    var mPicList = ArrayList<String>()

    /**
     * The view model is built on first access, in fragment scope or activity scope depending on
     * what mView is.
     */
    private val viewModelDelegate = lazy { createViewModel(this) }

    /**
     * Holds the files not yet uploaded. poll removes the head, so the queue order is the upload
     * order.
     */
    private var allPics: LinkedBlockingQueue<File> = LinkedBlockingQueue()

    /**
     * Holds the remote URLs in upload order. It is cleared when a token arrives, and its size
     * picks how many image slots the request fills.
     */
    private var callBackPics: ArrayList<String> = arrayListOf()

    /**
     * Holds the local paths shown in the view and is the source submit uses to rebuild allPics. A
     * path picked twice appears twice here.
     */
    private var callBackCameraPics: ArrayList<String> = arrayListOf()

    /**
     * Incremented once per successful upload and reset to 1 after a successful submission.
     */
    private var upLoadPicCount = 1

    var newAvatarUri: Uri? = null // 拍照生成的图片Uri

    /**
     * Points to the file behind newAvatarUri. onCameraBackPictureUri dereferences it with !!, so a
     * picture must first have been started through openCamera or openAlbum.
     */
    var newAvatarFile: File? = null

    private var queCode: String = "" // 提交建议的问题类型代码

    private var contactWay: String = "" // 提交建议的联系方式

    private var description: String = "" // 提交建议的问题描述

    companion object {

        /**
         * Any view that is not a Fragment is cast to FragmentActivity, and that cast throws for
         * other types.
         */
        private inline fun createViewModel(presenter: SuggestionPresenter): SuggestionViewModel = when (presenter.mView) {
            is Fragment -> ViewModelProviders.of(presenter.mView).get(SuggestionViewModel::class.java)
            else -> ViewModelProviders.of(presenter.mView as FragmentActivity).get(SuggestionViewModel::class.java)
        }

        /**
         * The key field of the QiniuResult is used as the upload token. A failed result ends the
         * submit with a toast and no upload.
         */
        private inline fun onQiniuResult(presenter: SuggestionPresenter, result: HttpResult<*>) {
            if (result.isOK()) {
                val qiniuObject = result.data as QiniuResult
                presenter.getTokenSuccess(qiniuObject.key)
            } else {
                presenter.mView.hideLoading()
                presenter.mView.showToast("提交失败")
            }
        }

        /**
         * Runs once per finished upload. With three queued files, getTokenSuccess uploads the
         * first and leaves two in the queue. Each success then polls the next, and after the third
         * the queue is empty and callBackPics has size 3.
         */
        private inline fun onPicUploaded(presenter: SuggestionPresenter, key: String, info: ResponseInfo, response: JSONObject) {
            //判断上传是否成功
            if (info.isOK) {
                //上传成功，保存文件地址
                val fileUrl = "https://portal.example/$key"
                presenter.callBackPics.add(fileUrl)
                presenter.upLoadPicCount++

                if (presenter.allPics.size != 0) {
                    // Uploads run one after another, so the next file starts only after the
                    // previous one succeeded, and the URLs keep queue order.
                    presenter.upLoadFile(presenter.allPics.poll())
                } else {
                    when (presenter.callBackPics.size) {
                        1 -> presenter.getViewModel().requestUploadSuggestion(
                                presenter.queCode, presenter.contactWay, presenter.description, presenter.callBackPics[0], "", ""
                        )
                        2 -> presenter.getViewModel().requestUploadSuggestion(
                                presenter.queCode, presenter.contactWay, presenter.description, presenter.callBackPics[0], presenter.callBackPics[1], ""
                        )
                        3 -> presenter.getViewModel().requestUploadSuggestion(
                                presenter.queCode, presenter.contactWay, presenter.description, presenter.callBackPics[0], presenter.callBackPics[1], presenter.callBackPics[2]
                        )
                    }
                }
                Logger.i("upLoadFile fileUrl === $fileUrl")
            } else {
                //如果失败，则不进行后续操作
                presenter.mView.showToast("上传失败 : ${info.error}")
                // A failed upload stops the chain. URLs already collected stay in callBackPics
                // until the next token clears them.
                presenter.mView.hideLoading()
            }
        }

        // 提交建议结果
        private inline fun onSuggestionUploaded(presenter: SuggestionPresenter, result: HttpResult<*>) {
            // On success the activity is closed. On failure all state is kept, so the user can
            // press submit again.
            if (result.isOK()) {
                (presenter.mView as BaseActivity<*>).hideLoading()
                (presenter.mView as BaseActivity<*>).showToast("提交成功")
                presenter.upLoadPicCount = 1
                presenter.mView.activity.finish()
            } else {
                Logger.i("${result.msg}")
                (presenter.mView as BaseActivity<*>).hideLoading()
                (presenter.mView as BaseActivity<*>).showToast("提交失败")
            }
        }
    }

    override fun onCreat() {
        super.onCreat()
        // Each call adds new observer lambdas, so calling this twice would handle every result
        // twice.
        getViewModel().qiniuResult.observe(mView as BaseActivity<*>, { onQiniuResult(this, it) })
        getViewModel().uploadSuggestion().observe(mView as BaseActivity<*>, { onSuggestionUploaded(this, it) })
    }

    // 点击提交按钮
    override fun onSubmitClick(queCode: String, contactWay: String, description: String) {
        // Loading is shown first, so each validation branch below hides it again before returning.
        mView.showLoading("")
        if (queCode.isEmpty()) {
            mView.hideLoading()
            mView.showToast("请选择问题类型")
            return
        }
        if (description.isEmpty()) {
            mView.hideLoading()
            mView.showToast("请填写问题描述")
            return
        }

        this.queCode = queCode
        this.contactWay = contactWay
        this.description = description

        // The upload chain drains the queue, so it is rebuilt from the shown pictures on every
        // submit; a retry after a failed upload or submission sends them again.
        allPics.clear()
        callBackCameraPics.distinct().forEach { allPics.add(File(it)) }

        // 获取七牛Token
        if (allPics.size == 0) {
            // With no pictures, all three image slots are sent as empty strings and no token is
            // requested.
            getViewModel().requestUploadSuggestion(queCode, contactWay, description, "", "", "")
        } else {
            getViewModel().requestQiniuResult()
        }
    }

    // 点击拍照按钮
    override fun onCameraButtonClick(activity: Activity, requestCode: Int) {
        // If the permission is missing, this call shows the popup, requests the permission and
        // returns without opening the camera.
        val requestCameraPermissionResult = ContextCompat.checkSelfPermission(mView.activity, Manifest.permission.CAMERA)
        if (requestCameraPermissionResult != PackageManager.PERMISSION_GRANTED) {
            (mView as BaseActivity<*>).showPermissionPopup(3)
            ActivityCompat.requestPermissions(mView.activity, arrayOf(Manifest.permission.CAMERA), requestCode)
            return
        }
        openCamera(activity, requestCode)
    }

    // 点击相册按钮
    override fun onPhotoAlbumButtonClick(activity: Activity, requestCode: Int, getCount: Int) {
        // The gallery path is gated on WRITE_EXTERNAL_STORAGE, not on a read permission.
        val requestReadPermissionResult = ContextCompat.checkSelfPermission(mView.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (requestReadPermissionResult != PackageManager.PERMISSION_GRANTED) {
            (mView as BaseActivity<*>).showPermissionPopup(4)
            ActivityCompat.requestPermissions(mView.activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
            return
        }
        // openAlbum names its parameters (count, requestCode) but hands them on in the order
        // toSelectImgGetPaths(activity, maxImgCount, requestCode) reads them, so they go in here
        // as (requestCode, getCount).
        openAlbum(activity, requestCode, getCount)
    }

    /* ------------------------------- 拍照 -------------------------------- */

    // 打开相册选择图片
    private fun openAlbum(activity: Activity, count: Int, requestCode: Int) {
        mView.hideChoosePicPopup()
        // This creates a fresh empty cache file and Uri, even though the gallery result comes back
        // as paths.
        newAvatarUri = createNewAvatarUri()
        val pictureService = ServiceFactory.get().pictureService!!
        pictureService.toSelectImgGetPaths(activity, requestCode, count)
    }

    // 拍照返回Uri
    override fun onCameraBackPictureUri(requestCode: Int) {
        // The check uses greater-than N, so API 24 itself skips the grant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mView.activity.grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // newAvatarFile!! throws if no capture file was created in this presenter instance.
        Logger.i("path === ${newAvatarFile!!.path} newAvatarUri === $newAvatarUri size === ${callBackCameraPics.size}")

        allPics.add(newAvatarFile!!)
        // The file just queued stays in the queue for upload and its path is appended to
        // callBackCameraPics. Earlier paths in that list are kept.
        callBackCameraPics.add(newAvatarFile!!.path)

        mView.showCallBackCameraPic(callBackCameraPics)
        Logger.i("onCameraBackPictureUri === $allPics   callBackCameraPics==== $callBackCameraPics")
    }

    // 相册返回Uri
    override fun onAlbumBackPictureUri(requestCode: Int, urls: ArrayList<String>) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mView.activity.grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        Logger.i("onAlbumBackPictureUri === $urls")
        // Each returned path is added to both the queue and the shown list, and duplicates are
        // removed only at submit.
        urls.forEach {
            allPics.add(File(it))
            callBackCameraPics.add(File(it).path)
        }
        mView.showCallBackCameraPic(callBackCameraPics)
        Logger.i("callBackCameraPics === $callBackCameraPics  allPics === $allPics")
    }

    override fun openCamera(activity: Activity, requestCode: Int) {
        mView.hideChoosePicPopup()
        // The camera writes the full-size image into the pre-created file through EXTRA_OUTPUT.
        // The grant flags let the camera app write to the FileProvider Uri.
        newAvatarUri = createNewAvatarUri()
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, newAvatarUri)
        activity.startActivityForResult(openCameraIntent, requestCode)

    }

    /**
     * Replaces both collections with the given list, which becomes the new upload order.
     * Duplicates are not removed here.
     */
    override fun resetUploadPicTotal(list: ArrayList<String>) {
        allPics.clear()
        callBackCameraPics.clear()
        list.forEach {
            allPics.add(File(it))
            callBackCameraPics.add(it)
        }
        Logger.i("resetUploadPicTotal === ${allPics.size}")
    }

    // 创建新的头像文件Uri
    private fun createNewAvatarUri(): Uri {
        // The name is the current time in milliseconds plus .jpg. Two calls in the same
        // millisecond reuse the name, and the old file is deleted and recreated.
        newAvatarFile = File(mView.activity.externalCacheDir, Date().time.toString() + ".jpg")
        try {
            if (newAvatarFile!!.exists()) {
                newAvatarFile!!.delete()
            }
            newAvatarFile!!.createNewFile()
        } catch (e: IOException) {
            // An IOException is only printed, and a Uri is still returned for the file.
            e.printStackTrace()
        }

        val authority = Constant.PROVIDER_NAME
        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // if the file lies outside that provider's paths.
        return FileProvider.getUriForFile(mView.activity, authority, newAvatarFile!!)
    }

    // 查询Uri对应的文件路径，查询不到时返回Uri自身的路径
    private fun getRealPathFromURI(uri: Uri): String {
        // If the query gives no cursor, the Uri's own path is returned. Otherwise the _data column
        // of the first row is read.
        val cursor: Cursor? = mView.activity.contentResolver.query(uri, null, null, null, null)
        if (cursor == null) {
            return uri.path!!
        }
        cursor.moveToFirst()
        return cursor.getString(cursor.getColumnIndex("_data"))
    }

    private fun getViewModel(): SuggestionContracts.ViewModel = viewModelDelegate.value

    // 获取七牛密钥Token成功
    private fun getTokenSuccess(token: String) {
        Logger.i("qiniu token === $token")
        this.mQiniuToken = token
        // Clearing here starts each token's chain with an empty URL list. Submit asks for a token
        // only when the queue is non-empty, so poll has a file to return.
        callBackPics.clear()
        upLoadFile(allPics.poll())
    }

    //文件上传
    private fun upLoadFile(loadFile: File) {
        Logger.i("upLoadFile loadFile === $loadFile")
        //上传文件名，用用户ID和时间区分
        val authService = ServiceFactory.get().authService!!
        // The key is the user id, then the millisecond time, then .jpg. For example, id 42 at time
        // 123 gives 42123.jpg.
        val key = authService.getUserId() + Date().time + ".jpg"
        Logger.i("upLoadFile uploadManager === ${QiniuObjectService.uploadManager}")
        // put returns before the upload finishes. Its completion handler passes the key and the
        // response to onPicUploaded, which continues the chain.
        QiniuObjectService.uploadManager!!.put(loadFile, key, mQiniuToken, { s, responseInfo, jsonObject ->
            onPicUploaded(this, s, responseInfo, jsonObject)
        }, null)
    }

    @Throws(IOException::class)
    fun copyFile(src: File, dst: File): File? {
        if (src.exists()) {
            val inChannel = FileInputStream(src).channel
            val outChannel = FileOutputStream(dst).channel
            if (outChannel != null && inChannel != null) {
                outChannel.transferFrom(inChannel, 0, inChannel.size())
            }
            inChannel?.close()
            outChannel?.close()
            return dst
        } else {
            return null
        }
    }

}
