/*
 * Declares the face-recognition MVP contract as nested interfaces. FaceRecognitionActivity
 * implements View and calls Presenter, and Router covers navigation. Interactor methods return
 * nothing, so their outcomes come back through InteractorOutput, which declares a success and an
 * error callback for each request. Several ids are Long, and a subjectId of that type is delivered
 * by createFaceUserInfoSuccess and taken by the upload calls.
 */
package com.calderio.lazyfit.ui.facerecognition

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.Cookie
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl
import com.calderio.face.facetrack.camera.MVCameraPreview

/**
 * Only groups the interfaces and has no members of its own.
 */
class FaceRecognitionContracts {
    interface View {
        //显示摄像头
        fun showTakePhoto()

        //关闭摄像头
        fun hideTakePhoto()

        //保存人脸
        fun saveFace()

        //显示图片错误提示
        fun showPictureReminds(msg: String?)

        //关闭图片上传错误提示
        fun hidePictureReminds()

        /**
         * FaceRecognitionActivity shows this message as a toast.
         */
        fun showError(msg: String)

        fun showLoading()

        fun hideLoading()

        /**
         * 显示网络异常dialog
         */
        fun showNetworkErrorDialog()

    }

    /**
     * In FaceRecognitionActivity, FaceRecognitionPresenter, a fragment, provides this interface.
     */
    interface Presenter : BasePresenterImpl {
        //开启检测
        fun startTrack(cameraPreview: MVCameraPreview)

        //resume
        fun resume(cameraPreview: MVCameraPreview)

        //执行stop
        fun stop()

        //点击added 开始录入人脸
        fun onTakePhotoButtonClick()

        //点击重新捕捉 重新捕捉人脸
        fun onChangeFaceButtonClick()

        //确认捕捉
        fun onSavePhotoButtonClick()

        //点击取消按钮
        fun onCancelPhotoButtonClick()

        //绑定页面参数
        fun bindData(isFromPayResult: Boolean, orderNum: String?)

        //确认对话框
        fun onConfirmDialogClick()

        /**
         * 返回按钮事件监听处理
         */
        fun doWithBackAction()
        /**
         * 刷新用户信息
         */
        fun refreshUser()
        /**
         * 进入人脸说明页
         */
        fun onFaceDetailButtonClick()
        /**
         * 跳转至人脸识别规范说明
         */
        fun onRoutingFaceRules()
    }

    /**
     * Every method returns Unit, so results must arrive through callbacks such as the
     * InteractorOutput methods.
     */
    interface Interactor : BaseInteractorImpl {
        //查询人脸服务cookie
        fun queryFaceServiceCookieStore()

        //创建人脸识别账户
        fun createFaceUserInfo(uid: Long, name: String)

        //上传用户保存人脸
        fun uploadFaceUserPhoto(uid: Long, subjectId: Long, file: ByteArray, fileName: String)

        //上传用户头像
        fun uploadFaceUserAvatar(uid: Long, subjectId: Long, file: ByteArray, fileName: String)

        //上传人脸，人像更换
        fun uploadUserFace(uid: Long, subjectId: Long, photoFile: ByteArray, photoName: String, avatarFile: ByteArray, avatarName: String)

        //下载头像
        fun downloadAvatar(url: String)
        /**
         * 刷新用户信息
         */
        fun refreshUserInfo(uid: Long)

    }

    /**
     * The request for refreshing user info has a third possible outcome,
     * onUserAuthorizationFailure, in addition to its success and fail pair.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        //查询服务cookie
        fun queryFaceServiceCookieStoreSuccess(cookie: Cookie)

        /**
         * Error callbacks here carry only a message string, not an exception or a code.
         */
        fun queryFaceServiceCookieStoreError(msg: String)

        //创建人脸识别账户
        fun createFaceUserInfoSuccess(subjectId: Long)

        //创建人脸识别账户
        fun createFaceUserInfoError(msg: String)

        //上传用户上传头像
        fun uploadFaceUserAvatarSuccess()

        //上传用户上传头像
        fun uploadFaceUserAvatarError(msg: String)

        //上传用户保存人脸
        fun uploadFaceUserPhotoSuccess()

        //上传用户保存人脸
        fun uploadFaceUserPhotoError(msg: String)

        //下载头像
        fun downloadAvatarSuccess(avatarFile: ByteArray)

        //下载头像
        fun downloadAvatarError(msg: String)

        /**
         * This is the outcome of the combined photo and avatar upload, separate from the
         * single-file upload callbacks.
         */
        fun uploadUserFaceSuccess()
        fun uploadUserFaceError(msg: String)
        /**
         * 刷新用户信息成功
         */
        fun onRefreshUserInfoSuccess(user: UserBean)

        fun onRefreshUserInfoFail(msg: String)
        /**
         * 用户授权失效
         */
        fun onUserAuthorizationFailure()
    }

    /**
     * routingMain takes a nullable orderNum, which matches the nullable value that
     * Presenter.bindData receives.
     */
    interface Router : BaseRouterImpl {
        //跳转主页
        fun routingMain(orderNum: String?)

        //login
        fun routingLogin()

        //返回
        fun back()

        /**
         * 跳转至人脸识别规范说明
         */
        fun routingFaceRules()

    }


}
