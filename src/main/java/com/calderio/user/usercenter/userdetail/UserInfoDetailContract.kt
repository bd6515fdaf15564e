/*
 * Defines the three roles of the user detail screen as nested interfaces: the View shows user,
 * health and avatar state, the Presenter turns clicks and image-picker results into actions, and
 * the ViewModel sends network requests and publishes each reply as LiveData of HttpResult. The
 * request methods return nothing. Their answers arrive only through the matching getter's
 * LiveData, so a caller must observe those getters before the replies are of any use.
 */
package com.calderio.user.usercenter.userdetail

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.models.LazyBeansChange
import com.calderio.data.dto.QiniuResult

class UserInfoDetailContract {

  interface Presenter {
    /**
     * 拍照返回图片uri
     */
    fun onCameraBackPictureUri(requestCode: Int)

    /**
     * 从相册返回图片uri
     */
    fun onAlbumBackPictureUri(requestCode: Int, uri: Uri)


    /**
     * 裁剪图片返回的uri
     */
    fun onCropPhotoBackPictureUri(newAvatarUri: Uri?, requestCode: Int, resultCode: Int)

    /**
     * @method openCamera 打开相机
     */
    fun openCamera(activity: Activity, requestCode: Int)

    /**
     * @method onCameraButtonClick 相机建按钮点击
     */
    fun onCameraButtonClick(activity: Activity, requestCode: Int)

    /**
     * @method onPhotoAlbumButtonClick 相册建按钮点击
     */
    fun onPhotoAlbumButtonClick(activity: Activity, requestCode: Int)


    /**
     * @method refreshData 刷新数据
     */
    fun refreshData()

    /**
     * @method onModifyHealthLevel 更新健康等级
     */
    fun onModifyHealthLevel(activity: Activity, levelCode: String,typeCode:Int)

    //昵称
    fun onModifyNicknameClick(activity: Activity,nickname:String)

    /**
     * @method updateData 更新 data
     */
    fun updateData(key: String, value: String)

    /**
     * 返回
     */
    fun onBackClick(activity: Activity)

  }

  interface ViewModel {
    fun requestUserData()

    fun requestHealthGradesList()

    fun requestLazyBeansChange(changeType:Int)

    /**
     * In UserInfoDetailPresenter, the key field of this reply is used as the upload token for the
     * avatar file.
     */
    fun requestQiniuResult()

    //请求修改用户信息
    fun requestUpdateUserInfo(userId:String,key:String,value:String)

    fun getUserData(): LiveData<HttpResult<UserBean>>

    fun getHealthGradesList(): LiveData<HttpResult<UserBean.DictMapBean>>

    fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>>

    fun getQiniuResult(): LiveData<HttpResult<QiniuResult>>

    /**
     * UserInfoDetailPresenter observes this stream with onUpdateUserInfoResult and treats each
     * value as the reply to requestUpdateUserInfo.
     */
    fun getLatestUserInfo(): LiveData<HttpResult<UserBean>>
  }

  interface View : BaseView {
    fun showUserDataSuccess(userBean: UserBean?)
    fun showUserDataError(msg:String?)
    fun showHealthLevelsView(levelName: String?,levelCode:String?)
    fun showHealthGradesListError(msg:String?)
    fun showHealthGoalsView(goalName: String?,goalCode:String?)
    fun showHealthGradesListSuccess(dictMapBean:UserBean.DictMapBean?)

    fun updateUserInfoSuccess()

    fun hideChoosePicPopup()

    /**
     * The presenter needs a live activity here for permission checks, the content resolver, cache
     * directories and FileProvider URIs.
     */
    fun getActivity(): Activity
  }
}
