/*
 * Binds each CouponNew to one coupon card through BaseQuickAdapter's convert. The card shows
 * validity text, the value, type-specific colours and tag, and optional detail lines. Status 0 is
 * the usable state: it shows the use and give buttons, enables giving, and picks a coloured rather
 * than gray background. Views are recycled, so nearly every view is set in both branches of each
 * condition. Child ids are registered so that taps reach the adapter's item-child click listener.
 */
package com.calderio.user.usercenter.usercoupon

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import java.math.BigDecimal

import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.user.R
import com.calderio.user.models.CouponKindBean
import com.calderio.user.models.CouponNew

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CouponAdapter(layoutResId: Int, data: List<CouponNew>) :
  BaseQuickAdapter<CouponNew, BaseViewHolder>(layoutResId, data) {

  override fun convert(helper: BaseViewHolder, item: CouponNew) {
    helper.setText(R.id.tv_coupon_content, item.title)
    // isValid 0 overrides any expiry text. expireTime is read only for valid coupons, and the !!
    // below requires it to be non-null then.
    if (item.isValid == 0) {
      helper.setText(R.id.tv_coupon_expire_date, "未激活")
    } else {
      // The string "-1" selects the permanent label.
      if (item.expireTime == "-1")
        helper.setText(R.id.tv_coupon_expire_date, "永久有效")
      else if (item.expireTime!!.length > 10) {
        helper.setText(
          R.id.tv_coupon_expire_date,
          "有效期至：" + item.expireTime!!.slice(0 .. 10)
        )
      } else {
        helper.setText(R.id.tv_coupon_expire_date, "有效期至：" + item.expireTime)
      }
    }
    val view: TextView = helper.getView(R.id.tv_coupon_value)
    var couponKind: CouponKindBean? = item.couponKind
    // A coupon with hasMoney 0 shows the no-amount label at 16sp. A null couponKind falls through
    // to the money display at 22sp. Both branches set the size because the view is reused.
    if (couponKind != null && couponKind!!.hasMoney == 0) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
      helper.setText(R.id.tv_coupon_value, "不限\n金额")
    } else {
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
      helper.setText(
        R.id.tv_coupon_value,
        "¥" + MoneyUtils.removeTrailingZero(item.money)
      )
    }
    // Giving needs both a shareable coupon and status 0. The isEnabled line below also disables
    // the give view for any other status.
    if (item.canShareOut == 1 && item.status == 0) {
      helper.setVisible(R.id.coupon_is_give, true)
    } else {
      helper.setVisible(R.id.coupon_is_give, false)
    }
    helper.setText(R.id.tv_coupon_source, item.getFromChannelTitle)
    helper.setText(R.id.tv_coupon_count, "剩" + item.total + "张")

    if (item.status == 0) {
      helper.setTextColor(R.id.tv_coupon_source, Color.parseColor("#FFB6B6B6"))
      helper.setVisible(R.id.tv_coupon_to_use, true)
    } else {
      helper.setTextColor(R.id.tv_coupon_source, Color.parseColor("#FFB6B6B6"))
      helper.setVisible(R.id.tv_coupon_to_use, false)
    }
    helper.getView<TextView>(R.id.coupon_is_give).isEnabled = item.status == 0

    // Each type sets the tag text and picks a coloured or gray upper background by status. Unknown
    // types use the green style and a generic tag. setToUseStyle runs only for status 0, when the
    // use button is visible, so a stale colour stays hidden.
    when (item.couponType) {
      "ONLY_TRAINING" -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_orange)
          setToUseStyle(helper, "#FF8761")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray)
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag)
        helper.setText(R.id.tv_coupon_tag, "悦动定制");
      }
      "SMALL_CLASS" -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_orange)
          setToUseStyle(helper, "#FF8761")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray)
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag)
        helper.setText(R.id.tv_coupon_tag, "小班课券");
      }
      "COURSE_PRIVATE" -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_green)
          setToUseStyle(helper, "#00C3AA")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray)
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag)
        helper.setText(R.id.tv_coupon_tag, "私教券");
      }
      "MONEY" -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gold);
          setToUseStyle(helper, "#9F6702")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray);
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag);
        helper.setText(R.id.tv_coupon_tag, "代金券");
      }
      "COURSE_GROUP" -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_orange);
          setToUseStyle(helper, "#FF8761")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray);
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag);
        helper.setText(R.id.tv_coupon_tag, "团操券");
      }
      "DISCOUNT" -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_green);
          setToUseStyle(helper, "#00C3AA")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray);
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag);
        helper.setText(R.id.tv_coupon_tag, "折扣券");
        // Overwrites the value text set above with the discount rate, keeping whichever text size
        // was chosen there; for example, 0.85 shows as "8.5折".
        helper.setText(R.id.tv_coupon_value, discountText(item.discount));
      }
      "MEDICAL" -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_green);
          setToUseStyle(helper, "#00C3AA")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray);
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag);
        helper.setText(R.id.tv_coupon_tag, "医健券");
      }
      else -> {
        if (item.status == 0) {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_green);
          setToUseStyle(helper, "#00C3AA")
        } else {
          helper.setBackgroundRes(R.id.upper, R.drawable.user_coupon_gray);
        }
        helper.setBackgroundRes(R.id.tv_coupon_tag, R.drawable.user_coupon_tag);
        helper.setText(R.id.tv_coupon_tag, "优惠券");
      }
    }

    helper.setVisible(
      R.id.tv_user_coupon_detail,
      !item.rule.isNullOrEmpty()
    )
    helper.setVisible(
      R.id.tv_user_coupon_time_remaining,
      !item.expireDesc.isNullOrEmpty()
    )
    if (!item.expireDesc.isNullOrEmpty())
      helper.setText(R.id.tv_user_coupon_time_remaining, item.expireDesc)
    // Each id must be registered on every bind, or taps on that child never reach the adapter's
    // item-child click listener. Registration also covers views hidden above.
    helper.addOnClickListener(R.id.tv_user_coupon_detail)
    helper.addOnClickListener(R.id.coupon_is_give)
    helper.addOnClickListener(R.id.tv_coupon_is_reward)
    helper.addOnClickListener(R.id.item_coupon)
    helper.addOnClickListener(R.id.tv_coupon_to_use)
    val tvCouponLimited = helper.getView<TextView>(R.id.tv_coupon_limited)
    // A null or empty limitedTip hides the view and clears its text, so no tip from a recycled row
    // remains.
    tvCouponLimited.visibility =
      if (item.limitedTip == null || item.limitedTip!!.isEmpty()) View.GONE else View.VISIBLE
    tvCouponLimited.text =
      if (item.limitedTip == null || item.limitedTip!!.isEmpty()) "" else item.limitedTip
    helper.setText(
      R.id.tv_coupon_limit_enjoy,
      if (item.isLimitEnjoy == 1) "可用于预约尊享定制课" else "未激活"
    )
    // The text set above is shown only when isLimitEnjoy is 1.
    helper.setVisible(R.id.tv_coupon_limit_enjoy, item.isLimitEnjoy == 1)
    helper.setVisible(
      R.id.tv_coupon_coach_desc,
      !item.limitCoachFiltrateDesc.isNullOrEmpty()
    )
    if (!item.limitCoachFiltrateDesc.isNullOrEmpty())
      helper.setText(
        R.id.tv_coupon_coach_desc,
        "定制类型：" + item.limitCoachFiltrateDesc
      )
  }

  /**
   * mutate() gives this view its own drawable state, so the stroke colour does not spill onto
   * other rows sharing the same background. The cast requires tv_coupon_to_use's background to be
   * a GradientDrawable. The stroke is 1dp converted to pixels.
   */
  private fun setToUseStyle(helper: BaseViewHolder, color: String) {
    val textView = helper.getView<TextView>(R.id.tv_coupon_to_use)
    textView.setTextColor(Color.parseColor(color))
    (textView.background.mutate() as GradientDrawable).setStroke(
      SizeUtils.dp2px(1f), Color.parseColor(
        color
      )
    )
  }

  /**
   * Building the BigDecimal from the string form keeps 0.85 as exactly 0.85, so times ten gives
   * 8.5 rather than a binary rounding error. toPlainString turns the stripped 1.0 × 10, which
   * would otherwise print as 1E+1, into "10".
   */
  companion object {
    /**
     * The discount rate in tenths, scaled by ten with trailing zeros dropped: 0.85 gives "8.5折",
     * 0.8 "8折", 0.05 "0.5折" and a full rate of 1.0 "10折".
     */
    fun discountText(discount: Double): String =
      BigDecimal(discount.toString()).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折"
  }
}
