/*
 * Runs the account management screen. On every onStart, initView sets the status bar, formats the
 * stored mobile number, shows the QQ and WeChat binding state and attaches the row listeners. The
 * companion holds the click handlers; each takes the activity instance and forwards to its private
 * AccountManagementPresenter, which the companion can reach because it is nested in the class. The
 * presenter calls back through the AccountManagementContract.View methods: showBindMobile shows a
 * top-anchored dialog that is built once and kept in bindMobileDialog, and showThirdBindResult
 * reads thirdBinding from the auth service's user again. Account deletion opens a web page through
 * ARouter for a result.
 */
package com.calderio.user.usercenter.setting.accountmanagement

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.ShareMedia
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityAccountmanagementBinding
import com.calderio.user.userwidget.CommonDialogFragment
import org.greenrobot.eventbus.ThreadMode
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.Subscribe
import com.orhanobut.logger.Logger
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/accountManagement")
class AccountManagementActivity : BaseActivity<UserActivityAccountmanagementBinding>(), AccountManagementContract.View {

    companion object {

        fun onPhoneNumItemClick(activity: AccountManagementActivity, view: View) {
            activity.mPresenter.onChangePhoneNumClick()
        }

        fun onQqBindClick(activity: AccountManagementActivity, view: View) {
            // QQ and WeChat share one presenter entry point and differ only in the ShareMedia
            // value passed.
            activity.mPresenter.onThirdBindClick(activity, ShareMedia.QQ)
        }

        fun onWechatBindClick(activity: AccountManagementActivity, view: View) {
            activity.mPresenter.onThirdBindClick(activity, ShareMedia.WECATH)
        }


        /**
         * 显示退出登录弹窗
         */
        fun showLogoutDialog(activity: AccountManagementActivity, view: View) {
            // Logout waits for confirmation: only the confirm button calls logoutSuccess with
            // "logout", and cancel just dismisses.
            AlertDialog.Builder(activity)
                .setContent("是否退出应用？")
                .setCancelButton("取消") {
                    it.dismiss()
                }
                .setConfirmButton("确定") {
                    it.dismiss()
                    activity.mPresenter.logoutSuccess("logout")
                }.show()
        }

        /**
         * 点击注销账号
         */
        fun onWriteOffClick(activity: AccountManagementActivity, view: View) {
            // Passing the activity and request code 10 starts the page for a result under code 10;
            // the link is BaseUrl.USRMY with "/index.html#/logout" appended.
            ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", BaseUrl.USRMY + "/index.html#/logout")
                .navigation(activity, 10)
        }

        /**
         * Does the same as onWechatBindClick; it serves the WeChat label when only QQ is bound.
         */
        fun onWechatBindPromptClick(activity: AccountManagementActivity, view: View) {
            activity.mPresenter.onThirdBindClick(activity, ShareMedia.WECATH)
        }

        fun onQqBindPromptClick(activity: AccountManagementActivity, view: View) {
            activity.mPresenter.onThirdBindClick(activity, ShareMedia.QQ)
        }

        fun onBackClick(activity: AccountManagementActivity, view: View) {
            activity.finish()
        }

        /**
         * 绑定手机号弹窗
         */
        fun setupBindMobilePopup(activity: AccountManagementActivity, view: View, layoutResId: Int) {
            // The view is the dialog's inflated user_popup_course_action_error layout. Both
            // buttons dismiss bindMobileDialog, which is non-null by then because showBindMobile
            // assigns it before showing it.
            val imgBtArrowClose = view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
            imgBtArrowClose.setOnClickListener{
                activity.bindMobileDialog!!.dismiss()
            }
            val tvPopupCourseActionPrompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
            tvPopupCourseActionPrompt.setText("需要您先绑定手机号，再行绑定\n对您造成的不便敬请谅解！")
            val btPopupCourseActionError = view.findViewById<Button>(R.id.bt_popup_action_error)
            btPopupCourseActionError.setText("去绑定")
            btPopupCourseActionError.setOnClickListener {
                // The dialog is dismissed first, then the presenter starts the mobile binding
                // flow.
                activity.bindMobileDialog!!.dismiss()
                activity.mPresenter.onBindMobileButtonClick()
            }
        }

    }

    /**
     * Created on the first showBindMobile call and reused on later calls.
     */
    var bindMobileDialog: CommonDialogFragment? = null

    /**
     * Built when the activity is constructed, with this activity as its view.
     */
    private val mPresenter: AccountManagementPresenter = bindPresenter(AccountManagementPresenter(this))

    override val trackPageName: String get() = "account_management_activity"

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wrap: MessageWrap) {
    }

    override fun onStart() {
        super.onStart()
        // Because setup runs in onStart, the phone number and binding labels refresh each time the
        // screen comes back to the foreground, for example after a binding flow; the listeners are
        // replaced each time.
        initView()
    }

    override fun getActivity(): Activity = this

    private fun initView() {
        val window = window
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.ibNavBackAccountManagement.setOnClickListener { onBackClick(this,it) }

        initBindMobile()

        showThirdBindResult()
        binding.itemPhoneNum.setOnClickListener { onPhoneNumItemClick(this,it) }
        binding.itemLogout.setOnClickListener { showLogoutDialog(this,it) }
        binding.itemWriteOff.setOnClickListener { onWriteOffClick(this,it) }
    }

    private fun initBindMobile() {
        // With no user, mobile is null and the else branch clears the label.
        val mobile = ServiceFactory.get().getAuthService().user?.mobile
        if (mobile.isNullOrEmpty().not() && ServiceFactory.get().getAuthService().isCorrectMobile()) {
            // Adds a space after the third character and, counting that space, before index 8:
            // "12345678901" becomes "123 4567 8901". The second insert needs the original string
            // to have at least 7 characters.
            val stringBuilder = StringBuilder(mobile.toString())
            stringBuilder.insert(3, " ")
            stringBuilder.insert(8, " ")
            binding.tvPhoneNum.text = stringBuilder.toString()
        } else {
            binding.tvPhoneNum.text = ""
        }
    }


    override fun showBindMobile() {
        if (bindMobileDialog == null) {
            // Built only once; later calls show the same fragment instance again.
            bindMobileDialog = CommonDialogFragment.Builder(this)
                .setView(R.layout.user_popup_course_action_error)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setDialogStyle(R.style.Dialog_reservation)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setChildViewAction { view, layoutResId -> setupBindMobilePopup(this, view, layoutResId) }
                .create()
        }
        bindMobileDialog?.show(this.supportFragmentManager, "bindMobileDialog")
    }

    override fun showThirdBindResult() {
        // user!! throws if the auth service holds no user, so this needs a logged-in user.
        Logger.i("thirdBind === " + ServiceFactory.get().getAuthService().user!!.thirdBinding)
        // A null thirdBinding leaves the labels untouched. "1" marks QQ bound, "2" marks WeChat
        // bound, "-1" marks neither and "1,2" or "2,1" mark both. Any other value keeps the labels
        // and listeners as they were.
        ServiceFactory.get().getAuthService().user!!.thirdBinding?.let {
            when (it) {
                "1" -> {
                    binding.tvBindQq.text = "已绑定"
                    binding.tvBindWechat.text = "绑定"
                    binding.tvBindWechat.setOnClickListener { onWechatBindPromptClick(this, it) }
                    // The bound account's label gets no listener, so only the unbound one can
                    // start binding.
                    binding.tvBindQq.setOnClickListener(null)
                }
                "2" -> {
                    binding.tvBindQq.text = "绑定"
                    binding.tvBindWechat.text = "已绑定"
                    binding.tvBindQq.setOnClickListener { onQqBindPromptClick(this, it) }
                    binding.tvBindWechat.setOnClickListener(null)
                }
                "-1" -> {
                    binding.tvBindQq.text = "绑定"
                    binding.tvBindWechat.text = "绑定"
                    binding.tvBindQq.setOnClickListener { onQqBindClick(this, it) }
                    binding.tvBindWechat.setOnClickListener { onWechatBindClick(this, it) }
                }
                "1,2", "2,1" -> {
                    binding.tvBindQq.text = "已绑定"
                    binding.tvBindWechat.text = "已绑定"
                    binding.tvBindQq.setOnClickListener(null)
                    binding.tvBindWechat.setOnClickListener(null)
                }
            }
        }
    }

}
