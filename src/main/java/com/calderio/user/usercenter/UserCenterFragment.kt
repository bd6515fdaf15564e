/*
 * Shows the signed-in user's "my" tab and forwards every tap to the presenter, which loads data
 * and handles navigation. onStart and onHiddenChanged call mPresenter.refreshData(), and the
 * presenter answers through the show* and hide* callbacks, which fill the views. The views are
 * read through the synthetic ids of the inflated layout, so all callbacks need that layout to
 * exist. showUserDataSuccess stores the assistant target, the assistant day and the join link in
 * fields, and the click handlers built in initListener read them later. EventBus is registered in
 * init and unregistered in onDestroy, and the customer-service listener that showLogin adds is
 * removed in onDestroy.
 */
package com.calderio.user.usercenter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.calderio.basicres.base.BaseFragment
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.BarUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.qiyukf.QiyukfListener
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.models.LazyPointBean
import com.calderio.user.models.UserLKVipInfoBean
import com.calderio.user.tracker.UserTracker
import com.calderio.user.utils.UserGlideUtil
import com.orhanobut.hawk.Hawk
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.user_fragment_usercenter.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import unnamed.RouteDispatcher
import unnamed.JsBridgeMode
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

/**
 * The view side of UserCenterContract: it draws what the presenter delivers and does no loading of
 * its own.
 */
class UserCenterFragment : BaseFragment<ViewBinding>(), UserCenterContract.View {
    /**
     * Mini-program id from the latest user data; when it is null or empty, the assistant tap uses
     * the path alone.
     */
    private var mAssistantAppId: String? = null
    private var mAssistantAppPath = ""
    /**
     * Day string ("yyyy-MM-dd") of the assistant's timestamp, set in judgeAssistantRedPoint and
     * written to Hawk when the red point is dismissed.
     */
    private var mAssistantTimeStamp: String? = null
    /**
     * Set true only when the user data carries tags, and reset to false on logout or in the
     * untagged case.
     */
    private var isWandaMember = false

    val layoutRes: Int
        get() = R.layout.user_fragment_usercenter

    /** The tab is laid out from layoutRes and read through its view ids (no binding class of its own). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    /**
     * Starts empty and is replaced from userData.joinUrl on each successful load, so the join tap
     * opens an empty URL until data has arrived.
     */
    private var mJoinUrl = ""

    /**
     * The presenter gets this fragment as its View, so its callbacks land in the override methods
     * below.
     */
    private val mPresenter: UserCenterContract.Presnter = bindPresenter(UserCenterPresenter(this))

    override fun init() {
        // This is paired with EventBus.getDefault().unregister(this) in onDestroy on the same instance.
        EventBus.getDefault().register(this)
    }

    /**
     * Replaces the placeholder icon with the bean total, written in units of ten thousand from
     * 10000 upward.
     */
    override fun showLazyPoint(lazyPointBean: LazyPointBean) {
        iv_point.visibility = View.GONE
        tv_point_total.visibility = View.VISIBLE
        if (lazyPointBean.lazyBeans != null) {
            // Example: 12345 beans gives 12345 / 10000.0 = 1.2345, and "#.##" formats that as
            // "1.23", so "1.23w" is shown. 10000 shows "1w", 9999 shows "9999" and a null count
            // shows "0".
            if (lazyPointBean.lazyBeans!! >= 10000) {
                val format = DecimalFormat("#.##")
                tv_point_total.text = format.format(lazyPointBean.lazyBeans!! / 10000.toDouble()).toString() + "w"
            } else {
                tv_point_total.text = lazyPointBean.lazyBeans.toString()
            }
        } else {
            tv_point_total.text = "0"
        }
    }

    /**
     * Sets a click listener on each entry view, and most of them pass the host activity to the
     * presenter. Because showLogin calls this, it runs again after every refresh and each new
     * listener replaces the old one.
     */
    private fun initListener() {
        ib_setting.setOnClickListener {
            mPresenter.toSetting(activity!!)
        }
        cl_user_info_header.setOnClickListener {
            mPresenter.toUserDetail()
        }
        ib_next_user_header.setOnClickListener {
            mPresenter.toUserDetail()
        }
        ib_message.setOnClickListener {
            mPresenter.toUserMessage(activity!!)
        }
        tv_user_running_data.setOnClickListener {
            mPresenter.toUserRunData(activity!!)
        }

        tv_user_report.setOnClickListener {
            mPresenter.toUserAssessReport(activity!!)
        }
        ll_gift_time.setOnClickListener {
            mPresenter.toOfferTime(activity!!)
        }
        ll_user_coupon.setOnClickListener {
            RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/user/userCoupon")
        }
        tv_user_order.setOnClickListener {
            mPresenter.toUserOrder(activity!!)
        }
        tv_user_invite.setOnClickListener {
            mPresenter.toInviteGift(activity!!)
        }
        tv_user_family_club.setOnClickListener {
            mPresenter.toApplyFamilyClub(activity!!)
        }
        tv_user_business_club.setOnClickListener {
            mPresenter.toApplyBusinessClub(activity!!)
        }
        ll_to_store_pwd.setOnClickListener {
            mPresenter.toResetPassword(activity!!)
        }
        tv_user_support.setOnClickListener {
            mPresenter.toStudioContact(activity!!)
        }
        ll_user_point.setOnClickListener {
            mPresenter.toLazyBeanDetail(activity!!)
        }
        tv_heart_rate_device.setOnClickListener {
            mPresenter.toHeartRateDev(activity!!)
        }
        tv_lazy_food.setOnClickListener {
            mPresenter.toLazyFood(activity!!)
        }
        tv_training_report.setOnClickListener {
            mPresenter.toUserTrainingReport(activity!!)
        }
        tv_join_lazy_club.setOnClickListener {
            // Uses the link saved by the last showUserDataSuccess, so the target follows the
            // loaded user data.
            mPresenter.toJoinLazyClub(activity!!, mJoinUrl, "加入懒人")
        }
        tv_business_booking.setOnClickListener {
            // Opens a fixed page under the H5 base URL through the same presenter route as the
            // join entry, with a different title.
            mPresenter.toJoinLazyClub(activity!!, BaseUrl.H5 + "enterprise-account", "企业团购")
        }
        cl_to_distribution.setOnClickListener {
            mPresenter.toDistribution(activity!!)
        }
        // The red point is saved as seen before the assistant opens, so judgeAssistantRedPoint
        // hides it for the same day.
        ll_user_assistant.setOnClickListener {
            if (bt_red_point_assistant.visibility == View.VISIBLE)
                saveAssistantRedPoint()
            // With an app id, it opens the mini program at the stored path and records a tracking
            // event. Without one, it falls back to a generic page for the path. If both are empty,
            // the tap does nothing.
            if (mAssistantAppId.isNullOrEmpty().not()) {
                ServiceFactory.get().thirdPartyService!!.openWxMini(mAssistantAppId!!, mAssistantAppPath)
                UserTracker.initTrackMineUserCenterFragment(TrackerService.TrackEName.MY_CSM, activity!!)
            } else {
                if (mAssistantAppPath.isNotEmpty()) ServiceFactory.get().activitiesService!!.toCommonActivity("", mAssistantAppPath)
            }
        }
    }


    /**
     * Sizes the spacer to the system status bar height so the header can draw behind the status
     * bar.
     */
    private fun initStatusBar() {
        val layoutParams = status_bar_space.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
    }

    /**
     * Rebuilds the login state and reloads only while the tab is visible. The lazy-food entry is
     * shown only for one fixed city id and is otherwise INVISIBLE, so it keeps its space. The
     * refresh listener on the error root view is set even when the tab is hidden.
     */
    override fun onStart() {
        super.onStart()
        if (isHidden.not()) {
            initView()
            mPresenter.refreshData()
            if (!LocationStatic.cityId.isNullOrEmpty() && LocationStatic.cityId == "350100000000") {
                tv_lazy_food.visibility = View.VISIBLE

            } else {
                tv_lazy_food.visibility = View.INVISIBLE
            }
        }
        // Used after showNetworkError: it resets the views for the current login state, then loads
        // again.
        rootView.setRefreshClickListener {
            showLogin()
            mPresenter.refreshData()
        }
    }

    /**
     * Hidden tabs skip the reload. When the tab shows again, the data is fetched and the city
     * check is repeated, because the location may have changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            mPresenter.refreshData()
            if (!LocationStatic.cityId.isNullOrEmpty() && LocationStatic.cityId == "350100000000") {
                tv_lazy_food.visibility = View.VISIBLE

            } else {
                tv_lazy_food.visibility = View.INVISIBLE
            }
        }
    }

    override fun hideUserLKVip() {
        view_line_lkvip.visibility = View.GONE
        ll_to_lkvip.visibility = View.GONE
    }

    private fun hideGymCard() {
        view_line_gym_card.visibility = View.GONE
        ll_to_gym_card.visibility = View.GONE
    }

    private fun showGymCard() {
        view_line_gym_card.visibility = View.VISIBLE
        ll_to_gym_card.visibility = View.VISIBLE
    }

    /**
     * The card entry and the gym card entry are handled separately: each is shown only when its
     * own data is present.
     */
    override fun showUserLKVipInfo(userLKVipInfo: UserLKVipInfoBean) {
        if (userLKVipInfo.getLkvip() != null) {
            val expireTime = userLKVipInfo.getLkvip().getExpireTime()
            // An expiry time still in the future is shown as a "yyyy-MM-dd" date. A past expiry
            // leaves the text empty but the entry stays visible.
            if (expireTime >= TimeUtils.getNowMills()) {
                val string = TimeUtils.millis2String(
                    userLKVipInfo.getLkvip().getExpireTime(),
                    SimpleDateFormat("yyyy-MM-dd")
                )
                tv_to_lkvip.text = string + "到期"
            } else {
                tv_to_lkvip.text = ""
            }
            view_line_lkvip.visibility = View.VISIBLE
            ll_to_lkvip.visibility = View.VISIBLE
            // The link is checked at tap time, so an entry with no link URL does nothing.
            ll_to_lkvip.setOnClickListener {
                if (userLKVipInfo.getLkvip().getLinkUrl().isNullOrEmpty().not()) {
                    mPresenter.toUserLKVipInfo(userLKVipInfo.getLkvip().getLinkUrl()!!)

                }
            }
        } else {
            hideUserLKVip()
        }
        if (userLKVipInfo.getCardUrl().isNullOrEmpty()) {
            hideGymCard()
        } else {
            showGymCard()
            ll_to_gym_card.setOnClickListener {
                mPresenter.toUserLKVipInfo(userLKVipInfo.getCardUrl()!!)
            }
        }
    }

    /**
     * Receives the unread customer-service count and shows the support red point only for counts
     * above zero.
     */
    private val qiyukfListener = QiyukfListener { count ->
        if (count > 0) {
            bt_red_point_support.visibility = View.VISIBLE
        } else {
            bt_red_point_support.visibility = View.GONE
        }
    }

    private fun initView() {
        initStatusBar()
        showLogin()
    }

    /**
     * Logged in, it only restores the darker label colours and registers the unread listener.
     * Logged out, it resets every counter to "0" behind its placeholder icon, restores the default
     * avatar, background and labels, and points the face entry at login. Both paths then hide all
     * red points and reattach the listeners.
     */
    private fun showLogin() {
        val authService = ServiceFactory.get().authService
        if (authService!!.isLogin()) {
            tv_user_center_coupon!!.setTextColor(Color.parseColor("#666666"))
            tv_user_center_gift_time!!.setTextColor(Color.parseColor("#666666"))
            tv_user_center_point!!.setTextColor(Color.parseColor("#666666"))
            tv_user_center_assistant!!.setTextColor(Color.parseColor("#666666"))
            // The listener is registered under the key "userCenter", the same key onDestroy uses
            // to remove it.
            ServiceFactory.get().qiyukfService!!.add("userCenter", qiyukfListener)
        } else {
            tv_user_nickname!!.text = "未登录"
            tv_user_phone_num.visibility = View.GONE
            iv_coupon.visibility = View.VISIBLE
            tv_coupon_total.visibility = View.GONE
            tv_coupon_total.text = "0"
            iv_gift_time.visibility = View.VISIBLE
            tv_gift_time.visibility = View.GONE
            tv_gift_time.text = "0"
            iv_point.visibility = View.VISIBLE
            tv_point_total.visibility = View.GONE
            tv_point_total.text = "0"
            iv_assistant.visibility = View.VISIBLE
            tv_assistant_total.visibility = View.GONE
            tv_assistant_total.text = "0"
            view_line_lkvip.visibility = View.GONE
            ll_to_lkvip.visibility = View.GONE
            civ_user_avatar!!.setImageResource(R.mipmap.user_avatar)
            tv_to_record_face!!.setTextColor(ContextCompat.getColor(activity!!, R.color.user_grey_C0C0C0))
            tv_to_record_face!!.text = "去录入"
            tv_user_center_coupon!!.setTextColor(Color.parseColor("#909090"))
            tv_user_center_gift_time!!.setTextColor(Color.parseColor("#909090"))
            tv_user_center_point!!.setTextColor(Color.parseColor("#909090"))
            tv_user_center_assistant!!.setTextColor(Color.parseColor("#909090"))
            isWandaMember = false
            iv_user_header_bg!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.user_green_FF00C3AA))
            rl_user_toolbar!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.colorPrimaryDark))
            iv_user_big_label.visibility = View.GONE
            iv_user_small_label.visibility = View.GONE
            // Logged out, the face entry leads to login. showUserDataSuccess replaces this
            // listener once a logged-in user's data arrives.
            ll_to_record_face!!.setOnClickListener {
                mPresenter.toLogin()
            }
            hideGymCard()
        }
        // Hidden here so that a later refresh can show only the points its data calls for.
        bt_red_point_report.visibility = View.GONE
        bt_red_point.visibility = View.GONE
        bt_red_point_support.visibility = View.GONE
        bt_red_point_training_report.visibility = View.GONE
        bt_red_point_assistant.visibility = View.GONE
        bt_red_point_coupon.visibility = View.GONE
        initListener()

    }

    /**
     * The data is drawn only while still logged in, which guards against a response that arrives
     * after logout. In either case mJoinUrl is updated at the end.
     */
    override fun showUserDataSuccess(userData: UserBean) {
        val authService = ServiceFactory.get().authService
        if (authService!!.isLogin()) {
            tv_user_nickname.text = userData.petName
            if (ServiceFactory.get().authService!!.isCorrectMobile()) {
                val phoneNum = userData.mobile.toString()
                // The number is masked only when it has exactly 11 characters. Example:
                // "12345678901" becomes "123" + "****" + "8901". Other lengths leave the previous
                // text and visibility as they were.
                if (phoneNum.length == 11) {
                    tv_user_phone_num.text =
                        StringBuilder().append(phoneNum.substring(0, 3)).append("****").append(
                            phoneNum.substring(7, phoneNum.length)
                        )
                    tv_user_phone_num.visibility = View.VISIBLE
                }
            } else {
                tv_user_phone_num!!.text = "请绑定手机号码"
                tv_user_phone_num!!.visibility = View.VISIBLE
            }
            Glide.with(this@UserCenterFragment)
                .load(userData.definedPhoto)
                .apply(UserGlideUtil.GlideAvatarOption)
                .error(R.mipmap.user_avatar)
                .placeholder(R.mipmap.user_avatar)
                .into(civ_user_avatar)


            iv_coupon.visibility = View.GONE
            tv_coupon_total.visibility = View.VISIBLE
            tv_coupon_total.text = userData.coupons.toString() + ""
            if (userData.couponRedPoint != 0) {
                bt_red_point_coupon.visibility = View.VISIBLE
            } else {
                bt_red_point_coupon.visibility = View.GONE
            }

            iv_assistant.visibility = View.GONE
            // When trainingInfo is null, count.toString() shows "null". The red point, app id and
            // path are all reset from that same object, which is null-safe here.
            tv_assistant_total.text = userData.trainingInfo?.count.toString() + ""
            tv_assistant_total.visibility = View.VISIBLE
            judgeAssistantRedPoint(userData.trainingInfo?.timeStamp)
            mAssistantAppId = userData.trainingInfo?.appId
            mAssistantAppPath = userData.trainingInfo?.jumpUrl ?: ""

            iv_gift_time.visibility = View.GONE
            tv_gift_time.visibility = View.VISIBLE
            tv_gift_time.text = StringBuilder().append(userData.remainingDate.toString() + "").toString()
            // The face is treated as not recorded if any one of its three fields is missing, and
            // the tap opens recognition. When all three are present, the tap only shows a notice
            // dialog.
            if (userData.faceKey.isNullOrEmpty()||userData.faceAvatar.isNullOrEmpty()||userData.facePhotoId.isNullOrEmpty()){
                tv_to_record_face!!.setTextColor(ContextCompat.getColor(activity!!, R.color.user_black_FF303030))
                ll_to_record_face.setOnClickListener {
                    mPresenter.toFaceRecognition(activity!!)
                }
                tv_to_record_face!!.text = "去录入"
            }else{
                tv_to_record_face!!.setTextColor(ContextCompat.getColor(activity!!, R.color.user_grey_C0C0C0))
                tv_to_record_face!!.text = "已录入"
                ll_to_record_face.setOnClickListener {
                    AlertDialog.Builder(activity!!)
                        .setContent("温馨提示\n刷脸已设置，如需修改，请拨打：\n400-555-0100")
                        .setCancelButton("我知道了") {
                            it.dismiss()
                        }
                        .show()
                }

            }
            // Only the first tag sets the background colour, the large ornament and the small
            // medal. A tag with a blank URL hides the matching image.
            if (userData.tags.isNullOrEmpty().not() && userData.tags.size > 0) {
                // Tells other EventBus subscribers about tagged membership. onMessageEvent here
                // reacts only to "bindMobileSuccess", so this fragment ignores its own post.
                EventBus.getDefault().post(MessageWrap.getInstance("isWandaMember"))
                if (!userData.tags[0].bgUrl.isNullOrEmpty()) {
                    iv_user_header_bg.setBackgroundColor(Color.parseColor("#323234"))
                } else {
                    iv_user_header_bg.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.user_green_FF00C3AA))
                }
                if (!userData.tags[0].ornamentUrl.isNullOrEmpty()) {
                    iv_user_big_label.visibility = View.VISIBLE
                    Glide.with(activity!!)
                        .load(userData.tags[0].ornamentUrl)
                        .into(iv_user_big_label)
                } else {
                    iv_user_big_label.visibility = View.GONE
                }
                if (!userData.tags[0].medalUrl.isNullOrEmpty()) {
                    iv_user_small_label.visibility = View.VISIBLE
                    Glide.with(activity!!)
                        .load(userData.tags[0].medalUrl)
                        .into(iv_user_small_label)
                } else {
                    iv_user_small_label.visibility = View.GONE
                }
                isWandaMember = true
                // Applies the dark colour to the header, toolbar and status bar spacer, and so
                // replaces the header colour chosen from bgUrl just above.
                showWandaUserBackground()
            } else {
                isWandaMember = false
                showCommonUserBackground()
            }
        } else {
            civ_user_avatar.setImageResource(R.mipmap.user_avatar)
            showCommonUserBackground()
        }
        mJoinUrl = userData.joinUrl ?: ""
    }

    /**
     * Marks today's assistant red point as seen for the current user. It does nothing unless the
     * user is logged in, a day string exists and the point is visible.
     */
    private fun saveAssistantRedPoint() {
        if (ServiceFactory.get().authService!!.isLogin() && mAssistantTimeStamp.isNullOrEmpty().not() && bt_red_point_assistant.visibility == View.VISIBLE) {
            bt_red_point_assistant.visibility = View.GONE
            val userId = ServiceFactory.get().authService!!.getUserId()

            Hawk.put("lastAssistantUid", userId)
            // A new single-entry map replaces the stored one, so only the most recent user's day
            // is kept.
            val map = HashMap<String?, String>()
            map[userId] = mAssistantTimeStamp!!
            Hawk.put("lastShowAssistantRPDate", map)
        }
    }

    // The red point stays hidden when this user has already seen it for the same day.
    private fun judgeAssistantRedPoint(timeStamp: Long?) {
        // With no timestamp there is nothing to compare, so the point is hidden.
        if (timeStamp != null) {
            val lastAssistantUid = Hawk.get<String>("lastAssistantUid")
            val userId = ServiceFactory.get().authService!!.getUserId()
            val lastShowAssistantRPMap = Hawk.get<HashMap<String, String>>("lastShowAssistantRPDate", HashMap())
            // The stored value is compared as a day string, so two timestamps on the same calendar
            // day count as the same day.
            mAssistantTimeStamp = TimeUtils.millis2String(timeStamp, SimpleDateFormat("yyyy-MM-dd"))

            // Both the stored uid and the map entry must match. A different user, or a new day for
            // the same user, shows the point again.
            if (lastAssistantUid == userId && lastShowAssistantRPMap[lastAssistantUid] == mAssistantTimeStamp){
                bt_red_point_assistant.visibility = View.GONE
            }else{
                bt_red_point_assistant.visibility = View.VISIBLE

            }
        } else {
            bt_red_point_assistant.visibility = View.GONE
        }
    }

    /**
     * The brand green is applied to all three header parts, so a tagged user's dark header does
     * not stay after an untagged load.
     */
    private fun showCommonUserBackground() {
        val appColor = ContextCompat.getColor(activity!!, R.color.user_green_FF00C3AA)
        iv_user_header_bg.setBackgroundColor(appColor)
        rl_user_toolbar.setBackgroundColor(appColor)
        status_bar_space.setBackgroundColor(appColor)
    }

    private fun showWandaUserBackground() {
        iv_user_header_bg.setBackgroundColor(Color.parseColor("#323234"))
        rl_user_toolbar.setBackgroundColor(Color.parseColor("#323234"))
        status_bar_space.setBackgroundColor(Color.parseColor("#323234"))
    }

    override fun showUserDataError(msg: String) {
        showToast(msg)
    }

    override fun showNetworkError() {
        // Switches the root view to its error state. Its refresh listener from onStart then
        // retries.
        rootView.setRootViewState(RootView.State.Error)
    }

    /**
     * Any nonzero count shows the message red point. Only zero hides it, so negative values show
     * it too.
     */
    override fun showRedPoint(i: Int) {
        if (i == 0) {
            bt_red_point.visibility = View.GONE
        } else {
            bt_red_point.visibility = View.VISIBLE
        }
    }

    override fun showRedPointOfAccess(i: Int) {
        if (i == 0) {
            bt_red_point_report.visibility = View.GONE
        } else {
            bt_red_point_report.visibility = View.VISIBLE
        }
        Logger.i("accessCount === $i")
    }

    override fun showRedPointOfTrainingReport(i: Int) {
        if (i == 0) {
            bt_red_point_training_report.visibility = View.GONE
        } else {
            bt_red_point_training_report.visibility = View.VISIBLE
        }
        Logger.i("trainingReportCount === $i")
    }

    /**
     * Delivered on the main thread because the handler touches presenter-driven views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: MessageWrap) {
        // After a mobile number is bound, the data is reloaded so the masked number replaces the
        // "bind phone" prompt.
        if (msg.message == "bindMobileSuccess") {
            ServiceFactory.get().authService!!.user
            mPresenter.refreshData()
        }
    }
    /**
     * Undoes the registrations from init and showLogin. Without this, EventBus and the
     * customer-service service would keep references to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ServiceFactory.get().qiyukfService!!.remove("userCenter", qiyukfListener)
    }

    override fun getTrackPageName(): String {
        return "my"
    }

    /**
     * Creates the fragment with an empty arguments bundle; no arguments are read anywhere in this
     * class.
     */
    companion object {
        fun newInstance(): UserCenterFragment {
            val args = Bundle()
            val fragment = UserCenterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
