/*
 * Screen for changing the avatar. It loads the current photo from the Hawk "user" record and
 * forwards album, camera and save taps to a presenter that is added to this activity as a
 * fragment. The request codes link the steps. A granted camera or album permission calls
 * openCamera or openAlbum. A camera or album RESULT_OK asks the presenter to crop, using code 3. A
 * crop result passes the uri and the ImageView's size to the presenter.
 */
package com.calderio.lazyfit.ui.userinfoavatar

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toolbar
import com.bumptech.glide.Glide
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk

class UserAvatarActivity : BaseActivity(), UserAvatarContracts.View {


    /**
     * Gets or adds the presenter through checkAndAddFragment, keyed by the class's canonical name,
     * in a transaction committed here. commit() schedules the attach and does not run it at once.
     */
    val mPresenter: UserAvatarContracts.Presenter by lazy {
        val fragmentClass = UserAvatarPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        framgnet as UserAvatarPresenter
    }

    val img_user_avatar by bindView<ImageView>(R.id.img_user_avatar)
    val tx_avatar_byalbum by bindView<Button>(R.id.bt_avatar_byalbum)
    val tx_avatar_bypicture by bindView<Button>(R.id.bt_avatar_bypicture)
    val tx_avatar_save by bindView<Button>(R.id.bt_avatar_save)


    /**
     * These codes serve as both permission and activity request codes, so the three values must
     * stay distinct.
     */
    private val REQUEST_TAKE_PHOTO = 1//打开相机的请求码
    private val REQUEST_CHOOSE_PHOTO = 2//打开相册的请求码
    private val REQUEST_CROP_PHOTO = 3//打开图片编辑框

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_avatar)

        setStatusBarGradiant()
        val mImgBtBack: View = findViewById(R.id.imgBt_arrow_back)
        addBackAction(mImgBtBack)
        val mToolbar = findViewById<View>(R.id.tb_user_avatar) as Toolbar
        addToolbarShadows(mToolbar)

        //提前创建presenter
        mPresenter

        val user = Hawk.get<UserBean>("user")
        // Shows the stored definedPhoto through Glide, using the shared App.glideOptions.
        Glide.with(this).load(user.definedPhoto).apply(App.glideOptions).into(img_user_avatar)

        tx_avatar_byalbum.setOnClickListener {
            mPresenter.onPhotoAlbumButtonClick(REQUEST_CHOOSE_PHOTO)
        }

        tx_avatar_bypicture.setOnClickListener {
            mPresenter.onCameraButtonClick(REQUEST_TAKE_PHOTO)
        }
        tx_avatar_save.setOnClickListener {
            mPresenter.onSavePhotoButtonClick()
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including each return from the camera, the album or the crop
        // screen.
        mPresenter.start()
    }

    override fun showSelectAvatar(avatar: Bitmap) {
        img_user_avatar.setImageBitmap(avatar)
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    /**
     * Only the first grant result is checked; an empty array counts as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_TAKE_PHOTO) {//拍照请求返回
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.openCamera(requestCode)
            } else {
                showError("很遗憾你把相机权限禁用了,请前往设置中心开启权限!")
            }
        } else if (requestCode == REQUEST_CHOOSE_PHOTO) {//相册请求返回
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.openAlbum(requestCode)
            } else {
                showError("很遗憾你把相册权限禁用了,请前往设置中心开启权限!")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so cancelling leaves the shown avatar
        // unchanged.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {//调用相机
                // No Intent data is passed for the camera, only the crop request code.
                mPresenter.onCameraBackPictureUri(REQUEST_CROP_PHOTO)
            }
        } else if (requestCode == REQUEST_CHOOSE_PHOTO) {//跳转相册
            if (resultCode == RESULT_OK) {
                // The album returns the picked image uri in data.data, which is forwarded together
                // with the crop code.
                mPresenter.onAlbumBackPictureUri(REQUEST_CROP_PHOTO, data!!.data)
            }
        } else if (requestCode == REQUEST_CROP_PHOTO) {//获取编辑后的图片

            if (resultCode == RESULT_OK) {
                // A missing uri is still forwarded, as null. The ImageView's current width and
                // height go with it in both branches.
                if (data?.data == null) {
                    mPresenter.onCropPhotoBackPictureUri(null, img_user_avatar.width, img_user_avatar.height)
                } else {
                    mPresenter.onCropPhotoBackPictureUri(data.data, img_user_avatar.width, img_user_avatar.height)
                }
            }
        }
    }
}
