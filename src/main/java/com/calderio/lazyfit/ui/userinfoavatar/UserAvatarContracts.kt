/*
 * Declares the contracts for the avatar screen, one interface per role. The Presenter reacts to
 * taps, permission results and data coming back from the camera, album and crop screens. The
 * Interactor starts remote calls. Each call reports back through InteractorOutput, mostly as a
 * success and error pair. The Router opens the camera, album, crop and user-info screens. The View
 * shows the chosen bitmap, a loading state and error messages.
 */
package com.calderio.lazyfit.ui.userinfoavatar

import android.graphics.Bitmap
import android.net.Uri
import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.Cookie
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl
import java.io.File

interface UserAvatarContracts {
    /*协调*/
    interface Presenter : BasePresenterImpl {
        /**
         * 相机响应
         */
        fun onCameraButtonClick(requestCode: Int)

        /**
         * 相册响应
         */
        fun onPhotoAlbumButtonClick(requestCode: Int)

        /**
         * 保存按钮
         */
        fun onSavePhotoButtonClick()

        /**
         * 权限确定响应
         */
        fun onSDCardPermissionConfirmation(requestCode: Int)

        /**
         * 从相机回传数据处理
         */
        fun onCameraBackPictureUri(requestCode: Int)

        /**
         * 相册回传数据处理
         */
        fun onAlbumBackPictureUri(requestCode: Int, uri: Uri)

        /**
         * 剪切回传数据处理
         */
        fun onCropPhotoBackPictureUri(uri: Uri?, zoomW: Int, zoomH: Int)

        /**
         * 相册跳转
         */
        fun openAlbum(requestCode: Int)

        /**
         * 相机跳转
         */
        fun openCamera(requestCode: Int)
    }

    /*业务*/
    interface Interactor : BaseInteractorImpl {
        /**
         * Fetches an upload token. Its result arrives through getUpTokenSuccess or
         * getUpTokenError.
         */
        fun getUpToken()
        /**
         * Uploads the file under the given key, authorised by a token from getUpToken.
         */
        fun uploadFile(data: File, key: String, token: String)
        /**
         * Saves avatarStr as the user's avatar. UserAvatarInteractor sends the stored value under
         * the field "definedPhoto".
         */
        fun updateUserAvatar(uid: Long, avatarStr: String)

        fun queryFaceServiceCookieStore()
        fun createFaceUserInfo(uid: Long, name: String)
        /**
         * The image travels as raw bytes plus a file name, tied to the user by uid and subjectId.
         */
        fun uploadFaceUserAvatar(uid: Long, subjectId: Long, file: ByteArray, fileName: String)
    }

    /*输出*/
    interface InteractorOutput : RxLifecycle.Impl {
        /**
         * Receives the token string, which UserAvatarInteractor reads from the response's
         * result.key.
         */
        fun getUpTokenSuccess(token: String)
        fun getUpTokenError(msg: String)
        fun uploadFileSuccess(url: String)
        fun uploadFileError(msg: String)
        /**
         * This callback has no error counterpart. UserAvatarInteractor reports failures of
         * updateUserAvatar through uploadFileError.
         */
        fun updateUserAvatarSuccess()

        fun queryFaceServiceCookieStoreSuccess(cookie : Cookie)
        fun queryFaceServiceCookieStoreError(msg: String)
        /**
         * subjectId is the Long that the face service returns when the user is created.
         */
        fun createFaceUserInfoSuccess(subjectId: Long)
        fun createFaceUserInfoError(msg: String)

        fun uploadFaceUserAvatarSuccess()
        fun uploadFaceUserAvatarError(msg: String)
    }

    /*界面跳转*/
    interface Router : BaseRouterImpl {
        fun routingCamera(requestCode: Int, imageUri: Uri)
        fun routingPhotoAlbum(requestCode: Int, imageUri: Uri)
        /**
         * Takes both the source image URI and the URI the cropped result is written to.
         */
        fun routingCropPhoto(requestCode: Int, imageUri: Uri, outPutUri: Uri)
        fun routingUserInfo()
    }

    /*交互*/
    interface View {
        fun showSelectAvatar(avatar: Bitmap)
        fun showLoading()
        fun hideLoading()
        fun showError(msg:String)
    }
}
