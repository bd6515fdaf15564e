/*
 * Lets the signed-in user give some copies of one coupon to another phone number. onCreate styles
 * the status bar, wires the buttons and calls initGroupGift, which reads the coupon from the
 * launching intent, keeps it in coupon and its total in maxCount, and draws it with
 * showCouponInfo. The count field is kept within 1..maxCount by the plus and minus buttons, a text
 * watcher and a focus listener. submitGift checks the phone and count, showConfirmDialog asks for
 * confirmation, and bindHappyShare sends the gift request and closes the screen on success.
 */
package com.calderio.user.usercenter.usercoupongift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityCouponGiftBinding
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CouponNew
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import unnamed.IntentExtras
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.JsonObject
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.reflect.TypeToken
import com.calderio.user.usercenter.usercoupon.CouponAdapter

/**
 * Reachable by this router path, which is how the JSON form of the couponData extra read in
 * initGroupGift can arrive; start() passes the parcelable form instead.
 */
@Route(path = "/user/userCouponGift")
public class UserCouponGiftActivity : BaseActivity<UserActivityCouponGiftBinding>() {

  /**
   * Set only by initGroupGift; bindHappyShare builds most of its request fields from it.
   */
  public var coupon: CouponNew? = null

  /**
   * Upper limit for the gift count, copied from the coupon's total; it stays 0 only when no coupon
   * was found, and the screen finishes in that case.
   */
  private var maxCount = 0

  public override val hasExtraTrackData: Boolean
    get() = false

  public override val trackPageName: String
    get() = "user_coupon_gift"

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    var decorView = getWindow().getDecorView()
    // A light status bar draws dark icons, so they stay visible on the white bar color set just
    // below.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    val white = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
    getWindow().setStatusBarColor(white)
    binding.ibNavBackCouponGift.setOnClickListener { v -> this@UserCouponGiftActivity.onBackClick(v) }
    // If no coupon is found this calls finish() and returns, but onCreate still goes on to wire
    // the remaining listeners.
    initGroupGift()
    binding.btnDel.setOnClickListener { v -> this@UserCouponGiftActivity.clearTelephone(v) }
    binding.tvLoginSkip.setOnClickListener { v -> this@UserCouponGiftActivity.submitGift(v) }
    binding.btnCountPlus.setOnClickListener { v -> this@UserCouponGiftActivity.increaseGiftCount(v) }
    binding.btnCountReduce.setOnClickListener { v -> this@UserCouponGiftActivity.decreaseGiftCount(v) }
    binding.etGiftCount.setOnFocusChangeListener { v, hasFocus -> this@UserCouponGiftActivity.onGiftCountFocusChanged(v,
        hasFocus) }
    // Posting waits until the view is attached. The gift-count keyboard post was queued earlier
    // inside showCouponInfo, so this one runs after it and the phone field ends up with focus.
    binding.telephone.post { this@UserCouponGiftActivity.focusTelephone() }
  }

  /**
   * Only reacts when focus is lost: an empty field is refilled with 1, so it never stays blank
   * after editing.
   */
  private fun onGiftCountFocusChanged(v: View, hasFocus: Boolean) {
    if (hasFocus) {
      return
    }
    if (binding.etGiftCount.getText().toString().length == 0) {
      binding.etGiftCount.setText(SpannableStringBuilder("1"))
    }
  }

  private fun initGroupGift() {
    // The coupon arrives either as JSON in the route extras or as a parcelable extra
    val parcelable: Parcelable? =
        if (IntentExtras.fromIntent(getIntent())?.extraMap()?.containsKey("couponData") == true) Gson().fromJson("${IntentExtras.fromIntent(getIntent())?.extraMap()?.get("couponData")}", object : TypeToken<CouponNew>() {}.getType()) else getIntent().getParcelableExtra("couponData")
    // When the extra is absent, both branches give null, which leads to the toast-and-finish path
    // below.
    val cn = parcelable as CouponNew?
    if (cn == null) {
      showToast("没有找到该券")
      Logger.i("没有接收到券")
      finish()
      return
    } else {
      this.coupon = cn
      // Later checks compare the entered count against this total.
      maxCount = cn.total
      showCouponInfo(cn)
    }
  }

  private fun onBackClick(v: View) {
    finish()
  }

  private fun routingMyCoupon() {
    showToast("赠送成功！")
    finish()
  }

  private fun decreaseGiftCount(v: View) {
    // toIntOrNull gives null for empty, non-numeric or too-large text, and that case resets the
    // field to 1 instead of decrementing.
    var number = "".plus(binding.etGiftCount.getText().toString()).toIntOrNull()
    if (number == null) {
      binding.etGiftCount.setText(SpannableStringBuilder("1"))
      binding.etGiftCount.setSelection(1)
      return
    }
    // The count never goes below 1 through this button.
    if (number <= 1) {
      return
    }
    // For example "3" becomes "2", and the cursor moves to the end of the new text.
    binding.etGiftCount.setText(SpannableStringBuilder("".plus(number - 1)))
    binding.etGiftCount.setSelection(binding.etGiftCount.text.length)
  }

  private fun increaseGiftCount(v: View) {
    var number = "".plus(binding.etGiftCount.getText().toString()).toIntOrNull()
    if (number == null) {
      binding.etGiftCount.setText(SpannableStringBuilder("1"))
      binding.etGiftCount.setSelection(1)
      return
    }
    // For example, with maxCount 5 and "5" entered, a toast is shown and the value stays 5.
    if (number >= maxCount) {
      showToast("已经没有更多优惠券可以赠送了!")
      return
    }
    binding.etGiftCount.setText(SpannableStringBuilder("".plus(number + 1)))
    binding.etGiftCount.setSelection(binding.etGiftCount.text.length)
  }

  private fun showGiftCountKeyboard() {
    KeyboardUtils.showSoftInput(binding.etGiftCount)
  }

  /**
   * The value label uses 16sp two-line text when the coupon kind has hasMoney 0, otherwise 22sp
   * with a currency sign and the amount.
   */
  private fun showCouponInfo(couponNew: CouponNew?) {
    var container: TextView = binding.couponValue
    if (couponNew?.couponKind != null && couponNew.couponKind?.hasMoney == 0) {
      container.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
      container.setText("不限\n金额")
    } else {
      container.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F)
      // removeTrailingZero turns 20.0 into "¥20" and 20.5 into "¥20.5".
      container.setText("¥" + removeTrailingZero(couponNew?.money))
    }
    // couponType is matched against the companion's type strings. Each branch uses a colored
    // background and count color only when status is 0, and gray otherwise. Any unknown or null
    // type falls to the last branch.
    when (couponNew?.couponType) {
      COURSE_PRIVATE -> {
        binding.upper.setBackgroundResource(if (couponNew?.status ==
            0) R.drawable.user_coupon_green else R.drawable.user_coupon_gray)
        binding.couponCount.setTextColor(ContextCompat.getColor(this, if (couponNew?.status ==
            0) R.color.greenCoupon else R.color.user_grey_C1C1C1))
        binding.couponTag.setText("私教券")
      }
      MONEY -> {
        binding.upper.setBackgroundResource(if (couponNew?.status ==
            0) R.drawable.user_coupon_gold else R.drawable.user_coupon_gray)
        binding.couponCount.setTextColor(ContextCompat.getColor(this, if (couponNew?.status ==
            0) R.color.yellowCoupon else R.color.user_grey_C1C1C1))
        binding.couponTag.setText("代金券")
      }
      COURSE_GROUP -> {
        binding.upper.setBackgroundResource(if (couponNew?.status ==
            0) R.drawable.user_coupon_orange else R.drawable.user_coupon_gray)
        binding.couponCount.setTextColor(ContextCompat.getColor(this, if (couponNew?.status ==
            0) R.color.orangeCoupon else R.color.user_grey_C1C1C1))
        binding.couponTag.setText("团操券")
      }
      DISCOUNT -> {
        binding.upper.setBackgroundResource(if (couponNew?.status ==
            0) R.drawable.user_coupon_green else R.drawable.user_coupon_gray)
        binding.couponCount.setTextColor(ContextCompat.getColor(this, if (couponNew?.status ==
            0) R.color.greenCoupon else R.color.user_grey_C1C1C1))
        // The rate is shown as CouponAdapter shows it.
        container.setText(couponNew?.let { CouponAdapter.discountText(it.discount) } ?: "")
        binding.couponTag.setText("折扣券")
      }
      MEDICAL -> {
        binding.upper.setBackgroundResource(if (couponNew?.status ==
            0) R.drawable.user_coupon_green else R.drawable.user_coupon_gray)
        binding.couponCount.setTextColor(ContextCompat.getColor(this, if (couponNew?.status ==
            0) R.color.greenCoupon else R.color.user_grey_C1C1C1))
        binding.couponTag.setText("医健券")
      }
      else -> {
        binding.upper.setBackgroundResource(if (couponNew?.status ==
            0) R.drawable.user_coupon_green else R.drawable.user_coupon_gray)
        binding.couponCount.setTextColor(ContextCompat.getColor(this, if (couponNew?.status ==
            0) R.color.greenCoupon else R.color.user_grey_C1C1C1))
        binding.couponTag.setText("优惠券")
      }
    }
    binding.couponContent.setText(couponNew?.title)
    // isValid 0 wins over everything else, then expireTime "-1". Otherwise only strings longer
    // than 10 characters are shown, cut by substring(0..10), which keeps indexes 0 through 10.
    // Shorter strings give null, which leaves the view empty.
    val expireText =
        if (couponNew?.isValid == 0) "未激活" else if (couponNew?.expireTime ==
            "-1") "永久有效" else if ((couponNew?.expireTime?.length ?: 0) > 10) "有效期至: " +
            couponNew?.expireTime?.substring(0..10) else null
    // container is reused for each view in turn.
    container = binding.couponExpireDate
    container.setText(expireText)
    container = binding.couponSource
    container.setText(couponNew?.getFromChannelTitle)
    container = binding.couponCount
    container.setText("共" + couponNew?.total + "张")
    container = binding.etGiftCount
    // Set before the watcher is attached, so this first value is not passed through the clamp
    // below.
    container.setText(SpannableStringBuilder("1"))
    container.addTextChangedListener(object : TextWatcher {
              public override fun afterTextChanged(s: Editable?) {
              }

              public override fun beforeTextChanged(
                  s: CharSequence,
                  start: Int,
                  count: Int,
                  after: Int,
              ) {
              }

              public override fun onTextChanged(
                  s: CharSequence,
                  start: Int,
                  before: Int,
                  count: Int,
              ) {
                // Clamps typed values: with maxCount 5, typing 12 rewrites the field to "5". That
                // setText fires this callback again, but 5 is not above the limit, so it stops.
                // Empty or non-numeric text counts as 0 and is left alone.
                if ((s.toString().toIntOrNull() ?: 0) >
                    maxCount) {
                  binding.etGiftCount.setText(SpannableStringBuilder("".plus(maxCount)))
                  binding.etGiftCount.setSelection(binding.etGiftCount.text.length)
                }
              }
            })
    binding.etGiftCount.post { this@UserCouponGiftActivity.showGiftCountKeyboard() }
  }

  /**
   * Checks run in order: phone not empty, phone exactly 11 characters, phone not the user's own
   * number, count at least 1. Only then is the confirmation dialog shown.
   */
  private fun submitGift(v: View) {
    val phone = binding.telephone.getText().toString().trim()
    if (phone == "") {
      showToast("手机号码不能为空！")
      return
    }
    if (phone.length != 11) {
      showToast("手机号码格式错误！")
      return
    }
    // Both !! throw when no auth service or no signed-in user is present.
    val userService = ServiceFactory.get().authService!!
    val user = userService.user!!
    var mobile = user.mobile
    if (phone == mobile) {
      showToast("不能转赠给自己哦！")
      return
    }
    var giftCount = 0
    // Unparseable text becomes 0 and is rejected below.
    giftCount = binding.etGiftCount.getText().toString().toIntOrNull() ?: 0
    if (giftCount < 1) {
      showToast("请输入要赠送的优惠券数量,至少一张哦！")
      return
    }
    // The text is parsed again here; the check above has already shown it parses to at least 1.
    showConfirmDialog(phone, binding.etGiftCount.getText().toString().toInt())
  }

  private fun clearTelephone(v: View) {
    binding.telephone.setText("")
  }

  private fun focusTelephone() {
    binding.telephone.requestFocus()
    KeyboardUtils.showSoftInput(binding.telephone)
  }

  /**
   * Builds the gift request from the stored coupon's fields plus the recipient number and count.
   */
  private fun bindHappyShare(mobile: String, total: Int) {
    var userService = ServiceFactory.get().authService!!
    var user = userService.user!!
    val params = JsonObject()
    params.addProperty("uid", user.uid)
    params.addProperty("activityId", coupon?.getFromChannelId)
    params.addProperty("kindNum", coupon?.kindNum)
    params.addProperty("coachId", coupon?.coachId)
    params.addProperty("useScope", coupon?.useScope)
    params.addProperty("money", coupon?.money)
    params.addProperty("limitCoursePrice", coupon?.limitCoursePrice)
    params.addProperty("status", coupon?.status)
    params.addProperty("receiveMobile", mobile)
    params.addProperty("total", total)
    // bagId is only sent when it differs from 0.
    if (coupon?.bagId != 0L) {
      params.addProperty("bagId", coupon?.bagId)
    }
    Logger.i("优惠券批量赠送 param ：${params}")
    // Runs the request on an IO thread and handles the result on the main thread. An OK result
    // shows the success toast and finishes the screen, a non-OK result shows the server message,
    // and a transport error shows the exception message.
    UserCenterWebService.getInstance().batchGiftCoupon(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<Any>> {
              public override fun onComplete() {
              }

              public override fun onError(e: Throwable) {
                showToast("${e.message}")
              }

              public override fun onNext(t: HttpResult<Any>) {
                if (t.isOK) {
                  this@UserCouponGiftActivity.routingMyCoupon()
                } else {
                  showToast("${t.msg}")
                }
              }

              public override fun onSubscribe(d: Disposable) {
              }

            })
  }

  /**
   * Shows the recipient number. Confirm sends the gift, and cancel only closes the dialog.
   */
  public fun showConfirmDialog(mobile: String, total: Int) {
    AlertDialog.Builder(this).setContent("确认转赠的用户手机号为\n ".plus(mobile)).setConfirmButton("确定", AlertDialog.OnClickListener { dialog -> this@UserCouponGiftActivity.confirmGiftDialog(mobile,
        total, dialog) }).setCancelButton("取消", AlertDialog.OnClickListener { dialog -> this@UserCouponGiftActivity.dismissDialog(dialog) }).show()
  }

  private fun confirmGiftDialog(mobile: String, total: Int, dialog: AlertDialog) {
    // The dialog is closed before the request starts, so it is not open while the request runs.
    dialog.dismiss()
    this@UserCouponGiftActivity.bindHappyShare(mobile, total)
  }

  private fun dismissDialog(dialog: AlertDialog) {
    dialog.dismiss()
  }

  public companion object {
    /**
     * Same key as the couponData extra used by start() and initGroupGift.
     */
    public const val COUPON: String = "couponData"

    public const val COURSE_PRIVATE: String = "COURSE_PRIVATE"

    public const val MONEY: String = "MONEY"

    public const val COURSE_GROUP: String = "COURSE_GROUP"

    public const val DISCOUNT: String = "DISCOUNT"

    public const val MEDICAL: String = "MEDICAL"

    public const val NORMAL: Int = 0

    public const val USED: Int = 1

    public const val OUT_DATED: Int = 2

    public const val ALL: Int = 3

    /**
     * Passes the coupon as a parcelable extra, which is the second branch in initGroupGift.
     */
    public fun start(activity: Activity, cn: CouponNew) {
      var intent = Intent(activity, UserCouponGiftActivity::class.java)
      intent.putExtra("couponData", cn)
      activity.startActivity(intent)
    }

    /**
     * Null gives "0". A value with a positive fractional part keeps Double's own text, so 12.5
     * gives "12.5"; otherwise 12.0 gives "12".
     */
    public fun removeTrailingZero(d: Double?): String {
      if (d == null) {
        return "0"
      }
      if (d - d.toInt() > 0) {
        return "".plus(d)
      }
      // Whole numbers: printed without the trailing ".0"
      return d.toInt().toString()
    }
  }
}
