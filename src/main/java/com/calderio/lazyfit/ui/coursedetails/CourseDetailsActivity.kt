/*
 * Shows the details of one course on a screen that acts as the View side of
 * CourseDetailsContracts. onCreate reads the launch extras and hands them to a presenter hosted as
 * a fragment, which then calls back into the show and hide methods to fill in the header image,
 * text, labels, coach card, action button and dialogs. The presenter decides which of the three
 * detail methods runs. Taps on the main button, the favour counter and dialog buttons all go back
 * to the presenter, so the activity keeps no course data of its own, only views and cached
 * dialogs. Each dialog is built on first use and stored in a nullable field for reuse, and the
 * toolbar background follows the scroll position.
 */
package com.calderio.lazyfit.ui.coursedetails

import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.calderio.data.dto.CourseDetail
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.PublicCourseDetail
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.StatusBarUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import de.hdodenhof.circleimageview.CircleImageView

class CourseDetailsActivity : BaseActivity(), CourseDetailsContracts.View {
    /**
     * Each dialog field stays null until its show method first runs; after that the same
     * CommonDialogFragment instance is shown again under its tag.
     */
    var dialog_action_success: CommonDialogFragment? = null
    var dialog_action_error: CommonDialogFragment? = null
    var dialog_action_retire_timeout: CommonDialogFragment? = null
    var dialog_action_retire_timein: CommonDialogFragment? = null
    var dialog_toBuyCourse: CommonDialogFragment? = null
    var dialog_toReservationCourse:CommonDialogFragment? = null
    /**
     * The presenter is a fragment, not a plain object: the lazy block gets it from
     * checkAndAddFragment, keyed by the presenter class's canonical name, inside a transaction. It
     * casts the result first to BasePresenter and then to CourseDetailsPresenter, so any other
     * fragment type under that key would throw ClassCastException.
     */
    val mPresenter : CourseDetailsContracts.Presenter by lazy {
        var fragmentClass = CourseDetailsPresenter::class.java
        Log.d("TAG","fragment_class "+fragmentClass.canonicalName)
        var trans = supportFragmentManager.beginTransaction()
        var fragment = checkAndAddFragment(trans,0,fragmentClass.canonicalName,fragmentClass,null) as BasePresenter
        // commit() only schedules the transaction, so the fragment is returned before the
        // transaction has run.
        trans.commit()
        fragment as CourseDetailsPresenter
    }

    /**
     * These view properties are first read after setContentView in onCreate or in later callbacks,
     * and nothing touches them during construction.
     */
    val tx_course_title : TextView by bindView(R.id.tx_course_title)
    val img_course_background : ImageView by bindView(R.id.img_course_background)
    val tx_course_time : TextView by bindView(R.id.tx_course_time)
    val view_devider : View by bindView(R.id.view_devider)
    val tx_course_calorie : TextView by bindView(R.id.tx_course_calorie)
    val tx_label_title : TextView by bindView(R.id.tx_label_title)
    val flexBox_label : FlexboxLayout by bindView(R.id.flexBox_label)
    val view_devider_time : View by bindView(R.id.view_devider_time)
    val tx_course_reserve_time : TextView by bindView(R.id.tx_course_reserve_time)
    val tx_course_reserve_time_display : TextView by bindView(R.id.tx_course_reserve_time_display)
    val tx_course_address : TextView by bindView(R.id.tx_course_address)
    val tx_course_description : TextView by bindView(R.id.tx_course_description)
    val bt_course_detail_operation : Button by bindView(R.id.bt_course_detail_operation)
    val img_devider_favour : ImageView by bindView(R.id.img_devider_favour)
    val tx_course_favour : TextView by bindView(R.id.tx_course_favour)
    val tx_course_buy_num : TextView by bindView(R.id.tx_course_buy_num)
    val item_coach : ConstraintLayout by bindView(R.id.item_coach)
    val civ_coach_avatar : CircleImageView by bindView(R.id.civ_coach_avatar)
    val iv_coach_sex : ImageView by bindView(R.id.iv_coach_sex)
    val tv_coach_name : TextView by bindView(R.id.tv_coach_name)
    val iv_coach_auth : ImageView by bindView(R.id.iv_coach_auth)
    val iv_coach_medal : ImageView by bindView(R.id.iv_coach_medal)
    val scrollView : NestedScrollView by bindView(R.id.scrollView_course_detail)

    /**
     * This is the platform android.widget.Toolbar, so the layout view with this id must be that
     * class for the binding to hold.
     */
    val mToolbar : Toolbar by bindView(R.id.tb_course_details)
    val mStatusBarDisguise : ImageView by bindView(R.id.iv_statusBar_disguise)

    /**
     * These pixel sizes are computed once, when the activity object is built, through App.mContext
     * rather than the activity. Every label built in the detail methods reuses them: margins take
     * _16DP at the start and _12DP at the top, and padding takes _8DP on the sides and _4DP above
     * and below.
     */
    val _12DP = DensityUtil.dip2px(App.mContext,13f)
    val _16DP = DensityUtil.dip2px(App.mContext,16f)
    val _8DP = DensityUtil.dip2px(App.mContext,8f)
    val _4DP = DensityUtil.dip2px(App.mContext,4f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_detail)
        var headback = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(headback)
        StatusBarUtil.setTransparentForImageView(this,null)
        // Reading mPresenter here forces the lazy block to run, which adds the fragment, before
        // bindData is called on the next line.
        mPresenter
        // The !! on intent.extras throws if the activity is started without extras. If an extra is
        // missing, getInt gives 0 and getString gives null, and both values are passed to the
        // presenter as they are.
        mPresenter.bindData(intent.extras!!.getInt("type"), intent.extras!!.getString("date"),
                intent.extras!!.getInt("courseId"),
                intent.extras!!.getParcelable("privateCourse"),
                intent.extras!!.getParcelable("publicCourse"),intent.extras!!.getString("time"))
        bt_course_detail_operation.setOnClickListener { mPresenter.onButtonClick() }
        tx_course_favour.setOnClickListener { mPresenter.onFavourButtonClick() }
        scrollView.setOnScrollChangeListener(onScrollChangeListener)
    }
    // Toolbar turns opaque once the content scrolls past 170px and transparent again above it
    private val onScrollChangeListener = NestedScrollView.OnScrollChangeListener{v, scrollX, scrollY, oldScrollX, oldScrollY ->
        if(oldScrollY<170&&scrollY>170){
            showToolbarColor()
        }else if(oldScrollY>170&&scrollY<170){
            showToolbarTran()
        }
    }
    /**
     * Both views get their own drawable from getDrawable, so the toolbar and the status-bar
     * placeholder image always switch together.
     */
    private fun showToolbarColor(){
        mToolbar.setBackground(getDrawable(R.drawable.bg_all_toolbar))
        mStatusBarDisguise.setBackground(getDrawable(R.drawable.bg_all_toolbar))
    }
    private fun showToolbarTran(){
        mToolbar.setBackgroundColor(Color.TRANSPARENT)
        mStatusBarDisguise.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Each time the activity becomes visible, start() runs on the presenter, so its work repeats
     * on every return to this screen, unlike bindData, which runs once in onCreate.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    /**
     * This fills the screen from a PublicCourseDetail. It shows classLabels as label chips and
     * always hides the reservation time row.
     */
    override fun showCourseDetail(course: PublicCourseDetail) {
        Glide.with(this)
                .load(course.bgImage)
                .apply(App.glideRecommendOptions)
                .into(img_course_background)
        tx_course_time.text = course.classMinute.toString()
        tx_course_address.text = course.studioName
        tx_course_description.text = course.description
        tx_course_title.text = course.title
        tx_course_buy_num.text = course.buyNumber.toString()
        // One LayoutParams instance is shared by every label added below. The margins are the same
        // for all chips, so they line up the same way.
        val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(_16DP,_12DP,0,0)

        // classLabels is split on commas with Kotlin's split, which keeps empty pieces. "A,B"
        // gives two chips, "A," gives "A" plus an empty chip, and "" gives one empty chip. New
        // chips go after any views flexBox_label already holds.
        if(course.classLabels!=null) {
            val labels = course.classLabels!!.split(",")
            for (i in labels) {
                val labelTx = TextView(this)
                labelTx.layoutParams = lp
                labelTx.setPadding(_8DP, _4DP,_8DP, _4DP)
                labelTx.text = i
                labelTx.paint.isFakeBoldText = true
                labelTx.textSize = 14f
                labelTx.setTextColor(Color.parseColor("#24CBBC"))
                labelTx.setBackgroundResource(R.drawable.bg_course_label)
                flexBox_label.addView(labelTx)
            }
        }
        view_devider_time.visibility = View.GONE
        tx_course_reserve_time.visibility = View.GONE
        tx_course_reserve_time_display.visibility = View.GONE

    }

    /**
     * This works the same as showCourseDetail but takes a CourseDetail, and it shows the
     * reservation time row unless time is exactly an empty string.
     */
    override fun showPrivateCourseDetail(course: CourseDetail,time : String?) {
        Glide.with(this)
                .load(course.bgImage)
                .apply(App.glideRecommendOptions)
                .into(img_course_background)
        tx_course_time.text = course.classMinute.toString()
        tx_course_address.text = course.studioName
        tx_course_description.text = course.description
        tx_course_title.text = course.title
        tx_course_buy_num.text = course.buyNumber.toString()
        val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(_16DP,_12DP,0,0)

        if(course.classLabels!=null) {
            val labels = course.classLabels!!.split(",")
            for (i in labels) {
                val labelTx = TextView(this)
                labelTx.layoutParams = lp
                labelTx.setPadding(_8DP, _4DP,_8DP, _4DP)
                labelTx.text = i
                labelTx.paint.isFakeBoldText = true
                labelTx.textSize = 14f
                labelTx.setTextColor(Color.parseColor("#24CBBC"))
                labelTx.setBackgroundResource(R.drawable.bg_course_label)
                flexBox_label.addView(labelTx)
            }
        }
        // Only the empty string hides the row. A null time takes the else branch, and setting a
        // TextView's text to null shows it as empty while the row stays visible.
        if (time == "") {
            view_devider_time.visibility = View.GONE
            tx_course_reserve_time.visibility = View.GONE
            tx_course_reserve_time_display.visibility = View.GONE
        }else{
            tx_course_reserve_time_display.text = time
        }

    }

    /**
     * This is the layout for a public CourseDetail. It uses imageTitle rather than title, shows
     * the calorie field and its divider, hides the favour divider and buy count, and labels the
     * chip area with a fixed heading.
     */
    override fun showPublicCourseDetail(course: CourseDetail, time : String) {
        Glide.with(this)
                .load(course.bgImage)
                .apply(App.glideRecommendOptions)
                .into(img_course_background)
        tx_course_time.text = course.classMinute.toString()
        tx_course_address.text = course.studioName
        tx_course_description.text = course.description
        tx_course_title.text = course.imageTitle
        view_devider.visibility = View.VISIBLE
        tx_course_calorie.visibility = View.VISIBLE
        tx_course_calorie.text = course.calories.toString()
        img_devider_favour.visibility = View.GONE
        tx_course_buy_num.visibility = View.GONE
        tx_label_title.visibility = View.VISIBLE
        tx_label_title.text = "适用人群"
        val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(_16DP,_12DP,0,0)
        // The chips here come from targetUsers instead of classLabels, with the same comma split
        // and the same styling as the other two detail methods.
        if(course.targetUsers!=null) {
            val labels = course.targetUsers!!.split(",")
            for (i in labels) {
                val labelTx = TextView(this)
                labelTx.layoutParams = lp
                labelTx.setPadding(_8DP, _4DP,_8DP, _4DP)
                labelTx.text = i
                labelTx.paint.isFakeBoldText = true
                labelTx.textSize = 14f
                labelTx.setTextColor(Color.parseColor("#24CBBC"))
                labelTx.setBackgroundResource(R.drawable.bg_course_label)
                flexBox_label.addView(labelTx)
            }
        }
        // The time is always written here, but nothing in this method changes the visibility of
        // the time row, so the row shows or hides as the layout already has it.
        tx_course_reserve_time_display.text = time

    }

    /**
     * The presenter supplies the new count. The view only swaps the number and the start icon to
     * the red favourite image.
     */
    override fun showFavourSuccess(favorNum: Int) {
        tx_course_favour.text = favorNum.toString()
        tx_course_favour.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_favorite_red,0,0,0)

    }


    /**
     * This mirrors showFavourSuccess, switching the start icon back to the plain favourite image
     * with the count from the presenter.
     */
    override fun showUnFavourSuccess(favorNum: Int) {
        tx_course_favour.text = favorNum.toString()
        tx_course_favour.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_favorite,0,0,0)
    }

    /**
     * The button is disabled only when the text matches the same literal that
     * showPublicCourseFullButton writes. No code in this class sets isEnabled back to true, so
     * once disabled the button stays that way for this activity instance.
     */
    override fun showCourseDetailButton(operation: String) {
        bt_course_detail_operation.text = operation
        if(operation == "已满"){
            bt_course_detail_operation.isEnabled = false
        }
    }

    override fun showPublicCourseFullButton() {
        bt_course_detail_operation.text = "已满"
        bt_course_detail_operation.isEnabled = false

    }

    /**
     * The parameter is nullable, but the !! on first use throws if it is null, so callers must
     * pass a coach.
     */
    override fun showCoachInfo(publicCourse: CourseListAllBean?) {
        item_coach.visibility = View.VISIBLE
        val manager = Glide.with(this)
        manager.load(publicCourse!!.defaultAvatar)
                .apply(App.glideOptions)
                .into(civ_coach_avatar)
        tv_coach_name.text = publicCourse.coachRealityName
        // Only sex == 1 selects the male icon. Every other value, including 0, gets the female
        // icon.
        if (publicCourse.sex == 1) {
            iv_coach_sex.setImageResource(R.mipmap.ic_sex_coach_man)
        } else {
            iv_coach_sex.setImageResource(R.mipmap.ic_sex_coach_women)
        }

        // status == 1 shows the "auth_no" badge, and any other status shows the "auth_possess"
        // badge.
        if (publicCourse.status == 1) {
            iv_coach_auth.setImageResource(R.mipmap.ic_coach_auth_no)
        } else {
            iv_coach_auth.setImageResource(R.mipmap.ic_coach_auth_possess)
        }
        // A value of 0 means no match. A starRating outside 1 to 5, such as 0 or 6, leaves
        // star_imgRes at 0, so the medal view keeps whatever image it already had.
        var star_imgRes = 0
        when (publicCourse.starRating) {
            1 -> star_imgRes = R.mipmap.ic_coach_medal_star_1
            2 -> star_imgRes = R.mipmap.ic_coach_medal_star_2
            3 -> star_imgRes = R.mipmap.ic_coach_medal_star_3
            4 -> star_imgRes = R.mipmap.ic_coach_medal_star_4
            5 -> star_imgRes = R.mipmap.ic_coach_medal_star_5
        }
        if (star_imgRes != 0) {
            iv_coach_medal.setImageResource(star_imgRes)
        }

    }

    override fun hideCoachInfo() {
    }

    /**
     * This builds the buy prompt once and then shows it on every call. The click handlers read
     * dialog_toBuyCourse through !!, and that field is already set by the time a button can be
     * tapped, because create() returns before the dialog is shown.
     */
    override fun showToBuyCourseDialog() {
        if (dialog_toBuyCourse == null) {
            dialog_toBuyCourse = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_to_buy)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener { dialog_toBuyCourse!!.dismiss() }
                            view.findViewById<View>(R.id.bt_popup_action_error).setOnClickListener {
                                // The dialog is dismissed before the presenter is told, so any
                                // screen or dialog the presenter opens next is not covered by this
                                // prompt.
                                dialog_toBuyCourse!!.dismiss()
                                mPresenter.onBuyCourseDialogClick()
                            }
                        }
                    })
                    .create()
        }
        dialog_toBuyCourse!!.show(supportFragmentManager, "dialog_toBuyCourse")
    }
    /**
     * isTimeOut selects between two separately cached dialogs built from the same layout. Only the
     * timeout variant fills tv_course_leave_count with a fixed message, and the other keeps the
     * layout's own text.
     */
    override fun showConfirmChangeDialog(isTimeOut: Boolean) {
        if (isTimeOut) {
            if (dialog_action_retire_timeout == null) {
                dialog_action_retire_timeout = CommonDialogFragment.Builder(this)
                        .setView(R.layout.popup_course_retire_confirm)
                        .setDialogStyle(R.style.Dialog_reservation)
                        .setAnimationStyle(R.style.Animation_dialog_top)
                        .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                        .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                            override fun getChildView(view: View, layoutResId: Int) {
                                val bt_leave = view.findViewById<Button>(R.id.bt_popup_reservation_leave)
                                bt_leave.setOnClickListener {
                                    // The presenter call comes before dismiss here, the reverse of
                                    // the buy dialog's order, so the presenter acts while the
                                    // dialog is still showing.
                                    mPresenter.onConfirmRetireButtonClick()
                                    dialog_action_retire_timeout!!.dismiss()
                                }
                                val bt_close = view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                                bt_close.setOnClickListener { dialog_action_retire_timeout!!.dismiss() }
                                val bt_routing_rules = view.findViewById<Button>(R.id.bt_routing_reservationRules)
                                bt_routing_rules.setOnClickListener {
                                    mPresenter.onCheckReservationRules()
                                    dialog_action_retire_timeout!!.dismiss()
                                }
                                val content = "亲，距离开课3小时内退课\n我们将扣除您该课一半的费用"
                                val tv = view.findViewById<TextView>(R.id.tv_course_leave_count)
                                tv.text = content
                            }
                        })
                        .create()
                // Both branches call show with the same tag, so whether the dialog was just built
                // or reused, it is shown under "dialog_action_retire_timeout".
                dialog_action_retire_timeout!!.show(supportFragmentManager, "dialog_action_retire_timeout")
            } else {
                dialog_action_retire_timeout!!.show(supportFragmentManager, "dialog_action_retire_timeout")
            }

        } else {
            // This is the same as the timeout branch above except for the cached field, the show
            // tag and the untouched message text.
            if (dialog_action_retire_timein == null) {
                dialog_action_retire_timein = CommonDialogFragment.Builder(this)
                        .setView(R.layout.popup_course_retire_confirm)
                        .setDialogStyle(R.style.Dialog_reservation)
                        .setAnimationStyle(R.style.Animation_dialog_top)
                        .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                        .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                            override fun getChildView(view: View, layoutResId: Int) {
                                val bt_leave = view.findViewById<Button>(R.id.bt_popup_reservation_leave)
                                bt_leave.setOnClickListener {
                                    mPresenter.onConfirmRetireButtonClick()
                                    dialog_action_retire_timein!!.dismiss()
                                }
                                val bt_close = view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                                bt_close.setOnClickListener { dialog_action_retire_timein!!.dismiss() }
                                val bt_routing_rules = view.findViewById<Button>(R.id.bt_routing_reservationRules)
                                bt_routing_rules.setOnClickListener {
                                    mPresenter.onCheckReservationRules()
                                    dialog_action_retire_timein!!.dismiss()
                                }

                            }
                        })
                        .create()
                dialog_action_retire_timein!!.show(supportFragmentManager, "dialog_action_retire_timein")
            } else {
                dialog_action_retire_timein!!.show(supportFragmentManager, "dialog_action_retire_timein")
            }
        }
    }

    /**
     * This reuses the cached success dialog, building it through getActionSuccessDialog only on
     * the first call.
     */
    override fun showSuccessDialog() {
        if (dialog_action_success == null) {
            dialog_action_success = getActionSuccessDialog()
        }
        dialog_action_success!!.show(supportFragmentManager, "dialog_action_success")
    }

    /**
     * Both buttons only dismiss the dialog, and the prompt text is fixed when the view is built.
     * The handlers use ?. on dialog_action_success, so a tap before the field is assigned does
     * nothing.
     */
    private fun getActionSuccessDialog(): CommonDialogFragment {
        val fragment = CommonDialogFragment.Builder(this)
                .setView(R.layout.popup_course_change_success)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setDialogStyle(R.style.Dialog_reservation)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        val bt_action = view.findViewById<Button>(R.id.bt_popup_action_success)
                        bt_action.setOnClickListener { dialog_action_success?.dismiss() }
                        val bt_close = view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                        bt_close.setOnClickListener { dialog_action_success?.dismiss() }
                        val tv_prompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
                        tv_prompt.text = "退课成功"
                    }
                })
                .create()
        return fragment
    }

    /**
     * This reuses one cached error dialog for every network failure reported by the presenter.
     */
    override fun showNetworkErrorDialog() {
        if (dialog_action_error == null) {
            dialog_action_error = getActionErrorDialog()
        }
        dialog_action_error!!.show(supportFragmentManager, "dialog_action_error")
    }

    /**
     * The close button dismisses the dialog. The action button instead calls
     * onConfirmRetireButtonClick on the presenter again, and does not dismiss the dialog itself.
     */
    private fun getActionErrorDialog(): CommonDialogFragment {
        val fragment = CommonDialogFragment.Builder(this)
                .setView(R.layout.popup_course_action_error)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setDialogStyle(R.style.Dialog_reservation)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        val bt_close = view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                        bt_close.setOnClickListener { dialog_action_error!!.dismiss() }
                        val bt_action = view.findViewById<Button>(R.id.bt_popup_action_error)
                        bt_action.setOnClickListener { mPresenter.onConfirmRetireButtonClick() }
                    }
                })
                .create()
        return fragment
    }

    override fun showToReservationCourseDialog() {
        // The if has no braces, so it only guards the assignment. The show call further down runs
        // on every call, for both new and cached dialogs.
        if(dialog_toReservationCourse==null)
            dialog_toReservationCourse = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_to_reservationcourse)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface{
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener(
                                    {dialog_toReservationCourse!!.dismiss()}
                            )
                            // The confirm button dismisses the dialog first and then tells the
                            // presenter to continue to reservation.
                            view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener(
                                    {dialog_toReservationCourse!!.dismiss()
                                        mPresenter.onToReservationCourseComfirmClick()}
                            )
                        }
                    })
                    .create()
        dialog_toReservationCourse!!.show(supportFragmentManager,"dialog_toCourseDetail")
    }

    /**
     * Errors from the presenter appear as a toast through showToast from BaseActivity, not as a
     * dialog.
     */
    override fun showError(msg: String) {
       showToast(msg)
    }

    /**
     * The loading indicator is left entirely to BaseActivity's showLoadView and hideLoadView, so
     * this activity adds nothing to them.
     */
    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }
}
