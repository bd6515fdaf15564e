/*
 * Declares the contracts between the suggestion screen's view, presenter and view model. The view
 * shows the picked pictures and closes the picker popup. The presenter receives click events,
 * permission outcomes and picture results from the activity. The view model fetches a QiniuResult
 * and submits the suggestion, and it exposes both outcomes as LiveData of HttpResult.
 */
package com.calderio.lazyfit.ui.suggestion

import android.app.Activity

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.data.dto.QiniuResult

class SuggestionContracts {
    interface View: BaseView{
        fun hideChoosePicPopup()

        fun showCallBackCameraPic(pictures: ArrayList<String>)

        /**
         * SuggestionActivity returns itself.
         */
        val activity: Activity
    }
    interface Presenter{
        fun onCameraButtonClick(activity: Activity, requestCode: Int)

        /**
         * 调用系统照片
         * @param requestCode 事务码
         */
        fun onPhotoAlbumButtonClick(activity: Activity, requestCode: Int, count: Int)

        /**
         * 相机图片回调
         */
        fun onCameraBackPictureUri(requestCode: Int)

        /**
         * 多图选择回调
         */
        fun onAlbumBackPictureUri(requestCode: Int, pictures: ArrayList<String>)

        fun resetUploadPicTotal(pic: ArrayList<String>)

        fun openCamera(activity: Activity, requestCode: Int)

        fun onSubmitClick(questionType: String, contactWay: String, questionDescription: String)

    }

    interface ViewModel{
        fun requestQiniuResult()

        val qiniuResult : LiveData<HttpResult<QiniuResult>>

        /**
         * A suggestion carries at most three picture URLs, passed as separate string parameters.
         */
        fun requestUploadSuggestion(questionType: String, contactWay: String, questionDescription: String,
                                    picUrl1: String, picUrl2: String, picUrl3: String)

        fun uploadSuggestion(): LiveData<HttpResult<Any>>

    }
}
