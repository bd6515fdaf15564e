/*
 * Runs the coupon-code exchange screen. The code field enables the exchange button whenever it
 * holds text, and a throttled click hands the space-stripped code to the presenter. The presenter
 * answers through the contract's View methods. It first calls showChooseExchangeTypePopup, which
 * either lets the user pick an exchange type in a popup or confirms at once with -1, and then
 * calls a success dialog. That dialog's confirm button routes by the returned type in
 * jumpNextPage, where the canFinish intent extra changes what type 3 does.
 */
package com.calderio.user.usercenter.usercouponexchange

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityCouponExchangeBinding
import com.calderio.user.models.CdKey
import com.calderio.user.models.ExchangeResultBean
import com.calderio.user.userwidget.ChooseExchangeTypePopup

import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding2.view.RxView
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import io.reactivex.Observer

@Route(path="/user/userCouponExchange")
class UserCouponExchangeActivity : BaseActivity<UserActivityCouponExchangeBinding>() ,UserCouponExchangeContract.View{

    /**
     * Created once in initView and reused for every exchange; dismissed in onDestroy so the popup
     * is not left showing once the activity goes away.
     */
    private var chooseExchangeTypePopup : ChooseExchangeTypePopup? = null
    /**
     * Read from the intent extra and only consulted in jumpNextPage, where true makes type 3 just
     * close this screen instead of also opening the coupon list.
     */
    private var canFinish = false
    /**
     * Built during construction, before onCreate runs, through bindPresenter with this activity as
     * the view.
     */
    private var mPresenter: UserCouponExchangeContract.Presenter =
            bindPresenter(UserCouponExchangePresenter(this)) as UserCouponExchangeContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        canFinish = getBooleanExtra("canFinish",false)

    }

    override fun onDestroy() {
        super.onDestroy()
        chooseExchangeTypePopup?.dismiss()
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override val trackPageName: String get() {
        return TrackerService.TrackPName.COUPON
    }

    private fun initView(){
        // The light status bar flag makes the status bar icons dark so they stay visible on the
        // white bar colour set next.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        binding.ibNavBackCouponExchange.setOnClickListener {
            finish()
        }

        // The hint is cleared while the field has focus and restored when focus leaves, and the
        // cursor is shown only while focused.
        binding.etHappyMobile.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.etHappyMobile.isCursorVisible = hasFocus
            binding.etHappyMobile.hint = if (hasFocus) "" else "请输入券码"
        }

        binding.etHappyMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled for any non-empty text, spaces included; for example "  " enables the
                // button, but it is cleaned to "" below and the presenter then rejects it with a
                // toast.
                binding.exchangeNow.isEnabled = !(s == null || s.isEmpty())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // clicks are throttled to one per two seconds
        binding.exchangeNow.run { RxView.clicks(this).throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(object :Observer<Any>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        // Trims and removes every space, so " AB 12 " becomes "AB12" before it
                        // reaches the presenter.
                        mPresenter.onExchangeClick(
                                binding.etHappyMobile.text.toString().trim().replace(" ", ""))
                    }

                    override fun onError(e: Throwable) {

                    }

                }) }

        // The null check keeps a single popup instance for the life of the activity.
        if (chooseExchangeTypePopup == null) {
            chooseExchangeTypePopup = ChooseExchangeTypePopup(this)
        }

    }

    /**
     * Slide-to-confirm bar: reaching the end with a non-empty code locks the thumb and disables
     * the bar, while letting go short of the end snaps progress back to 0.
     */
    private fun initSeek() {
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Checks seekBar.progress rather than the progress argument, and only locks when
                // the trimmed code is non-empty.
                if (seekBar.progress >= seekBar.max
                        && !TextUtils.isEmpty(binding.etHappyMobile.text.toString().trim())) {
                    seekBar.thumb = resources.getDrawable(R.mipmap.ic_arrow_close)
                    seekBar.thumbOffset = seekBar.max
                    seekBar.progress = seekBar.max
                    seekBar.isEnabled = false
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // At the end with an empty trimmed code, the thumb and progress are reset and a
                // toast is shown; with a code, only a toast is shown and the bar stays at the end.
                if (seekBar.progress >= seekBar.max) {
                    if (TextUtils.isEmpty(binding.etHappyMobile.text.toString().trim())) {
                        seekBar.thumb = resources.getDrawable(R.mipmap.ic_arrow_gray_bold)
                        seekBar.thumbOffset = 0
                        seekBar.progress = 0
                        Toast.makeText(this@UserCouponExchangeActivity, "数字不能为空", Toast.LENGTH_SHORT).show()
                        return
                    }
                    Toast.makeText(this@UserCouponExchangeActivity, "跳转到输入验证码页", Toast.LENGTH_SHORT).show()
                    return
                }
                seekBar.progress = 0
            }
        })
    }


    override fun showExchangeCdSuccessDialog(message: String?,type: Int?) {
        // Clearing the field also disables the exchange button through the text watcher.
        binding.etHappyMobile.setText("")
        // Falls back to default content when message is null; the confirm button navigates only
        // when type is non-null, while the cancel button just dismisses.
        AlertDialog.Builder(this)
                .setContent(
                    if (message == null) "兑换成功"
                    else message
                )
                .setConfirmButton("查看权益") {
                    it.dismiss()
                    if (type != null) jumpNextPage(type)
                }
                .setCancelButton("下次再说"
                ) { it.dismiss() }
                .show()
    }

    override fun showExchangeCdSuccessOfHelperDialog(key: CdKey) {
        // Shows nothing when the key text is null or empty; the confirm button calls openWxMini
        // only when appId is non-empty, passing an empty path when navigateUrl is null.
        if (!TextUtils.isEmpty(key.key)) {
            AlertDialog.Builder(this)
                    .setContent(key.key)
                    .setCancelButton("暂不") {
                        it.dismiss()
                    }
                    .setConfirmButton("前往") {
                        it.dismiss()
                        if (!TextUtils.isEmpty(key.appId)) {
                            ServiceFactory.get().thirdPartyService!!
                                    .openWxMini(key.appId!!, key.navigateUrl ?: "")
                        }
                    }
                    .show()
        }
    }

    override fun showChooseExchangeTypePopup(body: ExchangeResultBean?) {
        // A null body shows nothing; the presenter has already hidden the loading indicator before
        // calling here.
        if (body != null) {
            // With a non-empty activity list the user picks a type in the popup; otherwise the
            // exchange is confirmed right away with -1 as the type.
            if (!body.activityList.isNullOrEmpty()) {
                chooseExchangeTypePopup?.setExchangeTypeData(body.activityList!!)
                // The listener is replaced on each call, so only the latest response's popup
                // reaches the presenter; -1 from the popup means nothing was chosen, which shows a
                // toast and sends no request.
                chooseExchangeTypePopup?.setOnChooseExchangeTypeListener(object : ChooseExchangeTypePopup.OnChooseExchangeTypeListener{
                    override fun onChooseExchangeTypeConfirm(type: Int) {
                        if (type != -1) mPresenter.onConfirmExchangeClick(type)
                        else showToast("请选择一项兑换内容")
                    }
                })
                chooseExchangeTypePopup?.showAtLocation(binding.llUserCouponExchange, Gravity.CENTER, 0, 0)
            }else{
                mPresenter.onConfirmExchangeClick(-1)
            }
        }
    }

    /**
     * Maps the exchange type returned with the success dialog to a destination. Types 1, 2, 5 and
     * 6 open pages through activitiesService. Type 3 opens the coupon list unless canFinish is
     * set, then closes this screen. Type 4 finishes activities through ActivityManager and calls
     * navigationTabSwitch(4). Any other value just closes this screen.
     */
    private fun jumpNextPage(type: Int){
        when(type){
            1 -> ServiceFactory.get().activitiesService!!.toCommonActivity("", BaseUrl.USRMY + "/index.html#/courseBoughtPage")
            2 -> ServiceFactory.get().activitiesService!!.toCommonActivity("我的健身卡", BaseUrl.MODPATH + "/fitnessCard")
            3 -> {
                if (!canFinish){
                    ServiceFactory.get().activitiesService!!.toCommonActivity("", BaseUrl.USRMY + "/index.html#/couponListPage")
                }
                // Runs for type 3 whether or not the coupon list was opened.
                finish()
            }
            4 -> {
                ActivityManager.getInstance().finishAllEndActivity()
                ServiceFactory.get().appService!!.navigationTabSwitch(4)
            }
            5 -> ServiceFactory.get().activitiesService!!.toCommonActivity("饮食服务权益", BaseUrl.MODPATH + "/cateringServices")
            6 -> ServiceFactory.get().activitiesService!!.toCommonActivity("", BaseUrl.LYGAME + "EnergyStoneDetails?showTop=1")
            else -> finish()

        }
    }
}
