/*
 * Hosts the face-capture screen as the View side of an MVP setup. The presenter is a fragment
 * created lazily and added to this activity. All six button listeners, the back key and the
 * lifecycle callbacks forward to the presenter. The presenter drives the screen through the View
 * methods: it swaps the two bottom bars, shows messages on the camera preview, and opens dialogs,
 * toasts and the loading view. bindData runs in onCreate before start in onStart, and resume
 * receives the preview on every onResume. Within this class, startTrack is called only after the
 * camera permission is granted for request code 1.
 */
package com.calderio.lazyfit.ui.facerecognition

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.StatusBarUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.face.facetrack.camera.MVCameraPreview

/**
 * Description : 人脸识别页
 */
class FaceRecognitionActivity : BaseActivity(), FaceRecognitionContracts.View {

    /**
     * Must equal the code used when camera permission is requested. Any other code falls through
     * to super, and tracking is never started from here.
     */
    private val REQUEST_TAKE_PHOTO = 1

    /**
     * Built on the first showNetworkErrorDialog call and reused for every later call.
     */
    var dialog_network_error: CommonDialogFragment? = null

    // 以fragment形式添加presenter
    val mPresenter: FaceRecognitionContracts.Presenter by lazy {
        val fragmentClass = FaceRecognitionPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // The transaction is passed in and committed on the next line. The result is cast to
        // BasePresenter and then to FaceRecognitionPresenter, so either cast throws if the
        // fragment is of another type.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        // commit() only schedules the transaction, so the fragment's own lifecycle callbacks may
        // run after this property has returned.
        trans.commit()
        fragment as FaceRecognitionPresenter
    }

    /*UI*/
    val imgBt_arrow_back: ImageButton by bindView(R.id.imgBt_arrow_back)
    val imgBt_face_detail: ImageButton by bindView(R.id.imgBt_face_detail)
    /**
     * Passed to the presenter in resume and startTrack, and used directly to show error text or
     * hide the preview.
     */
    val cameraPreview: MVCameraPreview by bindView(R.id.camera_preview)
    /**
     * ll_bottom1 and ll_bottom are always toggled as a pair by showTakePhoto and hideTakePhoto, so
     * after either call exactly one of them is visible.
     */
    val ll_bottom1: ConstraintLayout by bindView(R.id.ll_bottom1)
    val btn_take_photo: Button by bindView(R.id.btn_take_photo)
    val btn_photo_change: Button by bindView(R.id.btn_photo_change)
    val ll_bottom: LinearLayout by bindView(R.id.ll_bottom)
    val btn_face_confirm: Button by bindView(R.id.btn_face_confirm)
    val btn_face_cancel: Button by bindView(R.id.btn_face_cancel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bound view properties refer to ids in this layout, so it must be set before any of
        // them is read below.
        setContentView(R.layout.activity_face_recognition)
        //状态栏
        StatusBarUtil.setColor(this, Color.WHITE)
        // This is the first access to mPresenter, which creates the fragment and commits it. A
        // missing extra gives false for fromPayResult and null for orderNum.
        mPresenter.apply {
            this.bindData(this@FaceRecognitionActivity.intent.getBooleanExtra("fromPayResult", false),
                    this@FaceRecognitionActivity.intent.getStringExtra("orderNum"))
        }

        // The back arrow refreshes the user, as the hardware back key does in onKeyDown, instead
        // of closing the activity here.
        imgBt_arrow_back.setOnClickListener { mPresenter.refreshUser() }
        imgBt_face_detail.setOnClickListener { mPresenter.onFaceDetailButtonClick() }
        btn_take_photo.setOnClickListener { mPresenter.onTakePhotoButtonClick() }
        btn_photo_change.setOnClickListener { mPresenter.onChangeFaceButtonClick() }
        btn_face_confirm.setOnClickListener { mPresenter.onSavePhotoButtonClick() }
        btn_face_cancel.setOnClickListener { mPresenter.onCancelPhotoButtonClick() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including returns from the background, while bindData ran only
        // once in onCreate.
        mPresenter.start()
    }

    override fun showTakePhoto() {
        ll_bottom1.visibility = View.VISIBLE
        ll_bottom.visibility = View.GONE
    }

    override fun hideTakePhoto() {
        ll_bottom1.visibility = View.GONE
        ll_bottom.visibility = View.VISIBLE
    }

    override fun showPictureReminds(msg: String?) {
        // The message appears on the preview itself rather than as a toast.
        cameraPreview.setErrorMessage(msg)
    }

    override fun hidePictureReminds() {
        // Sets the whole preview to GONE rather than clearing only the text set by
        // showPictureReminds.
        cameraPreview.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The presenter receives the same preview instance on every resume.
        mPresenter.resume(cameraPreview)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.stop()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Only the first result is checked, and an empty array, such as from a cancelled
            // request, is treated as a denial.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.startTrack(cameraPreview)
            } else {
                // Denial is shown through showError, which makes it a toast.
                showError("很遗憾你把相机权限禁用了,请前往设置中心开启权限!")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * 提示用户保存人脸
     */
    override fun saveFace() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_save_face, null, false)
        val cacheDialog = AlertDialog.Builder(this).setView(view).create()
        // The dialog can only be closed through one of its two buttons, so every path reaches a
        // presenter callback.
        cacheDialog.setCancelable(false)
        val bt_cache_clear = view.findViewById<Button>(R.id.bt_cache_clear)
        val bt_cache_cancel = view.findViewById<Button>(R.id.bt_cache_cancel)
        bt_cache_clear.setOnClickListener {
            cacheDialog.dismiss()
            // This is the same presenter callback as the retry button in the network-error dialog.
            mPresenter.onConfirmDialogClick()
        }
        bt_cache_cancel.setOnClickListener {
            cacheDialog.dismiss()
            // This behaves exactly like the cancel button on the screen.
            mPresenter.onCancelPhotoButtonClick()
        }
        cacheDialog.show()
    }

    override fun showNetworkErrorDialog() {
        if (dialog_network_error == null) {
            dialog_network_error = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_refresh_common)
                    .setDialogStyle(R.style.progress_dialog)
                    .setChildViewAction { view, layoutResId ->
                        val bt_refresh = view.findViewById<Button>(R.id.bt_refresh)
                        // Relabels the shared refresh layout's button for retrying an upload.
                        bt_refresh.text = "重新上传"
                        bt_refresh.setOnClickListener {
                            dialog_network_error?.dismiss()
                            mPresenter.onConfirmDialogClick()
                        }
                    }
                    .create()
        }
        // The !! cannot fail here, because the field was assigned just above if it was null.
        dialog_network_error!!.show(supportFragmentManager, "dialog_network_error")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity is not finished by default, and
        // refreshUser handles the navigation instead.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.refreshUser()
            true
        } else
            super.onKeyDown(keyCode, event)
    }
}
