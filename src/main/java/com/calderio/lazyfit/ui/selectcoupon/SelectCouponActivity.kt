/*
 * Lists the usable coupons passed in the intent as rows of a radio group and reports the checked
 * coupon, or null for the no-coupon option, to a presenter fragment. The three coupon lists are
 * merged into one list. Each row's radio button gets its index in that merged list as its id, so
 * the checked-change listener can map an id straight back to a coupon.
 */
package com.calderio.lazyfit.ui.selectcoupon

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.MoneyCoupon
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.WaveLine

import me.shihao.library.XRadioGroup

class SelectCouponActivity : BaseActivity(), SelectCouponContracts.View {


    /**
     * The presenter fragment comes from checkAndAddFragment, which is given the presenter class
     * and its canonical name. The result is cast to SelectCouponPresenter after the transaction is
     * committed.
     */
    val mPresenter: SelectCouponContracts.Presenter by lazy {
        val fragment_class = SelectCouponPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val presenterFragment = checkAndAddFragment(
                trans,
                0,
                fragment_class.canonicalName,
                fragment_class,
                null) as BasePresenter
        trans.commit()
        presenterFragment as SelectCouponPresenter
    }

    //radioGroup
    val radioGroup: XRadioGroup by bindView(R.id.radioGroup_select_coupon)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_coupon)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_select_coupon) as Toolbar)
        setStatusBarGradiant()
        // Reading the property forces the lazy presenter to be created before any row can be
        // checked.
        mPresenter

        //get coupons
        val usableMoneyCouponList: ArrayList<MoneyCoupon>? = intent.extras!!.getParcelableArrayList("usableMoneyCouponList")
        // A missing extras bundle throws here, while a missing key only yields null, and that list
        // is skipped below.
        val usableTrialCouponList: ArrayList<MoneyCoupon>? = intent.extras!!.getParcelableArrayList("usableTrialCouponList")
        val usablePublicClassCouponList: ArrayList<MoneyCoupon>? = intent.extras!!.getParcelableArrayList("usablePublicClassCouponList")

        //combine coupons
        val couponList = arrayListOf<MoneyCoupon>()
        // The order of the merge fixes each coupon's index; with two money coupons and one trial
        // coupon, the trial coupon sits at index 2.
        if (usableMoneyCouponList != null) {
            couponList.addAll(usableMoneyCouponList)
        }
        if (usableTrialCouponList != null) {
            couponList.addAll(usableTrialCouponList)
        }
        if (usablePublicClassCouponList != null) {
            couponList.addAll(usablePublicClassCouponList)
        }

        //add coupon to radioGroup
        for (i in couponList.indices) {
            val coupon: MoneyCoupon = couponList[i]
            // getCouponView turns i into the row's radio id.
            radioGroup.addView(getCouponView(i, coupon))
        }

        //checkedlistener; coupon radio ids are their list positions
        radioGroup.setOnCheckedChangeListener { radioGroup: XRadioGroup, i: Int ->
            if (i == R.id.radioBt_nonuse_coupon) {
                mPresenter.onSelectCoupon(null)
            } else {
                // i is the checked radio id, which equals the list position; checking the third
                // row gives i = 2, which selects couponList[2].
                mPresenter.onSelectCoupon(couponList[i])
            }
        }
    }

    /**
     * Inflates one coupon row and fills its icon, colors and texts by couponType. A type outside
     * the three handled cases keeps the layout's defaults.
     */
    private fun getCouponView(id: Int, coupon: MoneyCoupon): View {
        val view: View = LayoutInflater.from(this).inflate(R.layout.item_select_coupon, radioGroup, false)
        val iv_coupon_icon: ImageView = view.findViewById(R.id.iv_coupon_icon)
        val iv_coupon_top_background: ImageView = view.findViewById(R.id.iv_coupon_top_background)
        val tv_coupon_type: TextView = view.findViewById(R.id.tv_coupon_type)
        val tv_coupon_source: TextView = view.findViewById(R.id.tv_coupon_source)
        val tv_coupon_count_or_money: TextView = view.findViewById(R.id.tv_coupon_count_or_money)
        val tv_coupon_useTime: TextView = view.findViewById(R.id.tv_coupon_useTime)
        val tv_coupon_count: TextView = view.findViewById(R.id.tv_coupon_count)
        val radio: RadioButton = view.findViewById<RadioButton>(R.id.radioBt_coupon)
        val waveLine: WaveLine = view.findViewById(R.id.waveLine_coupon)
        val context: Context = this
        when (coupon.couponType) {
            "COURSE_PRIVATE" -> {
                tv_coupon_type.text = "私教券"
                iv_coupon_icon.setImageDrawable(context.getDrawable(R.mipmap.ic_coupon_private))
                iv_coupon_top_background.setBackgroundResource(R.drawable.bg_coupon_trial)
                waveLine.setWaveColor(Color.parseColor("#24CBBC"))
                tv_coupon_source.text = "购买私教课获得"
                tv_coupon_count.text = "共1张"
                tv_coupon_count.setTextColor(Color.parseColor("#24CBBC"))
            }
            "MONEY" -> {
                tv_coupon_type.text = "代金券"
                iv_coupon_icon.setImageDrawable(context.getDrawable(R.mipmap.ic_coupon_money))
                iv_coupon_top_background.setBackgroundResource(R.drawable.bg_coupon_money)
                waveLine.setWaveColor(Color.parseColor("#E8C37F"))
                // toInt drops any fractional part of the amount, so 9.9 shows as "¥ 9".
                tv_coupon_count_or_money.text = "¥ ${coupon.money.toInt()}"
                tv_coupon_useTime.text = "永久有效"
                tv_coupon_source.text = "私教课补偿"
                tv_coupon_count.text = "共1张"
                tv_coupon_count.setTextColor(Color.parseColor("#E8C37F"))
            }
            "COURSE_GROUP" -> {
                tv_coupon_type.text = "团操券"
                iv_coupon_icon.setImageDrawable(context.getDrawable(R.mipmap.ic_coupon_public_class))
                iv_coupon_top_background.setBackgroundResource(R.drawable.bg_coupon_publicclass)
                waveLine.setWaveColor(Color.parseColor("#FF8761"))
                // A valid coupon shows only the text of expireTime before its first space, so
                // "date time" becomes "date". Other values show the not-activated label. Here
                // expireTime must be non-null when isValid is 1.
                if (coupon.isValid == 1) {
                    tv_coupon_useTime.text = "有效期至${coupon.expireTime!!.split(" ")[0]}"
                } else {
                    tv_coupon_useTime.text = "未激活"
                }
                // Only channels 2, 3 and 5 set the source and count texts; other channels leave
                // the layout values.
                when (coupon.getFromChannelId) {
                    2 -> {
                        tv_coupon_source.text = "红包分享获得"
                        tv_coupon_count.text = "共1张"
                    }
                    3 -> {
                        // A positive senderId marks the coupon as a gift, otherwise as a purchase.
                        // Only this channel shows the coupon's own count.
                        tv_coupon_source.text = if (coupon.senderId > 0) "活动赠送" else "活动购买"
                        tv_coupon_count.text = "共${coupon.count}张"

                    }
                    5 -> {
                        tv_coupon_source.text = "注册获得"
                        tv_coupon_count.text = "共1张"
                    }
                }
            }
        }
        view.setOnClickListener {
            // A tap anywhere on the row toggles its radio button, so the whole row works as the
            // click target.
            radio.isChecked = !radio.isChecked
        }
        // The checked-change listener depends on this id being the coupon's position in
        // couponList.
        radio.id = id
        return view
    }

}
