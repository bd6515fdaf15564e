/*
 * Screen at route /face/recognition that shows a camera preview and hands each button tap, the
 * back key and each dialog choice to a presenter. The presenter drives the screen back through the
 * View callbacks. onCreate binds the pay-result flag and calls resume once, onPause calls pause,
 * and both onRestart and a granted camera permission start tracking again. A single error popup is
 * created on first use and reused for every later error.
 */
package com.calderio.face.recognition

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.face.R
import com.calderio.face.databinding.FaceActivityFaceRecognitionBinding
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/face/recognition")
class FaceRecognitionActivity :
    BaseActivity<FaceActivityFaceRecognitionBinding>(), FaceRecognitionContract.View {
    /**
     * The presenter is built while the activity is constructed, before onCreate, with this
     * activity as its View.
     */
    private val mPresenter: FaceRecognitionContract.Presenter = bindPresenter(FaceRecognitionPresenter(this))
    /**
     * Only permission results that carry this request code start tracking.
     */
    private val REQUEST_TAKE_PHOTO = 1
    private var mFaceErrorPopup: FaceErrorPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // isFromPayResult is false when the intent has no such extra.
        mPresenter.bindData(isFromPayResult)
        val imgBtArrowBack = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgBtArrowBack)
        // A View keeps only one OnClickListener, so this listener replaces any click listener that
        // addBackAction set on the same arrow.
        binding.imgBtArrowBack.setOnClickListener { v: View ->
            mPresenter.refreshUser()
        }
        binding.imgBtFaceDetail.setOnClickListener { v: View ->
            mPresenter.onFaceDetailButtonClick()
        }
        binding.btnTakePhoto.setOnClickListener { v: View ->
            mPresenter.onTakePhotoButtonClick()
        }
        binding.btnPhotoChange.setOnClickListener { v: View ->
            mPresenter.onChangeFaceButtonClick()
        }
        binding.btnFaceConfirm.setOnClickListener { v: View ->
            mPresenter.onSavePhotoButtonClick()
        }
        binding.btnFaceCancel.setOnClickListener { v: View ->
            mPresenter.onCancelPhotoButtonClick()
        }
        // The camera permission is asked for here once per creation, and the preview starts here
        // if it is granted already. onPause stops the preview and onRestart starts it again.
        mPresenter.resume(binding.cameraPreview)
    }

    private val isFromPayResult: Boolean
        get() = getBooleanExtra("isFromPayResult", false)

    override fun fitsSystemBarsByDefault(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.refreshUser()
            //拦截了返回键事件
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        mPresenter.pause()
    }

    override val hasExtraTrackData: Boolean
        get() = false
    override val trackPageName: String
        get() = "faceRecognition_activity"

    override fun showPictureReminds(message: String?) {
        binding.cameraPreview.setErrorMessage(message)
    }

    override fun hidePictureReminds() {
        // This hides the whole preview, not only the message.
        binding.cameraPreview.visibility = View.GONE
    }

    override fun showFaceErrorDialog(faceErrorHint: String, serviceNum: String?) {
        // The popup is created once. Each later call updates its hint and its dial listener before
        // showing it centred on rlFaceRecord.
        if (null == mFaceErrorPopup) {
            mFaceErrorPopup = FaceErrorPopup(this)
        }
        mFaceErrorPopup!!.setFaceErrorHint(faceErrorHint)
        mFaceErrorPopup!!.setServiceNum(serviceNum)
        mFaceErrorPopup!!.showAtLocation(binding.rlFaceRecord, Gravity.CENTER, 0, 0)
    }

    override fun showNetworkErrorDialog() {
        val networkErrorDialog = AlertDialog.Builder(this)
            .setContent("网络加载失败")
            .setConfirmButton("重新加载") { alertDialog ->
                alertDialog.dismiss()
                // Retry reuses the same presenter callback as the save confirmation, so the
                // presenter must tell the two apart by its own state.
                mPresenter.onConfirmDialogClick()
            }
        networkErrorDialog.show()
    }

    override fun saveFace() {
        val saveDialog = AlertDialog.Builder(this)
            .setContent(getString(R.string.save_face))
            .setConfirmButton(getString(R.string.save)) { alertDialog ->
                alertDialog.dismiss()
                mPresenter.onConfirmDialogClick()
            }
            .setCancelButton(getString(R.string.cancel)) { alertDialog ->
                alertDialog.dismiss()
                // Cancelling the save dialog does the same as the cancel button.
                mPresenter.onCancelPhotoButtonClick()
            }
        saveDialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                mPresenter.startTrack(binding.cameraPreview)
            } else {
                // On denial the preview does not start; onRestart tries again when the user comes
                // back with the permission granted.
                showToast("很遗憾你把相机权限禁用了,请前往设置中心开启权限!")
            }
        }
    }

    override fun showTakePhoto() {
        // The two bottom bars are shown one at a time: this method shows llBottom1, and
        // hideTakePhoto swaps them back.
        binding.llBottom1.visibility = View.VISIBLE
        binding.llBottom.visibility = View.GONE
    }

    override fun hideTakePhoto() {
        binding.llBottom1.visibility = View.GONE
        binding.llBottom.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the take-photo bar, so a save or cancel choice that was on screen is
        // dropped after the user leaves and returns.
        showTakePhoto()
        ServiceFactory.get().authService.initUserMsg()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to the page restarts the preview that onPause stopped, once the camera
        // permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mPresenter.startTrack(binding.cameraPreview)
        }
    }
}
