/*
 * Plugs the user screens into a module router, mapping each path string to the activity it opens.
 * onModuleInit fills the builders map. onIntentBuilderRegister then wraps each entry present at
 * that moment in an IntentBuilder, so only routes added before registration runs are registered.
 * getModuleContext pairs the supplied Context with this class's package name.
 */
package com.calderio.user

import android.app.Activity
import android.content.Context
import com.calderio.lazyfit.ui.suggestion.SuggestionActivity
import com.calderio.user.usercenter.heartrate.HeartRateNewActivity
import com.calderio.user.usercenter.resetpassword.ResetPasswordActivity
import com.calderio.user.usercenter.resetpassword.changepassword.ChangePasswordActivity
import com.calderio.user.usercenter.resetpassword.resetforgetpassword.ResetForgetPasswordActivity
import com.calderio.user.usercenter.resetpassword.resetforgetpassword.ResetForgetPasswordAgainActivity
import com.calderio.user.usercenter.resetpassword.resetoldpassword.ResetOldPasswordActivity
import com.calderio.user.usercenter.resetpassword.resetoldpassword.submitnewpassword.SubmitNewPasswordActivity
import com.calderio.user.usercenter.setting.SettingActivity
import com.calderio.user.usercenter.setting.aboutus.AboutUsActivity
import com.calderio.user.usercenter.setting.accountmanagement.AccountManagementActivity
import com.calderio.user.usercenter.setting.bindmobile.BindMobileActivity
import com.calderio.user.usercenter.setting.changemobile.ChangeMobileActivity
import com.calderio.user.usercenter.setting.userweb.UserWebActivity
import com.calderio.user.usercenter.setting.userweb.UserWebDsActivity
import com.calderio.user.usercenter.studiocontact.StudioContactActivity
import com.calderio.user.usercenter.userassessreport.UserAssessReportActivity
import com.calderio.user.usercenter.userassessreport.inbody.InBodyActivity
import com.calderio.user.usercenter.userassessreport.inbody_detail.InBodyDetailActivity
import com.calderio.user.usercenter.usercouponexchange.UserCouponExchangeActivity
import com.calderio.user.usercenter.usercoupongift.UserCouponGiftActivity
import com.calderio.user.usercenter.userdetail.UserInfoDetailActivity
import com.calderio.user.usercenter.userdetail.userdetailmodify.ModifyUserInfoActivity
import com.calderio.user.usercenter.usermessage.UserMessageActivity
import com.calderio.user.usercenter.userorder.UserOrderActivity
import com.calderio.user.usercenter.userorder.refundcoupon.RefundCouponActivity
import com.calderio.user.usercenter.userorder.userbuytopay.BuyToPayActivity
import com.calderio.user.usercenter.userorder.userorderdetail.UserActOrderDetailActivity
import com.calderio.user.usercenter.userorder.userorderdetail.UserOrderDetailActivity
import com.calderio.user.usercenter.userorder.userorderdetail.UserSpecialActActivity
import com.calderio.user.usercenter.userorder.userpayresult.PayResultActivity
import com.calderio.user.usercenter.userrundata.UserRunDataActivity
import com.calderio.user.usercenter.userrunhistory.UserRunHistoryActivity
import com.calderio.user.usercenter.usertrainingreport.UserTrainingReportActivity
import java.util.HashMap
import java.util.Objects
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.ModuleContext
import unnamed.RouterModule

/**
 * context is kept only for getModuleContext; UserLayer constructs this with the Application.
 */
class UserAppModule(private val context: Context) : BaseModule(), RouterModule {

    /**
     * Keys are route paths and values are activity classes; every put below stores a non-null
     * class. Being a HashMap, iteration order during registration is unspecified, and putting an
     * existing key again replaces the earlier activity.
     */
    private val builders = HashMap<String, Class<out Activity>?>()

    override fun getModuleContext(): ModuleContext {
        // The module is identified by this class's package name, com.calderio.user.
        return ModuleContext(context, Objects.requireNonNull(UserAppModule::class.java.`package`.name))
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        // Each entry gets its own anonymous IntentBuilder that captures that entry's class. The !!
        // runs only when getActivityClz is called, not while registering.
        builders.forEach { (t, clazz) ->
            registerIntentBuilder(t, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity>
                    = clazz!!
            })
        }
    }

    /**
     * Calling this again overwrites the same keys with the same classes, leaving the map
     * unchanged.
     */
    override fun onModuleInit() {

        // UserServiceImpl returns or navigates to many of these same paths. For example, toSetting
        // returns "/user/setting" and toUserDetail returns "/user/userInfoDetail".
        builders["/user/inBodyDetail"] = InBodyDetailActivity::class.java
        builders["/user/userInfoDetail"] = UserInfoDetailActivity::class.java
        builders["/user/modifyUserInfo"] = ModifyUserInfoActivity::class.java
        builders["/user/setting"] = SettingActivity::class.java
        builders["/user/aboutUs"] = AboutUsActivity::class.java
        builders["/user/userWeb"] = UserWebActivity::class.java
        builders["/user/accountManagement"] = AccountManagementActivity::class.java
        // This activity lives outside com.calderio.user but is still routed under /user/.
        builders["/user/suggestion"] = SuggestionActivity::class.java
        builders["/user/userCouponExchange"] = UserCouponExchangeActivity::class.java
        builders["/user/userCouponGift"] = UserCouponGiftActivity::class.java
        builders["/user/userMessage"] = UserMessageActivity::class.java
        builders["/user/userOrder"] = UserOrderActivity::class.java
        builders["/user/buyToPay"] = BuyToPayActivity::class.java
        builders["/user/bindMobile"] = BindMobileActivity::class.java
        builders["/user/changeMobile"] = ChangeMobileActivity::class.java
        builders["/user/studioContact"] = StudioContactActivity::class.java
        builders["/user/resetPassword"] = ResetPasswordActivity::class.java
        builders["/user/changePassword"] = ChangePasswordActivity::class.java
        builders["/user/resetOldPassword"] = ResetOldPasswordActivity::class.java
        builders["/user/submitNewPassword"] = SubmitNewPasswordActivity::class.java
        builders["/user/resetForgetPassword"] = ResetForgetPasswordActivity::class.java
        builders["/user/resetForgetPasswordAgain"] = ResetForgetPasswordAgainActivity::class.java
        builders["/user/userRunData"] = UserRunDataActivity::class.java
        builders["/user/userRunHistory"] = UserRunHistoryActivity::class.java
        builders["/user/userAssessReport"] = UserAssessReportActivity::class.java
        builders["/user/heartRate"] = HeartRateNewActivity::class.java
        // toUserAssessDetail returns this path, so the assessment detail opens UserWebDsActivity.
        builders["/user/userWebDs"] = UserWebDsActivity::class.java
        builders["/user/payResult"] = PayResultActivity::class.java
        // InBodyActivity and InBodyDetailActivity are routed under separate keys.
        builders["/user/inBodyActivity"] = InBodyActivity::class.java
        builders["/user/trainingReport"] = UserTrainingReportActivity::class.java
        builders["/user/refundCoupon"] = RefundCouponActivity::class.java
        // UserServiceImpl's routingOrderDetail overloads, routingOrderDetailAct and
        // routingOrderDetailActSpecial navigate to these three paths respectively.
        builders["/user/orderDetail"] = UserOrderDetailActivity::class.java
        builders["/user/orderDetailOfAct"] = UserActOrderDetailActivity::class.java
        builders["/user/orderDetailSpecial"] = UserSpecialActActivity::class.java
    }
}
