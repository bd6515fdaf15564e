/*
 * Screen for the first profile step, where the user picks a nickname and an avatar. Clicks and
 * results are forwarded to a presenter that lives as a fragment. Request codes 1 to 3 link the
 * permission results and activity results: camera and album each lead to the crop step, and the
 * crop result goes back to the presenter together with the avatar view's size. The avatar bottom
 * sheet is created once and then reused.
 */
package com.calderio.lazyfit.ui.initusername

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.bumptech.glide.Glide
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.AvatarBottomSheet

import de.hdodenhof.circleimageview.CircleImageView

class InitUserNameActivity : BaseActivity(), InitUserNameContracts.View {

    private var avatarBottomSheet: AvatarBottomSheet? = null

    private val REQUEST_TAKE_PHOTO = 1 //启动相机的请求ID
    private val REQUEST_CHOOSE_PHOTO = 2 //启动相册的请求ID
    private val REQUEST_CROP_PHOTO = 3 //启动切图的请求ID

    /**
     * The presenter is a fragment, found or added under its canonical class name through
     * checkAndAddFragment. It is committed the first time this property is read.
     */
    private val mPresenter: InitUserNameContracts.Presenter by lazy {
        val fragment_class = InitUserNamePresenter::class.java
        Log.d("TAG","fragment_class "+fragment_class.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragment_class.canonicalName, fragment_class, null)
        trans.commit()
        fragment
    }

    private val mNicknameEditText: EditText by bindView(R.id.ed_nickname)
    private val civ_avatar: CircleImageView by bindView(R.id.civ_user_avatar)
    private val bt_confirmation: Button by bindView(R.id.bt_init_name_confirmation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_user_name)

        addBackAction(findViewById(R.id.imgBt_arrow_back))  //箭头返回

        // Reading the property here creates and commits the presenter fragment before the intent
        // data, the listeners and onStart use it.
        mPresenter //初始化Presenter

        //第三方登录数据
        if(intent.getBooleanExtra("isFromThird",false)){
            // When the flag is set, both extras must be present, because they are assigned to
            // non-null Strings.
            val nickName: String = intent.getStringExtra("NICKNAME")
            val avatarUrl: String = intent.getStringExtra("HEADIMG")
            mPresenter.bindData(nickName, avatarUrl)
        }

        civ_avatar.setOnClickListener { mPresenter.onAvatarButtonClick() }

        // The nickname is trimmed before the presenter sees it, so input made only of spaces
        // arrives as an empty string.
        bt_confirmation.setOnClickListener { mPresenter.onNextButtonClick(mNicknameEditText.text.toString().trim()) }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showAvatarNickname(nickname: String?, newAvatarString: String?) {
        // Nothing changes unless both values are present.
        if(newAvatarString != null && nickname != null){ //是否为第三方登录
            Glide.with(this)
                    .load(newAvatarString)
                    .apply(App.glideOptions)
                    .into(civ_avatar)

            mNicknameEditText.setText(nickname)
            // Moves the cursor to the end of the prefilled nickname.
            mNicknameEditText.setSelection(mNicknameEditText.text.length)
        }
    }

    override fun showSelectAvatar(avatar: Bitmap) {
        civ_avatar.setImageBitmap(avatar)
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

    override fun showAvatarBottomSheet() {
        // The listeners are attached only when the sheet is first created, and later calls show
        // the same instance.
        if(avatarBottomSheet == null){
            avatarBottomSheet = AvatarBottomSheet()

            //相机Click
            avatarBottomSheet!!.setOnCameraButtonClickListener(View.OnClickListener {
                mPresenter.onCameraButtonClick(REQUEST_TAKE_PHOTO)
            })
            //相册Click
            avatarBottomSheet!!.setOnPhotoAlbumButtonClickListener(View.OnClickListener {
                mPresenter.onPhotoAlbumButtonClick(REQUEST_CHOOSE_PHOTO)
            })
        }

        avatarBottomSheet!!.show(supportFragmentManager,"avatarBottomSheet")
    }

    override fun hideAvatarBottomSheet() {
        // Assumes showAvatarBottomSheet has already created the sheet.
        avatarBottomSheet!!.dismiss()
    }

    /**
     * The photo request codes also serve as permission request codes. Only the first grant result
     * is checked. On success, the same code goes to the presenter so that the later activity
     * result arrives under that code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if(requestCode == REQUEST_TAKE_PHOTO){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.openCamera(requestCode)
            }else{
                showError("很遗憾你把相机权限禁用了,请前往设置中心开启权限!")
            }
        }else if(requestCode == REQUEST_CHOOSE_PHOTO){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.openAlbum(requestCode)
            }else{
                showError("很遗憾你把相册权限禁用了,请前往设置中心开启权限!")
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Results that are not RESULT_OK are ignored. Camera and album results lead on to cropping
     * with REQUEST_CROP_PHOTO, and the crop result is handed over with the avatar view's current
     * width and height.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_TAKE_PHOTO){
            if(resultCode == Activity.RESULT_OK) {
                mPresenter.onCameraBackPictureUri(REQUEST_CROP_PHOTO)
            }
        }else if (requestCode == REQUEST_CHOOSE_PHOTO){
            if(resultCode == Activity.RESULT_OK) {
                // An album result must carry data, because it is asserted non-null here.
                mPresenter.onAlbumBackPictureUri(REQUEST_CROP_PHOTO, data!!.data)
            }
        }else if(requestCode == REQUEST_CROP_PHOTO){
            if(resultCode == Activity.RESULT_OK) {
                // A crop result without a Uri is still passed on, as null, so the presenter
                // decides how to handle it.
                if (data?.data == null) {
                    mPresenter.onCropPhotoBackPictureUri(null,civ_avatar.width,civ_avatar.height)
                }else{
                    mPresenter.onCropPhotoBackPictureUri(data.data,civ_avatar.width,civ_avatar.height)
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismisses the sheet only if it was ever created, before the activity is destroyed.
        if(avatarBottomSheet != null){
            avatarBottomSheet!!.dismiss()
        }
        super.onDestroy()
    }
}
