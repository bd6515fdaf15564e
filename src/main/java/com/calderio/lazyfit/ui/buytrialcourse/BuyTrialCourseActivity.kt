/*
 * Runs the screen for buying a trial course: it reads the course, studio, date and a preselected
 * coach from the launching intent, hands them to a presenter, and then only draws what that
 * presenter asks for through the View callbacks. Every user action is passed straight to the
 * presenter, and results from the coach, coupon and reservation-time screens come back through
 * onActivityResult as presenter calls. The presenter is a fragment created lazily on first access,
 * so onCreate reads it before binding data. The price and coach rate labels are built as styled
 * pieces with the text sizes computed at construction.
 */
package com.calderio.lazyfit.ui.buytrialcourse

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar

import com.bumptech.glide.Glide
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.MoneyCoupon
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.widget.BabushkaText
import com.calderio.lazyfit.widget.CommonDialogFragment

import de.hdodenhof.circleimageview.CircleImageView

class BuyTrialCourseActivity : BaseActivity(), BuyTrialCourseContracts.View {


    // The presenter is attached to this activity as a fragment
    val mPresenter: BuyTrialCourseContracts.Presenter by lazy {
        val args: Bundle? = null
        val fragmentClass = BuyTrialCoursePresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        framgnet as BuyTrialCoursePresenter
    }

    /**
     * These are the request codes matched in onActivityResult. The private setters mean they can
     * be read from outside but changed only inside this class.
     */
    companion object {
        var REQUEST_COACH = 1
            private set
        var REQUEST_COUPON = 2
            private set
        var REQUEST_RESERVATION_TIME = 3
            private set
    }

    val tv_buy_class_classname: TextView by bindView(R.id.tv_buy_trial_course_coursename)
    val tv_buy_class_venue: TextView by bindView(R.id.tv_buy_trial_course_venue)
    val tv_buy_class_time: TextView by bindView(R.id.tv_buy_trial_course_time)
    val tv_buy_class_coupon: TextView by bindView(R.id.tv_buy_trial_course_coupon)
    val tv_buy_class_price: BabushkaText by bindView(R.id.tv_buy_trial_class_price)
    val bt_buy_class_random_coach: Button by bindView(R.id.bt_buy_trial_course_random_coach)
    val bt_routing_get_coach: Button by bindView(R.id.bt_routing_get_coach)
    val bt_buy_class_pay: Button by bindView(R.id.bt_buy_trial_course_pay)
    val frameLayout_routing_select_time: FrameLayout by bindView(R.id.frameLayout_routing_select_time)
    val frameLayout_routing_coupon: FrameLayout by bindView(R.id.frameLayout_routing_coupon)

    val civ_coach_avatar: CircleImageView by bindView(R.id.civ_coach_avatar)
    val tv_coach_name: TextView by bindView(R.id.tv_coach_name)
    val iv_coach_sex: ImageView by bindView(R.id.iv_coach_sex)
    val iv_coach_auth: ImageView by bindView(R.id.iv_coach_auth)
    val iv_coach_medal: ImageView by bindView(R.id.iv_coach_medal)
    val tv_coach_unitprice: BabushkaText by bindView(R.id.tv_coach_unitprice)

    /**
     * These sizes are computed when the activity is constructed, from the application context, so
     * App.mContext must already be set by then.
     */
    val _14SP = DensityUtil.sp2px(App.mContext, 14f)
    val _16SP = DensityUtil.sp2px(App.mContext,16f)
    val _22SP = DensityUtil.sp2px(App.mContext,22f)
    val _26SP = DensityUtil.sp2px(App.mContext,26f)

    /**
     * Each dialog is built on first need and kept, so later calls show the same instance again
     * rather than building a new one.
     */
    var buyTrialOverrideDialog : CommonDialogFragment? = null
    var bindMobileDialog: CommonDialogFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_trial_course)
        addToolbarShadows(findViewById<View>(R.id.tb_buy_trial_class) as Toolbar)
        addBackAction(findViewById<View>(R.id.imgBt_arrow_back))
        setStatusBarGradiant()

        // Reading the property here forces the lazy presenter to be created before any data is
        // bound or any listener can fire.
        mPresenter
        // The launching intent must carry extras. A missing courseId reads as 0, and missing
        // strings or a missing coach read as null.
        val courseId = intent.extras.getInt("courseId")
        val courseTitle = intent.extras.getString("courseTitle")
        val randomCoach = intent.extras.getParcelable<CoachBean>("randomCoach")
        val studioName = intent.extras.getString("studioName")
        val date = intent.extras.getString("date")
        mPresenter.bindData(courseId,courseTitle,randomCoach,studioName,date)

        // The listener properties are initialised when the activity is constructed, before
        // onCreate, so they are already set here. They only reach the presenter when clicked.
        bt_buy_class_random_coach.setOnClickListener(onRandomCoachButtonClickListener)
        bt_routing_get_coach.setOnClickListener(onGetCoachClickListener)
        frameLayout_routing_coupon.setOnClickListener(onCouponButtonClickListener)
        frameLayout_routing_select_time.setOnClickListener(onSelectReserveTimeClickListener)
        bt_buy_class_pay.setOnClickListener(onPayButtonClickListener)
        civ_coach_avatar.setOnClickListener(onCoachAvatarClickListener)
    }

    override fun setPayButtonEnable() {
        bt_buy_class_pay.isEnabled = true
    }

    override fun setPayButtonDisable() {
        bt_buy_class_pay.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, including each return from the coach, coupon or time
        // screens, so the presenter can refresh the view each time it becomes visible.
        mPresenter.start()
    }

    /**
     * The starting total is the coach's unit price, shown before any coupon or time has been
     * chosen.
     */
    override fun showInitView(courseTitle: String, coach: CoachBean, studioName: String) {
        tv_buy_class_classname.text = courseTitle
        tv_buy_class_venue.text = studioName
        showRandomNewCoach(coach)
        showPrice(coach.unitPrice)
    }

    override fun showReservationTime(datetime: String) {
        tv_buy_class_time.text = datetime
    }

    /**
     * Called both for the first coach and for each newly picked coach, so every field is
     * overwritten. A sex of 1 selects the male icon and any other value the female one. A status
     * of 2 selects the authenticated badge.
     */
    override fun showRandomNewCoach(coach: CoachBean) {
        Glide.with(this).load(coach.definedPhoto).apply(App.glideOptions).into(civ_coach_avatar)
        tv_coach_name.text = coach.realityName
        iv_coach_sex.setBackgroundResource(if (coach.sex == 1) R.mipmap.ic_sex_coach_man else R.mipmap.ic_sex_coach_women)
        iv_coach_auth.setBackgroundResource(if (coach.status == 2) R.mipmap.ic_coach_auth_possess else R.mipmap.ic_coach_auth_no)
        // Ratings outside 1..5 leave this at 0, so the medal view is cleared.
        var medal_img = 0
        when (coach.starRating) {
            1 -> medal_img = R.mipmap.ic_coach_medal_star_1
            2 -> medal_img = R.mipmap.ic_coach_medal_star_2
            3 -> medal_img = R.mipmap.ic_coach_medal_star_3
            4 -> medal_img = R.mipmap.ic_coach_medal_star_4
            5 -> medal_img = R.mipmap.ic_coach_medal_star_5
        }
        if (medal_img != 0) iv_coach_medal.setImageDrawable(getDrawable(medal_img)) else iv_coach_medal.setImageDrawable(null)
        // The rate label is reset and rebuilt from three pieces on each call: a currency sign, the
        // unit price in the larger size, and a suffix. display() then renders them.
        tv_coach_unitprice.reset()
        tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder("\u00a5").textColor(Color.parseColor("#01C688")).textSize(_14SP).build())
        tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder(coach.unitPrice.toString()).textColor(Color.parseColor("#01C688")).textSize(_22SP).build())
        tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder("/\u8BFE\u65F6").textColor(Color.parseColor("#01C688")).textSize(_14SP).build())
        tv_coach_unitprice.display()
    }

    /**
     * A null coupon means no coupon is applied, so the plain label and order text are restored.
     */
    override fun showNewCoupon(coupon: MoneyCoupon?) {
        if (coupon == null) {
            tv_buy_class_coupon.text = "\u4E0D\u4F7F\u7528\u5238"
            tv_buy_class_price.visibility = View.VISIBLE
            bt_buy_class_pay.text = "\u7ACB\u5373\u4E0B\u5355"
        } else {
            when (coupon.couponType) {
                "MONEY" -> {
                    tv_buy_class_coupon.text = "\u4EE3\u91D1\u5238" + coupon.money
                    tv_buy_class_price.visibility = View.VISIBLE
                    bt_buy_class_pay.text = "\u7ACB\u5373\u4E0B\u5355"
                }
                "COURSE_PRIVATE" -> {
                }
            }
        }
    }

    /**
     * Enabling the frame lets its click listener open the coupon picker, because a disabled view
     * delivers no clicks. The count is shown ahead of the label text.
     */
    override fun showHaveCoupon(couponCount: Int) {
        frameLayout_routing_coupon.isEnabled = true
        tv_buy_class_coupon.text = couponCount.toString() + " \u5F20\u4F18\u60E0\u5238\u53EF\u7528"
        tv_buy_class_coupon.setTextColor(Color.parseColor("#01C688"))
    }

    /**
     * Disabling the frame blocks the coupon picker, and the label is greyed out with a right-arrow
     * drawable.
     */
    override fun showNoCoupon() {
        frameLayout_routing_coupon.isEnabled = false
        tv_buy_class_coupon.text = "\u6682\u65E0\u53EF\u4F7F\u7528\u4F18\u60E0\u5238"
        tv_buy_class_coupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right_gray, 0)
        tv_buy_class_coupon.setTextColor(Color.parseColor("#B5B5B5"))
    }

    /**
     * The total is split at the decimal point so the integer and fraction parts can be drawn in
     * different sizes. The fraction is padded to at least two digits. For example, 12.5 gives "12"
     * and "5", which becomes "12." plus "50". 30.0 becomes "30." plus "00". 9.99 stays "9." plus
     * "99". A string with no point also falls back to "00".
     */
    override fun showPrice(realPrice: Double) {
        // The label is reset first so a repeated call replaces the old total instead of appending
        // to it.
        tv_buy_class_price.reset()
        val s = realPrice.toString().split(".")
        val price_int = s[0]
        var price_dec: String
        if (s.size == 1) {
            price_dec = "00"
        } else {
            if (s[1].length < 2) {
                price_dec = s[1] + "0"
            } else {
                price_dec = s[1]
            }
        }


        tv_buy_class_price.addPiece(BabushkaText.Piece.Builder("\u603B\u8BA1\uFF1A").textColor(Color.parseColor("#454545")).textSize(_16SP).build())
        tv_buy_class_price.addPiece(BabushkaText.Piece.Builder("\u00A5").textColor(Color.parseColor("#01C688")).textSize(_16SP).build())
        tv_buy_class_price.addPiece(BabushkaText.Piece.Builder(price_int + ".").textColor(Color.parseColor("#01C688")).textSize(_26SP).build())
        tv_buy_class_price.addPiece(BabushkaText.Piece.Builder(price_dec).textColor(Color.parseColor("#01C688")).textSize(_22SP).build())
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

    /**
     * The loading view is hidden when the activity stops, so it is not still showing when the user
     * comes back from another screen.
     */
    override fun onStop() {
        super.onStop()
        hideLoading()
    }

    /**
     * The dialog opens at the top, centred horizontally. Its action button is hidden and the
     * remarks text is shown, so the close button is the only way to dismiss it.
     */
    override fun showBuyTrialOverrideDialog() {
        if(buyTrialOverrideDialog == null){
            buyTrialOverrideDialog = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_error)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // The field is assigned when create() returns, before show(),
                                    // so it is already set by the time this can be clicked.
                                    buyTrialOverrideDialog!!.dismiss()
                                }
                            })
                            val tv_prompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
                            tv_prompt.text = "\u60A8\u7684\u8D2D\u4E70\u4F53\u9A8C\u8BFE\u6B21\u6570\u5DF2\u7528\u5B8C"
                            view.findViewById<Button>(R.id.bt_popup_action_error).visibility = View.GONE
                            view.findViewById<TextView>(R.id.tv_popup_course_action_remarks).visibility = View.VISIBLE
                        }
                    })
                    .create()
        }
        buyTrialOverrideDialog?.show(supportFragmentManager,"buyTrialOverrideDialog")
    }

    /**
     * Only RESULT_OK results are forwarded, so a cancelled picker changes nothing. Because the
     * extras may be absent, each value handed to the presenter can be null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_COACH ->
                if (resultCode == RESULT_OK) {
                    val resultCoach = data?.extras?.getParcelable<CoachBean>("resultCoach")
                    mPresenter.onCoachResult(resultCoach)
                }
            REQUEST_COUPON ->
                if (resultCode == RESULT_OK) {
                    val coupon = data?.extras?.getParcelable<MoneyCoupon>("resultCoupon")
                    // The chosen coupon is logged before being passed on.
                    LogUtils.e("选择优惠券："+coupon)
                    mPresenter.onCouponResult(coupon)
                }
            REQUEST_RESERVATION_TIME ->
                if (resultCode == RESULT_OK) {
                    val bundle = data?.extras
                    val date = bundle?.getString("date")
                    val startTime = bundle?.getString("startTime")
                    // The returned "endTime" extra is passed to the presenter in the position of
                    // the end time.
                    val overTime = bundle?.getString("endTime")
                    val coachDataType =  bundle?.getIntegerArrayList("coachTypeData")
                    mPresenter.onSetReservationTimeResult(date, startTime, overTime, coachDataType)
                }
        }
    }

    /**
     * This uses the same layout as the override dialog, but here the action button stays visible
     * and is relabelled to start phone binding.
     */
    override fun showBindMobileDialog() {
        if(bindMobileDialog == null){
            bindMobileDialog = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_error)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction(object: CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener(object: View.OnClickListener {
                                override fun onClick(v: View) {
                                    bindMobileDialog!!.dismiss()
                                }
                            })
                            val tv_prompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
                            tv_prompt.text = "\u9700\u8981\u60A8\u5148\u7ED1\u5B9A\u624B\u673A\u53F7\uFF0C\u518D\u884C\u8D2D\u4E70\n" + "\u5BF9\u60A8\u9020\u6210\u7684\u4E0D\u4FBF\u656C\u8BF7\u8C05\u89E3\uFF01"
                            val bt_bindMobile =  view.findViewById<Button>(R.id.bt_popup_action_error)
                            bt_bindMobile.text = "\u53BB\u7ED1\u5B9A"
                            bt_bindMobile.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // The dialog is dismissed before the presenter is told, so it
                                    // is already gone when the presenter acts on the click.
                                    bindMobileDialog!!.dismiss()
                                    mPresenter.onBindMobileButtonClick()
                                }
                            })
                        }
                    })
                    .create()
        }
        bindMobileDialog?.show(supportFragmentManager,"bindMobileDialog")
    }

    /**
     * Each listener only forwards the click to the presenter, so what happens next is decided
     * there.
     */
    private val onCoachAvatarClickListener = object :View.OnClickListener{
        override fun onClick(view: View?) {
            mPresenter.onCoachAvatarButtonClick()
        }

    }

    private val onGetCoachClickListener = object :View.OnClickListener{
        override fun onClick(v: View?) {
            mPresenter.onSelectCoachButtonClick()
        }
    }

    private val onRandomCoachButtonClickListener = object :View.OnClickListener{
        override fun onClick(view: View?) {
            mPresenter.onRandomCoachButtonClick()
        }
    }

    private val onCouponButtonClickListener = object :View.OnClickListener{
        override fun onClick(view: View) {
            mPresenter.onSelectCouponButtonClick()
        }
    }

    /**
     * The time currently shown is passed trimmed, which gives an empty string if no time has been
     * set yet.
     */
    private val onSelectReserveTimeClickListener = object :View.OnClickListener{
        override fun onClick(view: View) {
            mPresenter.onSelectReserveTimeButtonClick(tv_buy_class_time.text.toString().trim())
        }
    }

    /**
     * This listener has effect only while the presenter keeps the button enabled through
     * setPayButtonEnable and setPayButtonDisable.
     */
    private val onPayButtonClickListener = object: View.OnClickListener {
        override fun onClick(view: View) {
            mPresenter.onPayButtonClick()
        }

    }
}
