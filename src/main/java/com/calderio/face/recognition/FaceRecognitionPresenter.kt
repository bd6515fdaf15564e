/*
 * Drives a face-capture screen. It runs a FaceTracker over a camera preview and keeps the captured
 * frame. It then rotates the frame, encodes it as JPEG and sends it through the view model, whose
 * LiveData results come back to the private handle methods. onCreat must run before any request,
 * because it subscribes those handlers, and resume must run before the camera buttons, because it
 * stores the preview they reuse. A successful upload posts a "recordFaceSuccess" event and calls
 * refreshUser, whose result updates the stored user and then leaves the screen through
 * doWithBackAction; mSubjectId is state written by the cookie and create-user handlers and read by
 * the avatar upload.
 */
package com.calderio.face.recognition

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.AuthService
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.R
import com.calderio.face.facetrack.FaceTrackListener
import com.calderio.face.facetrack.FaceTrackOption
import com.calderio.face.facetrack.FaceTracker
import com.calderio.face.facetrack.MVFace
import com.calderio.face.facetrack.camera.MVCameraPreview
import com.calderio.basicres.http.HttpResultV2
import com.calderio.face.models.Cookie
import com.calderio.face.models.FaceUserInfo
import com.calderio.face.rules.FaceRulesActivityTencentX5
import com.calderio.face.utils.IntentDataHelper

import java.io.ByteArrayOutputStream

import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import androidx.lifecycle.Observer
import androidx.core.app.ActivityCompat

class FaceRecognitionPresenter(val mView: FaceRecognitionContract.View) : BasePresenter(), FaceRecognitionContract.Presenter,
        FaceTrackListener {
    /**
     * Built on first access, normally inside onCreat; ViewModelProvider returns the same instance
     * for the same owner, so repeated access shares one view model.
     */
    private val viewModel: FaceRecognitionContract.ViewModel by lazy { createViewModel(this) }

    /**
     * Null until resume runs; onCancelPhotoButtonClick and onChangeFaceButtonClick dereference it
     * with !!, so calling them before resume throws.
     */
    private var mCameraPreview: MVCameraPreview? = null
    /**
     * Stays 0 until handleFaceCookieResult or handleCreateFaceUserResult assigns it;
     * handleUserAvatarFile sends whatever value it holds at that moment.
     */
    private var mSubjectId: Long = 0
    /**
     * Starts on the front camera; onChangeFaceButtonClick replaces it, and startTrack reads the
     * current value.
     */
    private var option = FaceTrackOption.Builder()
            .setFrontCamera(true)
            .setMode(1)
            .setResourceId(R.mipmap.ic_photo_bg)
            .build()

    private var faceTracker: FaceTracker = FaceTracker()

    override fun bindData(isFromPayResult: Boolean) {
        this.isFromPayResult = isFromPayResult
    }

    /**
     * When the screen was opened from a payment result, every activity is finished and tab 4 is
     * selected; otherwise only this activity closes.
     */
    override fun doWithBackAction() {
        if (isFromPayResult) {
            ActivityManager.instance.finishAllEndActivity()
            ServiceFactory.get().appService!!.navigationTabSwitch(4)
        } else {
            (mView as BaseActivity<*>).finish()
        }
    }

    override fun onCancelPhotoButtonClick() {
        startTrack(mCameraPreview!!)
        mView.showTakePhoto()
    }

    override fun onChangeFaceButtonClick() {
        // The tracker is stopped before it is started again with the rebuilt option, whose only
        // difference from the old one is the flipped front-camera flag.
        faceTracker.stop()
        option = if (option.isOpenFrontCamera) {
            FaceTrackOption.Builder()
                    .setFrontCamera(false)
                    .setMode(1)
                    .setResourceId(R.mipmap.ic_photo_bg)
                    .build()
        } else {
            FaceTrackOption.Builder()
                    .setFrontCamera(true)
                    .setMode(1)
                    .setResourceId(R.mipmap.ic_photo_bg)
                    .build()
        }
        faceTracker.start(mView as BaseActivity<*>, mCameraPreview!!, option, this)
    }

    override fun onConfirmDialogClick() {
        mView.showLoading("")
        // Requires a logged-in user, because a null auth service or user throws here.
        val user: UserBean = ServiceFactory.get().authService!!.user!!
        // Depends on onTrackCompleted having stored a frame: the first list entry is cast to
        // ByteArray, and an empty list throws.
        val photo = IntentDataHelper.getBigFaceList()[0] as ByteArray
        // For uid "123" the name becomes "123photo.jpg".
        val fileName = user.uid + "photo.jpg"
        val bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.size)
        val m = Matrix()
        // Undoes the tracker's rotation. With rotation 90 the matrix turns by -90 degrees, so a
        // 640x480 frame becomes a 480x640 bitmap.
        m.postRotate((-faceTracker.rotation).toFloat())
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,
                bitmap.height, m, true)
        val baos = ByteArrayOutputStream()
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // The reply arrives through createFaceUserResultNew and handleCreateFaceUserNewResult. The
        // loading shown above is hidden there on failure, or on success later in
        // handleUserInfoResult.
        viewModel.createFaceUserInfoNew(user.uid!!, user.petName, user.cook, baos.toByteArray(), fileName)
    }

    override fun onCreat() {
        super.onCreat()
        // Each observer is tied to the view's lifecycle, so it only receives results while that
        // owner is active and is removed when the owner is destroyed.
        viewModel.userInfoResult.observe(mView as BaseActivity<*>, Observer { result: HttpResult<UserBean> ->
            handleUserInfoResult(this, result)
        })
        viewModel.userAvatarFile.observe(mView, Observer { result: HttpResultV2<*> ->
            handleUserAvatarFile(this, result)
        })
        viewModel.faceServiceCookieData.observe(mView, Observer { result: HttpResultV2<*> ->
            handleFaceCookieResult(this, result)
        })
        viewModel.createFaceUserResultNew.observe(mView, Observer { result: HttpResultV2<*> ->
            handleCreateFaceUserNewResult(this, result)
        })
        viewModel.createFaceUserResult.observe(mView, Observer { result: HttpResultV2<*> ->
            handleCreateFaceUserResult(this, result)
        })
        viewModel.upLoadFaceUserPhotoResult.observe(mView, Observer { result: HttpResultV2<*> -> handlePhotoUploadResult(this, result) })
        viewModel.uploadFaceUserAvatarResult.observe(mView, Observer { result: HttpResultV2<*> -> handleAvatarUploadResult(this, result) })
    }

    override fun onFaceDetailButtonClick() {
        val intent = Intent(mView as BaseActivity<*>, FaceRulesActivityTencentX5::class.java)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    override fun onRoutingFaceRules() {
        val intent = Intent(mView as BaseActivity<*>, FaceRecognitionActivity::class.java)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    override fun onSavePhotoButtonClick() {
        mView.saveFace()
    }

    override fun onStart() {}

    override fun onTakePhotoButtonClick() {
        // The captured face arrives later through onTrackCompleted, which stores it for
        // onConfirmDialogClick.
        faceTracker.takePicture()
        mView.hideTakePhoto()
    }

    override fun onTrackCompleted(face: MVFace?) {
        // A null face stores null, and onConfirmDialogClick then fails when it reads the list.
        IntentDataHelper.setBigFaceList(face?.originalFace)
    }

    override fun pause() {
        faceTracker.stop()
    }

    override fun refreshUser() {
        // The reply is delivered to handleUserInfoResult through userInfoResult.
        viewModel.refreshUserInfo(ServiceFactory.get().authService!!.getUserId())
    }

    override fun resume(cameraPreview: MVCameraPreview) {
        mCameraPreview = cameraPreview
        // Without camera permission, a popup is shown and the permission is requested with request
        // code 1; tracking is not started in that branch.
        if (ContextCompat.checkSelfPermission(mView as BaseActivity<*>, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            (mView as BaseActivity<*>).showPermissionPopup(3)
            ActivityCompat.requestPermissions(mView as BaseActivity<*>, arrayOf(Manifest.permission.CAMERA), 1)
        } else {
            startTrack(mCameraPreview!!)
        }
    }

    override fun startTrack(cameraPreview: MVCameraPreview) {
        faceTracker.start(mView as Activity, cameraPreview, option, this)
    }

    /**
     * 创建viewModel对象
     */
    private fun createViewModel(presenter: FaceRecognitionPresenter): FaceRecognitionViewModel {
        val view = presenter.mView
        // The view model is scoped to the fragment when the view is one, otherwise to its
        // activity.
        return if (view is Fragment) ViewModelProvider(view as Fragment).get(FaceRecognitionViewModel::class.java)
        else ViewModelProvider(view as FragmentActivity).get(FaceRecognitionViewModel::class.java)
    }

    private fun handleAvatarUploadResult(presenter: FaceRecognitionPresenter, v: HttpResultV2<*>) {
        // Here and in the other HttpResultV2 handlers, status 1 means success; any other value
        // hides loading and reports the error.
        if (v.status == 1) {
            (presenter.mView as BaseActivity<*>).showToast("上传人脸图片成功！")
            // Loading is not hidden on success; handleUserInfoResult hides it once the refreshed
            // user returns.
            presenter.refreshUser()
            EventBus.getDefault().post(MessageWrap.getInstance("recordFaceSuccess"))
        } else {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast("上传失败，请取消后，将人脸对准轮廓，重新上传！")
        }
    }

    private fun handlePhotoUploadResult(presenter: FaceRecognitionPresenter, v: HttpResultV2<*>) {
        if (v.status == 1) {
            (presenter.mView as BaseActivity<*>).showToast("上传人脸图片成功！")
            EventBus.getDefault().post(MessageWrap.getInstance("recordFaceSuccess"))
            presenter.refreshUser()
        } else {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast(v.errorMsg!!)
        }
    }

    /**
     * On success, the downloaded avatar bytes are uploaded together with the current mSubjectId,
     * and the reply goes to handleAvatarUploadResult.
     */
    private fun handleUserAvatarFile(presenter: FaceRecognitionPresenter, v: HttpResultV2<*>) {
        if (v.status == 1) {
            val user: UserBean = ServiceFactory.get().authService!!.user!!
            val fileName = user.uid + "avatar.jpg"
            presenter.viewModel.uploadFaceUserAvatar(user.uid!!, presenter.mSubjectId, user.petName, user.cook, v.data as ByteArray, fileName)
        } else {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast(v.errorMsg!!)
        }
    }

    /**
     * Loading is hidden in both branches. On success the refreshed user replaces the stored one
     * before doWithBackAction closes the screen.
     */
    private fun handleUserInfoResult(presenter: FaceRecognitionPresenter, result: HttpResult<*>) {
        (presenter.mView as BaseActivity<*>).hideLoading()
        if (result.isOK) {
            val authService: AuthService = ServiceFactory.get().authService!!
            authService.refreshUser(result.data as UserBean)
            presenter.doWithBackAction()
        } else {
            (presenter.mView as BaseActivity<*>).showToast(result.msg)
        }
    }

    private fun handleFaceCookieResult(presenter: FaceRecognitionPresenter, v: HttpResultV2<*>) {
        if (v.status == 1) {
            val authService = ServiceFactory.get().authService!!
            val userBean = authService.user!!
            // Only the first cookie is serialized to JSON into cook, so an empty cookie list
            // throws.
            userBean.cook = Gson().toJson((v.data as Cookie).cookies[0])
            ServiceFactory.get().authService!!.refreshUser(userBean)
            // An existing faceKey becomes the subject id directly; otherwise createFaceUserInfo is
            // called, and handleCreateFaceUserResult fills mSubjectId later.
            if (userBean.faceKey != null) {
                (presenter.mView as BaseActivity<*>).hideLoading()
                presenter.mSubjectId = userBean.faceKey!!.toLong()
            } else {
                // 没有faceKey时创建人脸用户
                presenter.viewModel.createFaceUserInfo(userBean.uid!!, userBean.petName, userBean.cook)
            }
        } else {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast(v.errorMsg!!)
        }
    }

    private var isFromPayResult = false

    private var errorMsg: String? = null
    /**
     * 新人脸识别创建用户返回
     */
    private fun handleCreateFaceUserNewResult(presenter: FaceRecognitionPresenter, v: HttpResultV2<*>) {
        // Success keeps loading visible until refreshUser's result arrives in
        // handleUserInfoResult.
        if (v.status == 1) {
            (presenter.mView as BaseActivity<*>).showToast("上传人脸图片成功！")
            EventBus.getDefault().post(MessageWrap.getInstance("recordFaceSuccess"))
            presenter.refreshUser()
        } else if (v.errorCode == "9000") {
            (presenter.mView as BaseActivity<*>).hideLoading()
            val errorMsg = v.errorMsg!!
            // Error code "9000" gets a dialog carrying the service phone number instead of a
            // toast.
            presenter.mView.showFaceErrorDialog(errorMsg, v.result.serviceMobile)
        } else {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast(v.errorMsg!!)
        }
        // Runs after every branch, so each outcome is logged under the "facelog" tag.
        LogUtils.d("facelog", "result---->$v")
    }

    private fun handleCreateFaceUserResult(presenter: FaceRecognitionPresenter, v: HttpResultV2<*>) {
        if (v.status == 1) {
            (presenter.mView as BaseActivity<*>).hideLoading()
            val user = v.data
            // The payload is cast to FaceUserInfo, and its subjectId becomes the id used by later
            // avatar uploads.
            presenter.mSubjectId = (user as FaceUserInfo).subjectId
        } else {
            (presenter.mView as BaseActivity<*>).hideLoading()
            (presenter.mView as BaseActivity<*>).showToast(v.errorMsg!!)
        }
    }


}
