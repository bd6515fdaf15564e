/*
 * Declares the contracts of the personal-info screen as five roles. The presenter reacts to user
 * actions and calls the Interactor for network work. The Interactor reports each outcome through
 * InteractorOutput, whose implementer then updates the View or asks the Router to open another
 * screen. InteractorOutput extends RxLifecycle.Impl, which the Interactor passes to bindLifecycle
 * so that its requests follow that lifecycle.
 */
package com.calderio.lazyfit.ui.userinfo

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

/**
 * 个人信息接口类
 */
interface UserInfoContracts {
    /**
     * Display side; every value is passed as text, and showBirthday accepts null for a missing
     * birthday.
     */
    interface View {
        fun showError(msg: String)
        fun showHeight(height: String)
        fun showWeight(weight: String)
        fun showBirthday(birthday: String?)
        fun showTargetView(target: String)
        fun showAbilityView(ability: String)
        fun showAbility(ability: String)
        fun showGoal(goal: String)
        fun showRefreshedView()
        fun hideLoading()
        fun showLoading()
    }

    interface Presenter : BasePresenterImpl {
        /**
         * 性别切换
         */
        fun onSexClick()

        /**
         * 更换手机号
         */
        fun onTelephoneExchange()

        /**
         * 更换昵称
         */
        fun onNickNameReplace()

        /**
         * 更换头像
         */
        fun onAvatarReplace()

        /**
         * 身高选择后更新用户信息
         */
        fun onSelectHeight(height: Int)

        /**
         * 体重选择后更新用户信息
         */
        fun onSelectWeight(weight: Int)

        /**
         * 选择出生日期后更新用户信息
         */
        fun onSelectBirthday(year: Int, month: Int, day: Int)

        /**
         * 健身等级
         */
        fun onAbilityReplace()

        /**
         * 健身等级绑定
         */
        fun onAbilityBind(ability: String)

        /**
         * 健身目标
         */
        fun onTargetReplace()

        /**
         * 健身目标绑定
         */
        fun onGoalsBind(goal: String)

    }

    /**
     * Network operations keyed by user id; results come back asynchronously through
     * InteractorOutput, not as return values.
     */
    interface Interactor : BaseInteractorImpl {
        /**
         * Fetches the dictionary holding the grade and goal lists, answered by
         * onGetHealthGradesListSuccess or onGetHealthGradesListFail.
         */
        fun getHealthGradesList()
        /**
         * 更新用户身高
         */
        fun updateUserHeight(uid: Long, height: Int)

        /**
         * 更新用户体重
         */
        fun updateUserWeight(uid: Long, weight: Int)

        /**
         * 更新用户生日
         */
        fun updateUserBirthday(uid: Long, birthday: String)

        /**
         * 刷新用户信息
         */
        fun refreshUserInfo(uid: Long)

    }

    /**
     * Callbacks that the Interactor invokes on the main thread.
     */
    interface InteractorOutput : RxLifecycle.Impl {

        fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean)

        fun onGetHealthGradesListFail(msg: String)


        /**
         * 更新用户身高成功
         */
        fun onUpdateUserHeightSuccess(height: Int)

        /**
         * 更新用户体重成功
         */
        fun onUpdateUserWeightSuccess(weight: Int)

        /**
         * 更新用户生日成功
         */
        fun onUpdateUserBirthdaySuccess(birthday: String?)

        /**
         * Shared failure callback for the three update calls, carrying the server's error message.
         */
        fun onUpdateUserError(msg: String)

        /**
         * 刷新用户信息成功
         */
        fun onRefreshUserInfoSuccess(user: UserBean)

        /**
         * 刷新用户信息失败
         */
        fun onRefreshUserInfoFail(msg: String)

        /**
         * 用户授权失败
         */
        fun onUserAuthorizationFailure()
    }

    /**
     * Screen navigation; the target and ability routes take the goal and grade lists from a
     * DictMapBean.
     */
    interface Router : BaseRouterImpl {
        fun onRoutingUserTarget(targets: List<UserBean.DictMapBean.HEALTHGOALSBean>)
        fun onRoutingUserAbility(abilities: List<UserBean.DictMapBean.HEALTHGRADEBean>)
        fun routingUserNickName(nickname: String)
        fun routingUserAvatar()
        fun routingUserTelephone()
        fun routingBindMobile()
        fun routingUserSex(sex: Int)
        fun routingLogin()
    }
}
