/*
 * Carries out the settings actions: measuring and clearing the cache, ARouter navigation, logout
 * and account write-off. Each destructive action first shows an AlertDialog, and only its confirm
 * callback does the work. Write-off is handed to SettingViewModel, whose LiveData result is
 * observed from onCreat. A successful write-off runs the same teardown as logout, loginSuccess,
 * which clears user data, posts "logout", updates the view and finishes the activity. Several
 * casts require mView to be a BaseActivity, which is also a FragmentActivity.
 */
package com.calderio.user.usercenter.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazycoach.util.getFolderSize
import com.calderio.lazycoach.util.deleteFolder
import com.calderio.user.http.UserWebHtmlUrl
import com.calderio.user.usercenter.setting.aboutus.AboutUsActivity
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.FileUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter

class SettingPresenter(private val mView: SettingContract.View) : BasePresenter(), SettingContract.Presenter {

    /**
     * The ViewModel is obtained lazily on first use. It is scoped to the fragment or activity, so
     * it outlives configuration changes of that owner.
     */
    private val viewModel: SettingContract.ViewModel by lazy {
        if (mView is Fragment) {
            val model = ViewModelProviders.of(mView).get(SettingViewModel::class.java)
            model
        } else {
            val model = ViewModelProviders.of(mView as FragmentActivity).get(SettingViewModel::class.java)
            model
        }
    }

    override fun onCreat() {
        super.onCreat()
        // With the activity as lifecycle owner, results are delivered only while it is started,
        // and the observer is dropped on destroy. Results can only be observed after onCreat has
        // run.
        viewModel.getWriteOffResult().observe(mView as BaseActivity<*>, Observer<HttpResult<Any>> {
            // A failed request arrives here too, because SettingViewModel turns errors into an
            // HttpResult. The message is then shown as a toast.
            if (it.isOK()) {
                (mView as BaseActivity<*>).showToast("账号注销成功")
                loginSuccess()
            } else {
                (mView as BaseActivity<*>).showToast(it.msg.toString())
            }
        })
    }

    override fun getCache(activity: Activity) {
        // Walks the cache folder on the calling thread.
        mView.showCache(getCacheSize(activity))
    }

    override fun onToLoginClick(activity: Activity) {
        ARouter.getInstance().build(ServiceFactory.get().authService.toLoginUrl())
                .navigation(activity)
    }


    override fun onClearCacheClick(activity: Activity) {
        clearCache(activity)
    }

    override fun onAboutUsClick(activity: Activity) {
        activity.startActivity(Intent(activity, AboutUsActivity::class.java))
    }

    override fun onFeedbackClick(activity: Activity) {
        val authService = ServiceFactory.get().authService
        // Feedback and account management need a login. When the user is not logged in, both go to
        // the login route instead.
        if (authService.isLogin()) {
            ARouter.getInstance().build(ServiceFactory.get().userService.toFeedBack()).navigation(activity)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService.toLoginUrl()).navigation(activity)
        }
    }

    override fun onAccountManagementClick(activity: Activity) {
        val authService = ServiceFactory.get().authService
        if (authService.isLogin()) {
            ARouter.getInstance().build(ServiceFactory.get().userService.toAccountManage()).navigation(activity)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService.toLoginUrl()).navigation(activity)
        }

    }

    override fun onHelpCenterClick(activity: Activity) {
        // Help opens a generic web page route, passing the title and URL as extras. It navigates
        // without the activity argument.
        ARouter.getInstance().build(ServiceFactory.get().userService.toUserAssessDetail())
                .withString("title", "帮助中心")
                .withString("url", UserWebHtmlUrl.helpCenter.toString()).navigation()
    }

    override fun onLogout(activity: Activity) {
        AlertDialog.Builder(activity)
                .setContent("是否退出应用？")
                .setCancelButton("取消", this::cancelLogout)
                .setConfirmButton("确定", this::confirmLogout)
                .show()
    }

    override fun onWriteOff(activity: Activity) {
        AlertDialog.Builder(activity)
                .setTitle("注销账号")
                .setContent("注销后账号将被禁用，请再三确认")
                .setCancelButton("取消", this::cancelWriteOff)
                .setConfirmButtonAndColor("注销", "#00C3AA", this::confirmWriteOff)
                .show()
    }

    // 取消退出
    private fun cancelLogout(dialog: AlertDialog) {
        dialog.dismiss()
    }

    // 确定退出
    private fun confirmLogout(dialog: AlertDialog) {
        dialog.dismiss()
        loginSuccess()
    }

    /**
     * Shared by logout confirmation and successful write-off. User data is cleared before the
     * "logout" event is posted, and the activity is finished last, after the view update. The call
     * with 4 and an empty string clears the unread-message badge, as the inline comment notes.
     */
    private fun loginSuccess() {

        exitAppConfirm()

        EventBus.getDefault().post(MessageWrap.getInstance("logout"))
        mView.showLogoutSuccess()
        ServiceFactory.get().qiyukfService.unicornLogout()
        //清空未读消息
        ServiceFactory.get().appService.navigationTabUnreadMsg(4, "")
        (mView as BaseActivity<*>).finish()
    }

    private fun cancelWriteOff(dialog: AlertDialog) {
        dialog.dismiss()
    }

    private fun confirmWriteOff(dialog: AlertDialog) {
        dialog.dismiss()
        // Only starts the request. The outcome is handled by the observer registered in onCreat.
        viewModel.onWriteOff()
    }

    /**
     * 获取缓存
     */
    private fun getCacheSize(context: Context): String {
        val cacheDir = context.cacheDir
        val size = getFolderSize(cacheDir)
        // Converts bytes to megabytes with two decimals. For example, 3,670,016 / 1,048,576 = 3.5
        // gives "3.50M".
        return String.format("%.2f", size / (1024f * 1024f)) + "M"
    }

    /**
     * 清理缓存
     */
    private fun cleanCache(context: Context) {
        // Wipes the cache folder, then the customer-service SDK cache, then the assistant data
        // kept outside the cache folder.
        deleteFolder(context.cacheDir)
        ServiceFactory.get().qiyukfService.unicornClearCache()
        clearAssistantCache()
    }

    private fun clearAssistantCache() {
        // The live-action videos sit under the files folder, not the cache folder, so they need
        // their own delete. The stored assistant test result is removed with them.
        val liveActionVideoDir = "${(mView as BaseActivity<*>).applicationContext.filesDir.absolutePath}/liveActionVideos"
        if (FileUtils.isFileExists(liveActionVideoDir)) {
            FileUtils.delete(liveActionVideoDir)
        }
        Hawk.delete("assistantTestResult");
    }

    /**
     * 清理缓存
     */
    private fun clearCache(activity: Activity) {
        AlertDialog.Builder(activity)
                .setContent("本操作将清理全部缓存")
                .setConfirmButton("清理") { confirmClearCache(activity, it) }
                .setCancelButton("取消", this::cancelClearCache)
                .show()
    }


    /**
     * 取消清理的对话框
     */
    private fun cancelClearCache(dialog: AlertDialog) {
        dialog.dismiss()
    }

    /**
     * 确定清理的对话框
     */
    private fun confirmClearCache(activity: Activity, dialog: AlertDialog) {
        dialog.dismiss()
        cleanCache(activity)
        mView.showClearCacheSuccess()
    }

    /**
     *  退出应用, 清除用户信息
     */
    private fun exitAppConfirm() {
        // Clears the current user, resets the two stored keys to empty or zero values, and removes
        // the push alias.
        ServiceFactory.get().authService.refreshUser(null)
        Hawk.put("UserFaceCheckDate", "")
        Hawk.put("SmsCodeEndTime", 0L)
        ServiceFactory.get().appService.removeJPushAlias(mView as BaseActivity<*>)

    }


}
