/*
 * Shows the user's coupons in a list under three radio tabs (unused, used, expired). The activity
 * hands all loading and actions to a presenter and draws whatever comes back through the
 * contract's View methods. onStart sets up the window, views and tab listener, shows loading and
 * asks for ALL coupons. showCourseCount relabels the tabs and then asks again for currentStatus,
 * and showCouponData hides loading and switches between the empty view and the list. Taps on parts
 * of an item open rule dialogs, start the gift screen or pass the coupon to the presenter, and
 * tracking events are sent alongside.
 */
package com.calderio.user.usercenter.usercoupon

import androidx.viewbinding.ViewBinding
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.models.CouponNew
import com.calderio.user.tracker.UserTracker
import com.calderio.user.usercenter.usercoupongift.UserCouponGiftActivity
import com.calderio.reserver.weiget.popup.CouponHintPopup
import java.util.regex.Pattern

/**
 * description ：我的优惠券
 */
@Route(path = "/user/userCoupon")
class UserCouponActivity : BaseActivity<ViewBinding>(), UserCouponContract.View {

    val layoutRes: Int
        get() = R.layout.user_activity_coupon

    /** The page is laid out from layoutRes and read through its view ids (no binding class of its own). */
    override val viewBinding: ViewBinding?
        get() = layoutInflater.inflate(layoutRes, null).let { root -> ViewBinding { root } }

    /**
     * Created while the activity is constructed, so it already exists when onStart sends the first
     * request.
     */
    private val mPresenter: UserCouponContract.Presenter = bindPresenter(UserCouponPresenter(this))

    /**
     * Assigned in initView; the !! uses in showCouponData and the click handlers depend on onStart
     * having called initView first.
     */
    private var mAdapter: CouponAdapter? = null
    /**
     * 自定义优惠券提示弹框
     */
    private var mCouponHintPopup: CouponHintPopup? = null
    /**当前状态*/
    private var currentStatus: Int = NORMAL

    override val trackPageName: String get() {
        return TrackerService.TrackPName.COUPON
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    /**
     * 初始化优惠券相关点击事件
     * @param eventName 事件id
     * @param couponType 优惠券分类
     * @param couponId 优惠券种类id
     */
    private fun initCouponClick(eventName: String, couponType: String, couponId: Int, position: Int) {
        UserTracker.initTrackCouponItem(eventName, this, couponType, couponId, position)
    }

    /**
     * 初始化优惠券提示弹框
     */
    private fun initCouponHintPopup() {
        // Builds the popup only on the first call, so later calls reuse the same instance.
        if (mCouponHintPopup == null)
            mCouponHintPopup = CouponHintPopup(this)
    }

    /**
     * 初始化TabLayout
     */
    private fun initTab() {
        // Each branch stores its status so later count refreshes reuse it, shows loading, fetches
        // that status and reports the tab to tracking. A checked id outside these three does
        // nothing.
        findViewById<RadioGroup>(R.id.rg_user_coupon_top_tab).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_to_useless) {//未使用

                currentStatus = NORMAL
                showLoading("")
                mPresenter.getCouponData(currentStatus)
                //轨迹上报
                UserTracker.initTrackCouponTab(currentStatus, this)

            } else if (checkedId == R.id.rb_to_used) { //已使用

                currentStatus = USED
                showLoading("")
                mPresenter.getCouponData(currentStatus)
                //轨迹上报
                UserTracker.initTrackCouponTab(currentStatus, this)

            } else if (checkedId == R.id.rb_to_overdue) { //已过期

                currentStatus = OUT_DATED
                showLoading("")
                mPresenter.getCouponData(currentStatus)
                //轨迹上报
                UserTracker.initTrackCouponTab(currentStatus, this)

            }
        }
    }

    private fun initView() {
        // From API 23 the status bar gets dark icons on a white colour; older versions only get
        // the bar-background flag and a different colour resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            val decorView = window.getDecorView()
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23))
        } else {

            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white_colorPrimaryDark))
        }
        findViewById<ImageButton>(R.id.ib_nav_back_user_coupon).setOnClickListener { finish() }
        // Starts empty; rows arrive later through setNewData in showCouponData.
        mAdapter = CouponAdapter(R.layout.user_item_coupon, ArrayList())

        findViewById<RecyclerView>(R.id.rv_select_coupon_can).layoutManager =
                LinearLayoutManager(this@UserCouponActivity)

        findViewById<RecyclerView>(R.id.rv_select_coupon_can).adapter = mAdapter

        mAdapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_select_coupon_can))

        mAdapter!!.setOnItemChildClickListener(mOnItemChildClickListener)
        findViewById<LinearLayout>(R.id.ll_coupon_rule).setOnClickListener {

            mPresenter.onUserWebClick(this)

        }

        findViewById<TextView>(R.id.tv_exchange).setOnClickListener {
            mPresenter.onExchangeClick(this)
        }

    }

    /**
     * Strips every whitespace character, because \s* covers spaces, tabs and newlines and also
     * matches empty runs, so "a b\n c" becomes "abc".
     */
    private fun replaceBlank(str: String): String {
        val p = Pattern.compile("\t|\r|\n|\\s*")
        val m = p.matcher(str)
        return m.replaceAll("")
    }

    /**
     * Runs on every return to the screen, so listeners and the adapter are rebuilt and the data
     * requested again each time, for example after coming back from the gift screen.
     */
    override fun onStart() {
        super.onStart()
        initView()
        initTab()
        showLoading("")
        // The first request is for ALL rather than for currentStatus.
        mPresenter.getCouponData(UserCouponActivity.ALL)

    }

    override fun showCouponData(couponDataCommon: ArrayList<CouponNew>) {
        hideLoading()
        // An empty result shows the RootView and hides the list; the adapter keeps its earlier
        // rows, but they are not visible.
        if (couponDataCommon.size == 0) {
            findViewById<RootView>(R.id.rt_error_view).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.rv_select_coupon_can).visibility = View.GONE
        } else {
            findViewById<RootView>(R.id.rt_error_view).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.rv_select_coupon_can).visibility = View.VISIBLE
            mAdapter!!.setNewData(couponDataCommon)
        }
    }

    /**
     * A notUsedCount of 3 gives the label "未使用(3)". Each count update then triggers one list load
     * for the current tab.
     */
    override fun showCourseCount(notUsedCount: Int, overdueCount: Int, usedCount: Int) {
        LogUtils.log(3, LogUtils.TAG, "notUsedCount === $notUsedCount")
        findViewById<RadioButton>(R.id.rb_to_useless).text = "未使用" + "(" + notUsedCount + ")"
        findViewById<RadioButton>(R.id.rb_to_used).text = "已使用" + "(" + usedCount + ")"
        findViewById<RadioButton>(R.id.rb_to_overdue).text = "已过期" + "(" + overdueCount + ")"
        mPresenter.getCouponData(currentStatus)
    }

    /**
     * Confirm dismisses the dialog and opens the mini program with appId and appPath through the
     * third-party service; cancel only dismisses.
     */
    override fun showAssistantDialog(alertMsg: String, appId: String, appPath: String) {
        AlertDialog.Builder(this)
                .setContent(alertMsg)
                .setCancelButton("取消"){
                    it!!.dismiss()
                }
                .setConfirmButton("允许"){
                    it!!.dismiss()
                    ServiceFactory.get().thirdPartyService!!.openWxMini(appId, appPath)
                }
                .show()
    }

    /**
     * item子 view 设置点击监听
     */
    private val mOnItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        val couponNew = adapter.getData()[position] as? CouponNew ?: return@OnItemChildClickListener
        // Rows that are not CouponNew are dropped by the safe cast above; child ids not listed
        // below do nothing.
        when (view.getId()) {


            // The rule dialog appears only when the rule text is neither null nor empty.
            R.id.tv_user_coupon_detail//优惠券详情提示
            -> showCouponHintPopup(couponNew.rule)
            // When isReward is 1 and getFromChannelId is 13, a warning that the reward will be
            // cancelled comes first, and the gift screen starts only on confirm; otherwise it
            // starts at once.
            R.id.coupon_is_give//礼物，赠送
            -> if ((couponNew.isReward == 1) && (couponNew.getFromChannelId == 13)) {
                AlertDialog.Builder(this)
                        .setContent("赠送该私教券，您的奖励将会被取消~")
                        .setConfirmButton("确定") {
                            it!!.dismiss()
                            UserCouponGiftActivity.start(this, couponNew)
                        }
                        .setCancelButton("取消") { it!!.dismiss() }
                        .show()
            } else {
                UserCouponGiftActivity.start(this, couponNew)
            }

            // The message is the title and the description, each stripped of whitespace, joined by
            // a comma. The !! throw if either of them is null, and a null giftRule shows nothing.
            R.id.tv_coupon_is_reward// 奖励规则
            -> if (couponNew.giftRule != null) {
                AlertDialog.Builder(this).setContent(replaceBlank(couponNew.giftRule!!.giftTitle!!) + "," + replaceBlank(couponNew.giftRule?.giftDesc!!))
                        .setConfirmButton("我知道了") { it!!.dismiss() }.show()
            }

            // Tapping the card and tapping the use button both send the coupon to the presenter
            // and differ only in the tracking event name; a missing type or kind is reported as ""
            // or 0.
            R.id.item_coupon->{
                mPresenter.toUseCoupon(couponNew)
                initCouponClick(TrackerService.TrackEName.COUPON_ITEM,
                        couponNew.couponType ?: "",
                        couponNew.couponKind?.id ?: 0,
                        position)
            }
            R.id.tv_coupon_to_use->{
                mPresenter.toUseCoupon(couponNew)
                initCouponClick(TrackerService.TrackEName.COUPON_ITEM_USE,
                        couponNew.couponType ?: "",
                        couponNew.couponKind?.id ?: 0,
                        position)
            }

        }
    }

    /**
     * 根据使用规则把优惠券使用规则显示出来
     * @param string 使用规则
     */
    private fun showCouponHintPopup(string: String?) {
        // A null or empty rule opens no dialog.
        if (string != null && !"".equals(string)) {
            AlertDialog.Builder(this@UserCouponActivity).setTitle("使用规则").setContent(string)
                    .setConfirmButton("确定") { it!!.dismiss() }
                    .show()
        }
    }

    /**
     * The string constants name coupon types. The integers are the status codes passed to
     * getCouponData and to tab tracking, and ALL is used only for onStart's first request.
     */
    companion object {
        const val MONEY = "MONEY"
        const val DISCOUNT = "DISCOUNT"
        const val COURSE_GROUP = "COURSE_GROUP"//群课
        const val MEDICAL = "MEDICAL"
        const val COURSE_PRIVATE = "COURSE_PRIVATE"//私教课
        const val SMALL_CLASS = "SMALL_CLASS"
        const val ONLY_TRAINING = "ONLY_TRAINING"
        //现在是表示未使用
        const val NORMAL = 0         //正常
        const val USED = 1           //使用结束
        const val OUT_DATED = 2      //已过期
        const val ALL = 3            //全部
    }
}
