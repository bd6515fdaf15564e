/*
 * Declares the contracts for the screen that sets a nickname and avatar. The Router moves on to
 * the sex screen or opens the album, camera and crop screens. The View shows the avatar, errors, a
 * bottom sheet and the loading state. The Presenter takes clicks and the picture results that come
 * back. The Interactor fetches an upload token and uploads a file. uploadFile needs a token, which
 * getUpToken reports through InteractorOutput.getUpTokenSuccess. All Interactor results come back
 * only through the InteractorOutput callbacks.
 */
package com.calderio.lazyfit.ui.initusername

import android.graphics.Bitmap
import android.net.Uri

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.io.File

interface InitUserNameContracts {

    interface Router : BaseRouterImpl {
        fun routingInitUserSex()

        fun routingPhotoAlbum(requestCode: Int, imageUri: Uri)

        fun routingCamera(requestCode: Int, imageUri: Uri)

        /**
         * Takes the picture to crop as imageUri and the location for the cropped result as
         * outPutUri.
         */
        fun routingCropPhoto(requestCode: Int, imageUri: Uri, outPutUri: Uri)
    }

    interface View {
        fun showSelectAvatar(avatar: Bitmap)

        fun showError(msg: String)

        fun showAvatarBottomSheet()

        fun hideAvatarBottomSheet()

        fun showLoading()

        fun hideLoading()

        fun showAvatarNickname(nickname: String?, newAvatarString: String?)
    }

    interface Presenter : BasePresenterImpl {
        fun onCameraButtonClick(requestCode: Int)

        fun onPhotoAlbumButtonClick(requestCode: Int)

        fun onSDCardPermissionConfirmation(requestCode: Int)

        fun onAlbumBackPictureUri(requestCode: Int, uri: Uri)

        fun onCameraBackPictureUri(requestCode: Int)

        /**
         * The uri may be null; zoomW and zoomH give the size the cropped picture is scaled to.
         */
        fun onCropPhotoBackPictureUri(uri: Uri?, zoomW: Int, zoomH: Int)

        fun openAlbum(requestCode: Int)

        fun openCamera(requestCode: Int)

        fun onNextButtonClick(nickname: String)

        fun onAvatarButtonClick()

        fun bindData(nickname: String, newAvatarString: String)
    }

    interface Interactor : BaseInteractorImpl {
        fun uploadFile(data: File, key: String, token: String)

        fun getUpToken(authorization: String)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor bind its Rx subscriptions to this output's
     * lifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        fun uploadFileSuccess(url: String)

        fun uploadFileError(msg: String)

        fun getUpTokenSuccess(token: String)

        fun getUpTokenError(msg: String)
    }
}
