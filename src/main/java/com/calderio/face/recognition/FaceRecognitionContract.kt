/*
 * Defines the three roles of the face-recognition screen. Presenter takes lifecycle and click
 * events from the activity, View takes display commands back from it, and ViewModel offers network
 * request methods alongside LiveData holders for their results. Control runs from the activity to
 * the Presenter and returns to the View; requests go through the ViewModel, whose results arrive
 * as LiveData rather than as return values.
 */
package com.calderio.face.recognition

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.facetrack.camera.MVCameraPreview
import com.calderio.basicres.http.HttpResultV2
import com.calderio.face.models.Cookie
import com.calderio.face.models.FaceUserInfo

class FaceRecognitionContract {
    interface Presenter {
        fun bindData(isFromPayResult: Boolean)
        /**
         * The activity calls resume once in onCreate, and calls startTrack after a camera
         * permission grant and on onRestart.
         */
        fun resume(cameraPreview: MVCameraPreview)
        fun pause()
        fun onConfirmDialogClick()
        fun onRoutingFaceRules()
        fun onTakePhotoButtonClick()
        fun onChangeFaceButtonClick()
        fun onSavePhotoButtonClick()
        fun onFaceDetailButtonClick()
        fun onCancelPhotoButtonClick()
        fun startTrack(cameraPreview: MVCameraPreview)
        fun doWithBackAction()
        fun refreshUser()
    }

    interface View : BaseView {
        fun showTakePhoto()
        fun hideTakePhoto()
        fun showPictureReminds(message: String?)
        fun hidePictureReminds()
        /**
         * serviceNum may be null; the popup then dials its built-in number.
         */
        fun showFaceErrorDialog(faceErrorHint: String, serviceNum: String?)
        fun showNetworkErrorDialog()
        /**
         * The confirmation's save button leads to onConfirmDialogClick and its cancel button to
         * onCancelPhotoButtonClick.
         */
        fun saveFace()
    }

    interface ViewModel {
        /**
         * User info arrives in HttpResult, while every other holder uses HttpResultV2 with a
         * nullable payload.
         */
        val userInfoResult: LiveData<HttpResult<UserBean>>
        val faceServiceCookieData: LiveData<HttpResultV2<Cookie?>>
        /**
         * Like the cookie holder, each holder carries one result per request.
         */
        val createFaceUserResult: LiveData<HttpResultV2<FaceUserInfo?>>
        val createFaceUserResultNew: LiveData<HttpResultV2<Int?>>
        val upLoadFaceUserPhotoResult: LiveData<HttpResultV2<Int?>>
        val uploadFaceUserAvatarResult: LiveData<HttpResultV2<Int?>>
        /**
         * Carries the avatar image as raw bytes, which may be null inside the result.
         */
        val userAvatarFile: LiveData<HttpResultV2<ByteArray?>>

        fun refreshUserInfo(picUrl: String)
        fun downloadAvatar(imageUrl: String)
        fun queryFaceServiceCookieStore()

        fun createFaceUserInfo(name: String, mobile: String?, idno: String?)
        fun uploadFaceUserPhoto(uid: String, subjectId: Long, id: String?, serviceId: String?, bytes: ByteArray, type: String)

        fun uploadFaceUserAvatar(uid: String, subjectId: Long, name: String?, mobile: String?, photo: ByteArray, fileName: String)

        /**
         * One call carries both the avatar bytes and the card photo bytes, together with their
         * names and ids.
         */
        fun uploadUserFace(uid: String, userSubjectId: Long, userAvatar: ByteArray, cardName: String, cardPhoto: ByteArray, cardId: String)

        /**
         * Unlike createFaceUserInfo, this variant also sends the face image bytes and a faceKey
         * string.
         */
        fun createFaceUserInfoNew(name: String, mobile: String?, idCard: String?, faceFile: ByteArray, faceKey: String)
    }
}
