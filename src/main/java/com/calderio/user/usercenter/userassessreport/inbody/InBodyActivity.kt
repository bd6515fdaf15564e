/*
 * Shows the InBody body-test guide: four step labels, a sync-to-coach hint, and one action button
 * that either starts a QR scan or syncs the test result. The InBodyPresenter bound at construction
 * decides which mode applies and calls back showSteps, showBindMobileAlert or showInitDataFail.
 * The button's text doubles as its mode, because onSyncButtonClick compares it with the "扫一扫"
 * (Scan) label set by showSteps. Scanning first goes through PermissionsUtils with request code
 * RC_CAMERA_PERM, and only a grant for that code reaches the presenter's onScanQRCode.
 */
package com.calderio.user.usercenter.userassessreport.inbody

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.PermissionsUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.user.databinding.UserActivityInbodyBinding
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class InBodyActivity: BaseActivity<UserActivityInbodyBinding>(), InBodyContract.View, PermissionsUtils.PermissionCallbacks {
    private val mPresnter: InBodyContract.Presenter = bindPresenter(InBodyPresenter(this)) as InBodyContract.Presenter
    /**
     * Countdown subscription for the sync button. It is replaced on each sync and disposed when
     * the count reaches 0 or the activity is destroyed.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Request code that ties the camera and storage request to the rationale text, the settings
     * text and the grant and deny callbacks below.
     */
    private val RC_CAMERA_PERM = 257

    override val trackPageName: String get() {
        return "in_body"
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownDisposable?.dispose()
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        addBackAction(binding.ibNavBack)
        val clickableSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                requestCameraPerms()
            }
        }
        val ssb = SpannableStringBuilder()
        ssb.append("* 如果想同步报告给教练  扫他的二维码")
        // Offsets index the literal above. Characters 14 to 19 are "扫他的二维码" (scan his QR code),
        // the last six of twenty, and they become the clickable, coloured, bold, underlined link.
        // Range 0 to 1 colours only the leading asterisk. Changing the text means moving these
        // offsets.
        ssb.setSpan(clickableSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFF6262")), 0, 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF00C3AA")), 14, 20,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(StyleSpan(Typeface.BOLD), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(UnderlineSpan(), 14, 20,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the press background.
        binding.tvSyncToCoach.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSyncToCoach.highlightColor = Color.TRANSPARENT
        binding.tvSyncToCoach.text = ssb
        binding.tvScanQRCodeOrSyncInbody.setOnClickListener { onSyncButtonClick() }
        binding.rootView.setRefreshClickListener { refreshData() }
    }

    private fun onSyncButtonClick() {
        // Mode is read from the label: "扫一扫" is set only when showSteps gets showSyncResult false,
        // and every other label means sync mode.
        if (binding.tvScanQRCodeOrSyncInbody.text == "扫一扫") {
            requestCameraPerms()
        } else {
            // Disabling the button until showCountDown reaches 0 stops a second tap from starting
            // a parallel countdown and sync.
            binding.tvScanQRCodeOrSyncInbody.isEnabled = false
            syncCountdown()
            mPresnter.onSyncInBodyData()
        }
    }

    private fun requestCameraPerms() {
        PermissionsUtils.requestPermission(
                this,
                listOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                RC_CAMERA_PERM)
    }

    private fun showCountDown(l: Long) {
        // At 0 the label returns to its plain sync text and the button is enabled again. Disposing
        // here ends the interval, which would otherwise keep emitting negative values.
        if (l == 0L) {
            binding.tvScanQRCodeOrSyncInbody.text = "同步inbody结果"
            binding.tvScanQRCodeOrSyncInbody.isEnabled = true
            countdownDisposable?.dispose()
        } else {
            binding.tvScanQRCodeOrSyncInbody.text = "同步inbody结果（${l}S）"
        }
    }

    // Ticks every second from 10 down; the subscription is disposed when it reaches 0
    private fun syncCountdown() {
        // interval emits 0, 1, 2 … starting at once, so the map yields 10, 9 … 0, with 0 reached
        // after about ten seconds; doOnSubscribe shows 10 before the first tick.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map { it-> 10 - it }
                .doOnSubscribe { showCountDown(10) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        countdownDisposable = d
                    }

                    override fun onNext(t: Long) {
                        showCountDown(t)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    override fun showSteps(showSyncResult: Boolean, phone: String) {
        var strs: Array<CharSequence>
        // Sync mode lists on-site steps that end in syncing, while scan mode tells the user to
        // find staff and ends with a QR scan. Step 2 is the same phone prompt in both.
        if (showSyncResult) {
            // The fixed prefix "输入您已绑定的手机号码：" (enter your bound phone number) is 12 characters
            // long, so spans from 12 to the end cover only the appended phone number.
            val spannableString = SpannableString("输入您已绑定的手机号码：$phone")
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 12, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(VerticalCenterSpan(SizeUtils.sp2px(16f).toFloat()), 12, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF303030")), 12, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            strs = arrayOf(
                    "找到体测仪",
                    spannableString,
                    "完成体测",
                    "同步体测结果"
            )
        } else {
            val spannableString = SpannableString("输入您已绑定的手机号码：$phone")
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 12, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(VerticalCenterSpan(SizeUtils.sp2px(16f).toFloat()), 12, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF303030")), 12, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            strs = arrayOf(
                    "到店联系任意教练/医生",
                    spannableString,
                    "完成体测",
                    "找教练/医生扫一扫获得报告"
            )
        }

        binding.tvInBodyStep1.text = strs[0]
        binding.tvInBodyStep2.text = strs[1]
        binding.tvInBodyStep3.text = strs[2]
        binding.tvInBodyStep4.text = strs[3]
        // Also sets the button's mode label that onSyncButtonClick reads back. The coach hint is
        // shown only in sync mode.
        if (showSyncResult) {
            binding.tvSyncToCoach.visibility = View.VISIBLE
            binding.tvScanQRCodeOrSyncInbody.text = "同步inbody结果"
        } else {
            binding.tvSyncToCoach.visibility = View.GONE
            binding.tvScanQRCodeOrSyncInbody.text = "扫一扫"
        }
    }

    override fun showBindMobileAlert() {
        AlertDialog.Builder(this)
                .setContent("进行InBody体测需要先绑定手机")
                .setCancelButton("取消"){dialog -> cancelBindMobile(dialog)}
                .setConfirmButton("去绑定"){dialog -> confirmBindMobile(dialog)}
                .show("InBody")
    }

    /**
     * Cancelling the phone-binding prompt closes the whole screen instead of leaving the user on
     * it.
     */
    private fun cancelBindMobile(dialog: AlertDialog) {
        dialog.dismiss()
        finish()
    }

    private fun confirmBindMobile(dialog: AlertDialog) {
        mPresnter.onBindMobile()
        dialog.dismiss()
    }

    /**
     * The error state shows the root view's refresh action, which initView wires to run the
     * presenter's initData again.
     */
    override fun showInitDataFail() {
        binding.rootView.setRootViewState(RootView.State.Error)
    }

    private fun refreshData() {
        mPresnter.initData()
    }

    override fun getRational(requestCode: Int): String {
        return if (requestCode == RC_CAMERA_PERM) {
            "我们需要访问相机，以扫描二维码"
        } else {
            "我们需要此权限"
        }
    }

    override fun getToSetting(requestCode: Int): String {
        return if (requestCode == RC_CAMERA_PERM) {
            "您已拒绝授予相机权限，为保证应用正常使用，请到设置中打开定位权限"
        } else {
            "我们需要此权限"
        }
    }

    override fun onSettingResult(requestCode: Int) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the system result to PermissionsUtils along with this activity, which implements
        // its PermissionCallbacks.
        PermissionsUtils.onRequestPermissionsResult(this, requestCode, permissions as Array<String>, grantResults)
    }

    /**
     * Only a grant for RC_CAMERA_PERM starts the presenter's QR scan; other codes are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: Array<String>) {
        if (requestCode == RC_CAMERA_PERM) {
            mPresnter.onScanQRCode()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: Array<String>) {
        if (requestCode == RC_CAMERA_PERM) {
            showToast("清先打开相机权限")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionsUtils.onActivityResult(this, requestCode, resultCode, data)
    }
}
