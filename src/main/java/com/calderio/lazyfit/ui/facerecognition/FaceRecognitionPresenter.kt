/*
 * Runs the face-enrollment screen. On start it gets a face-service cookie through the interactor,
 * saves it on the user stored in Hawk under "user", and gets a subject id from that user's faceKey
 * or by creating a face user. FaceTracker reads the camera preview, and each finished track
 * updates errorMsg; a clean result also stores the face crops in IntentDataHelper, where the save
 * and upload steps read them. Uploading is a chain of callbacks: an optional avatar download and
 * upload, then the photo upload, then a user refresh and navigation back.
 */
package com.calderio.lazyfit.ui.facerecognition

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.text.TextUtils
import com.google.gson.Gson
import com.calderio.data.dto.Cookie
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.face.utils.IntentDataHelper
import com.calderio.lazyfit.util.LogUtils
import com.calderio.face.facetrack.FaceTrackListener
import com.calderio.face.facetrack.FaceTrackOption
import com.calderio.face.facetrack.FaceTracker
import com.calderio.face.facetrack.MVFace
import com.calderio.face.facetrack.camera.MVCameraPreview
import com.orhanobut.hawk.Hawk

/**
 *
 * 人脸
 */
class FaceRecognitionPresenter : BasePresenter(), FaceRecognitionContracts.Presenter,
    FaceRecognitionContracts.InteractorOutput,FaceTrackListener {
    /**
     * Set in bindData together with mOrderNum, and read only by doWithBackAction to choose where
     * back leads.
     */
    var mIsFromPayResult: Boolean = false
    var mOrderNum: String? = null
    var mStatus: Int = 0


    /**
     * 子账号id
     */
    var mSubjectId: Long = 0
    /**
     * Assigned in onAttach by casting parent, and used with !! by every callback that updates the
     * screen.
     */
    var mView: FaceRecognitionContracts.View? = null
    /**
     * Built with this as its output, so each result comes back through one of the InteractorOutput
     * overrides below.
     */
    val mInteractor: FaceRecognitionContracts.Interactor by lazy {
        FaceRecognitionInteractor(this)
    }
    /**
     * A single tracker instance is stopped and restarted with the current option; it is never
     * replaced.
     */
    var faceTracker: FaceTracker = FaceTracker()
    /**
     * Message from the latest onTrackCompleted; null or empty means the last tracked face passed
     * its checks, and onSavePhotoButtonClick depends on that.
     */
    var errorMsg:String?=null
    var mCameraPreview:MVCameraPreview?=null
    /**
     * Starts on the front camera; onChangeFaceButtonClick swaps it to the other camera with the
     * same mode and resource.
     */
    var option: FaceTrackOption = FaceTrackOption.Builder()
        .setFrontCamera(true)
        .setMode(1)
        .setResourceId(R.mipmap.ic_photo_bg)
        .build()
    /**
     * Lazy, so activity is needed only when routing first happens.
     */
    val mRouter: FaceRecognitionContracts.Router by lazy {
        FaceRecognitionRouter(activity!!)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as FaceRecognitionContracts.View
    }

    override fun bindData(isFromPayResult: Boolean, orderNum: String?) {
        mIsFromPayResult = isFromPayResult
        mOrderNum = orderNum
    }

    override fun start() {
        // Does nothing unless BasePresenter's isInit is true, so no cookie request and no loading
        // indicator appear before then.
        if (isInit) {
            mView!!.showLoading()
            mInteractor.queryFaceServiceCookieStore()
        }

    }



    override fun resume(cameraPreview: MVCameraPreview) {
        mCameraPreview=cameraPreview
        // Runtime permission only exists from API 23; if it is missing, a request is sent with
        // code 1 and tracking is not started in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请CAMERA权限
            if (ContextCompat.checkSelfPermission(activity!!,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity as Activity,
                    arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                startTrack(mCameraPreview!!)
            }
        } else {
            startTrack(mCameraPreview!!)
        }

    }

    override fun stop() {
        faceTracker.stop()
    }

    override fun onFaceDetailButtonClick() {
        mRouter.routingFaceRules()
    }

    override fun onCancelPhotoButtonClick() {
        startTrack(mCameraPreview!!)
        mView!!.showTakePhoto()
    }

    override fun onChangeFaceButtonClick() {
        // Stops tracking before option is replaced, then restarts it, so the preview switches
        // cameras.
        faceTracker.stop()

        // A front option becomes a back option and a back option becomes front; only the camera
        // flag changes.
        if (option.isOpenFrontCamera) {
            option = FaceTrackOption.Builder()
                .setFrontCamera(false)
                .setMode(1)
                .setResourceId(R.mipmap.ic_photo_bg)
                .build()
        } else {
            option = FaceTrackOption.Builder()
                .setFrontCamera(true)
                .setMode(1)
                .setResourceId(R.mipmap.ic_photo_bg)
                .build()
        }
        faceTracker.start(activity as Activity, mCameraPreview!!, option, this)
    }

    override fun startTrack(cameraPreview: MVCameraPreview) {
        faceTracker.start(activity as Activity, cameraPreview, option, this)
    }

    override fun onTakePhotoButtonClick() {
        faceTracker.takePicture()
        mView!!.hideTakePhoto()
    }

    override fun onSavePhotoButtonClick() {
        // Saves only when the last track had no error and at least one big face is stored;
        // otherwise it shows an error that asks the user to cancel and retake.
        if (errorMsg.isNullOrEmpty()){
            if (IntentDataHelper.getBigFaceList().size == 0) {
                mView!!.showError("未检测到人脸\n请点击取消重新拍照")
            }else{
                mView!!.saveFace()
            }
        }else{
            mView!!.showError("拍照角度不对：$errorMsg\n 请点击取消重新拍照")
        }

    }

    override fun onConfirmDialogClick() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")

        // With no faceAvatar, the chain is: download definedPhoto, downloadAvatarSuccess uploads
        // it, then uploadFaceUserAvatarSuccess uploads the photo. With an avatar, the photo is
        // uploaded directly.
        if (user.faceAvatar == null) {
            //如果头像为空，先上传头像
            mInteractor.downloadAvatar(user.definedPhoto!!)

        } else {
            // Uses the first big face; onSavePhotoButtonClick only calls saveFace when this list
            // is non-empty.
            val photoFile = IntentDataHelper.getBigFaceList()[0]
            //如果头像有，直接上传图片
            val photoName = "${user.uid}photo.jpg"
            mInteractor.uploadFaceUserPhoto(user.uid, mSubjectId, photoFile, photoName)

        }
    }

    override fun onRoutingFaceRules() {
        mRouter.routingFaceRules()
    }

    override fun doWithBackAction() {
        // If the screen was opened from the pay result, back leads to main with mOrderNum;
        // otherwise it is a plain back.
        if (mIsFromPayResult) {
            //从支付完成页调用的人脸识别页，返回要返回到首页并带有支付结果的参数
            mRouter.routingMain(mOrderNum)
        } else {
            //正常按钮回退
            mRouter.back()
        }
    }

    override fun queryFaceServiceCookieStoreSuccess(cookie: Cookie) {
        val user = Hawk.get<UserBean>("user")
        val gson = Gson()
        // Only the first cookie is serialized to JSON and saved on the stored user.
        user.cook = gson.toJson(cookie.cookies[0])
        Hawk.put("user", user)
        // A stored faceKey such as "1024" becomes subject id 1024 at once. Otherwise loading stays
        // visible until createFaceUserInfo reports back.
        if (user.faceKey != null) {
            mView!!.hideLoading()
            mSubjectId = user.faceKey!!.toLong()
        } else {
            mInteractor.createFaceUserInfo(user.uid, user.petName!!)
        }
    }

    override fun queryFaceServiceCookieStoreError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun createFaceUserInfoSuccess(subjectId: Long) {
        mView!!.hideLoading()
        mSubjectId = subjectId
    }

    override fun createFaceUserInfoError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun downloadAvatarSuccess(avatarFile: ByteArray) {
        LogUtils.e("下载头像 success：")
        //下载成功后上传头像
        val user = Hawk.get<UserBean>("user")
        // For example, uid 42 gives "42avatar.jpg".
        val avatarName = "${user.uid}avatar.jpg"
        mInteractor.uploadFaceUserAvatar(user.uid, mSubjectId, avatarFile, avatarName)

    }

    override fun downloadAvatarError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
        mView!!.showError(msg)
    }

    override fun uploadFaceUserAvatarSuccess() {
        val user = Hawk.get<UserBean>("user")
        val photoFile = IntentDataHelper.getBigFaceList()[0]
        val photoName = "${user.uid}photo.jpg"
        mInteractor.uploadFaceUserPhoto(user.uid, mSubjectId, photoFile, photoName)

    }

    override fun uploadFaceUserAvatarError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
        mView!!.showError(msg)
    }

    override fun uploadFaceUserPhotoSuccess() {
        // The success text is shown through showError, and loading stays visible until the refresh
        // result arrives.
        mView!!.showError("上传人脸图片成功！")
        refreshUser()
    }

    override fun refreshUser() {
        val user = Hawk.get<UserBean>("user")
        mInteractor.refreshUserInfo(user.uid)
    }

    override fun onRefreshUserInfoSuccess(user: UserBean) {
        // Replaces the stored user with the fresh one before leaving through the same back logic.
        Hawk.put("user",user)
        mView!!.hideLoading()
        doWithBackAction()
    }

    override fun onRefreshUserInfoFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun uploadFaceUserPhotoError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
        mView!!.showError(msg)
    }

    override fun uploadUserFaceSuccess() {
        TODO("not implemented")
    }

    override fun uploadUserFaceError(msg: String) {
        TODO("not implemented")
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        // After the error message, the user is sent to login.
        mRouter.routingLogin()
    }

    override fun onTrackCompleted(face: MVFace?) {
        // errorMsg is overwritten on every track. The face lists change only when there is no
        // error and cropFace is non-empty, so otherwise they keep the earlier faces.
        errorMsg=face!!.errorMessage
        mView!!.showPictureReminds(errorMsg)

        if (TextUtils.isEmpty(errorMsg)) {
            if (null != face.cropFace && face.cropFace.isNotEmpty()) {
                IntentDataHelper.setFaceList(face.cropFace)
                IntentDataHelper.setBigFaceList(face.originalFace)
            }
        }
    }


}
