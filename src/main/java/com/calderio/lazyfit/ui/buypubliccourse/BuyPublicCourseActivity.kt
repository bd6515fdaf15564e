/*
 * Shows the checkout screen for one public course, which arrives as a Parcelable under
 * "publicCourse" in the launching Intent. The activity is the View side of
 * BuyPublicCourseContracts and leaves the decisions to its presenter. onCreate hands the course to
 * the presenter and sends pay and coupon taps to it, and onStart calls start(). The presenter then
 * calls back the set/show methods here to fill in labels, price, coupon state and dialogs. A
 * coupon picked on another screen comes back through onActivityResult and is passed to
 * onCouponResult.
 */
package com.calderio.lazyfit.ui.buypubliccourse

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.MoneyCoupon
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.BabushkaText
import com.calderio.lazyfit.widget.CommonDialogFragment

class BuyPublicCourseActivity :BaseActivity(), BuyPublicCourseContracts.View {

    /**
     * Request codes for started activities; of these, only REQUEST_COUPON is checked in
     * onActivityResult here.
     */
    companion object {
        val REQUEST_COACH = 1
        val REQUEST_COUPON = 2
        val REQUEST_RESERVATION_TIME = 3
    }

    /**
     * Each dialog is built on first use and kept in its field, so later calls show the same
     * instance again.
     */
    var bindMobileDialog: CommonDialogFragment? = null
    var courseLimitDialog: CommonDialogFragment? = null

    /**
     * The first access is the bindData call in onCreate. It adds the presenter fragment in a new
     * transaction tagged with the class's canonical name and commits it. The result is cast to
     * BasePresenter and then to BuyPublicCoursePresenter, so any other fragment type returned here
     * throws ClassCastException.
     */
    val mPresenter: BuyPublicCourseContracts.Presenter by lazy {
        // The presenter is attached to this activity as a fragment
        val fragmentClass = BuyPublicCoursePresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val presenter = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        presenter as BuyPublicCoursePresenter
    }

    /**
     * These views are first read in onCreate after setContentView and in the presenter callbacks.
     */
    val tv_buy_course_coursename: TextView by bindView(R.id.tv_buy_public_course_coursename)
    val tv_buy_course_venue: TextView by bindView(R.id.tv_buy_public_course_venue)
    val tv_buy_course_coach: TextView by bindView(R.id.tv_buy_public_course_coach)
    val tv_buy_course_time: TextView by bindView(R.id.tv_buy_public_course_time)
    val tv_buy_course_member: TextView by bindView(R.id.tv_buy_public_course_member)
    val bt_buy_class_pay: Button by bindView(R.id.bt_buy_trial_course_pay)
    val tv_buy_class_price: BabushkaText by bindView(R.id.tv_buy_trial_class_price)
    val tv_buy_class_coupon: TextView by bindView(R.id.tv_buy_trial_course_coupon)
    val frameLayout_routing_coupon: FrameLayout by bindView(R.id.frameLayout_routing_coupon)

    /**
     * Computed when the activity is constructed, so App.mContext must already be set by then.
     */
    val _16SP = DensityUtil.sp2px(App.mContext,16f)
    /**
     * Pixel sizes for the price pieces: 16sp for the label and currency sign, 26sp for the integer
     * part and 22sp for the decimals.
     */
    val _22SP = DensityUtil.sp2px(App.mContext,22f)
    val _26SP = DensityUtil.sp2px(App.mContext,26f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_public_course)

        addToolbarShadows(findViewById<Toolbar>(R.id.tb_buy_public_class))
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        setStatusBarGradiant()

        // extras!! throws if the activity is started without extras; the Parcelable is passed on
        // even if it is missing.
        mPresenter.bindData(intent.extras!!.getParcelable("publicCourse"))

        bt_buy_class_pay.setOnClickListener {
            mPresenter.onPayButtonClick()
        }
        frameLayout_routing_coupon.setOnClickListener {
            mPresenter.onSelectCouponButtonClick()
        }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun setPayButtonEnable() {
        bt_buy_class_pay.isEnabled = true
    }

    override fun setPayButtonDisable() {
        bt_buy_class_pay.isEnabled = false
    }

    /**
     * Enabling the frame is what lets its click listener route to coupon selection.
     */
    override fun showHaveCoupon(couponCount: Int) {
        frameLayout_routing_coupon.isEnabled = true
        tv_buy_class_coupon.text = "$couponCount 张优惠券可用"
        tv_buy_class_coupon.setTextColor(Color.parseColor("#01C688"))
    }

    /**
     * Disabling the frame blocks the coupon click, and a right-arrow drawable is set on the label;
     * showHaveCoupon does not change the drawable.
     */
    override fun showNoCoupon() {
        frameLayout_routing_coupon.isEnabled = false
        tv_buy_class_coupon.text = "暂无可使用优惠券"
        tv_buy_class_coupon.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_arrow_right_gray,0)
        tv_buy_class_coupon.setTextColor(Color.parseColor("#B5B5B5"))
    }

    override fun showInitView(publicCourse: CourseListAllBean) {
        tv_buy_course_coursename.text = publicCourse.title
        tv_buy_course_venue.text = publicCourse.studioName
        tv_buy_course_coach.text = publicCourse.coachRealityName
        // Joins the start string's characters 0–15 with the end string's characters 11–15. A null
        // field throws through !!, and a string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        tv_buy_course_time.text = "${publicCourse.courseStartTime!!.substring(0,16)}~${publicCourse.courseEndTime!!.substring(11,16)}"
        // Attended count over capacity.
        tv_buy_course_member.text = "${publicCourse.attendClass}/${publicCourse.number}人"
        tv_buy_class_price.reset()

        showPrice(publicCourse.classPrice)
    }

    override fun showPrice(realPrice: Double) {
        tv_buy_class_price.reset()

        // Splits Double.toString at the dot and pads the fraction to two digits. For 58.5 this
        // gives "58" and "5", shown as "58." and "50". For 58.0 it gives "58." and "00". For
        // 58.125 all three decimals are shown, without rounding.
        val split = realPrice.toString().split(".")
        val price_int = split[0]

        var price_point: String
        if (split.size == 1) {
            price_point = "00"
        } else {
            if (split[1].length < 2) {
                price_point = split[1] + "0"
            } else {
                price_point = split[1]
            }
        }

        // Builds four styled pieces in order: label, currency sign, integer part with its dot, and
        // decimals.
        tv_buy_class_price.apply {
            addPiece(BabushkaText.Piece.Builder("总计：")
                    .textColor(Color.parseColor("#454545"))
                    .textSize(_16SP)
                    .build())
            addPiece(BabushkaText.Piece.Builder("¥")
                    .textColor(Color.parseColor("#01C688"))
                    .textSize(_16SP)
                    .build())
            addPiece(BabushkaText.Piece.Builder("$price_int.")
                    .textColor(Color.parseColor("#01C688"))
                    .textSize(_26SP)
                    .build())
            addPiece(BabushkaText.Piece.Builder(price_point)
                    .textColor(Color.parseColor("#01C688"))
                    .textSize(_22SP)
                    .build())
        }
        // The added pieces are rendered only when display() is called; reset() at the top clears
        // the pieces from the previous call.
        tv_buy_class_price.display()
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

    override fun showBindMobileDialog() {
        // The child-view action wires the close button and the bind button.
        if (bindMobileDialog == null) {
            bindMobileDialog = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_error)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction { view, layoutResId ->
                        val imgBt_arrow_close = view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                        // create() assigns the field before the dialog can be shown, so it is
                        // non-null by the time this is tapped.
                        imgBt_arrow_close.setOnClickListener { bindMobileDialog!!.dismiss() }
                        val tv_prompt: TextView = view.findViewById(R.id.tv_popup_course_action_prompt)
                        tv_prompt.setText("需要您先绑定手机号，再行购买\n对您造成的不便敬请谅解！")
                        val bt_bindMobile = view.findViewById<Button>(R.id.bt_popup_action_error)
                        bt_bindMobile.text = "去绑定"
                        bt_bindMobile.setOnClickListener {
                            bindMobileDialog!!.dismiss()
                            // The dialog is dismissed before the presenter is told about the bind
                            // request.
                            mPresenter.onBindMobileButtonClick()
                        }
                    }
                    .create()
        }
        // Shown under the tag "bindMobileDialog" on the activity's fragment manager.
        bindMobileDialog?.show(supportFragmentManager,"bindMobileDialog")
    }

    override fun showCourseLimit() {
        if (courseLimitDialog == null) {
            courseLimitDialog = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_limit)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction { view, layoutResId ->
                        val imgBt_arrow_close = view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                        // The close button and the leave button both only dismiss the dialog;
                        // neither calls the presenter.
                        imgBt_arrow_close.setOnClickListener { courseLimitDialog!!.dismiss() }
                        val bt_leave = view.findViewById<Button>(R.id.bt_popup_reservation_leave)
                        bt_leave.setOnClickListener {
                            courseLimitDialog!!.dismiss()
                        }
                    }
                    .create()
        }
        courseLimitDialog?.show(supportFragmentManager,"courseLimitDialog")
    }

    /**
     * A null coupon means none is used: the price stays visible and the button shows the ordering
     * label. With a coupon, the price view is hidden with GONE and the button shows the
     * confirm-payment label.
     */
    override fun showNewCoupon(coupon: MoneyCoupon?) {
        if (coupon == null) {
            tv_buy_class_coupon.text = "不使用券"
            tv_buy_class_price.visibility = View.VISIBLE
            bt_buy_class_pay.text = "立即下单"
        } else {
            tv_buy_class_coupon.text = "团操券"
            tv_buy_class_price.visibility = View.GONE
            bt_buy_class_pay.text = "确认支付"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes, and canceled results, are ignored. If the Intent or its
        // extras are missing, null is passed to onCouponResult.
        if (requestCode == REQUEST_COUPON && resultCode == Activity.RESULT_OK) {
            val resultCoupon = data?.extras?.getParcelable<MoneyCoupon>("resultCoupon")
            mPresenter.onCouponResult(resultCoupon)
        }
    }

}
