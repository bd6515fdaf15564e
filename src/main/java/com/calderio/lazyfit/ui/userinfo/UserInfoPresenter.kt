/*
 * Runs the user-profile screen by reading the cached user stored in Hawk under "user", sending
 * edits and refreshes through the interactor, and navigating through the router. Each edit shows
 * loading, then its success callback writes the changed field back to the cache and updates the
 * view, while failures hide loading and show the message. onAttach must run first, because every
 * method dereferences mView with !!. The health dictionaries fetched in start are kept in
 * mdictMapBean, and the goal and ability pickers need them.
 */
package com.calderio.lazyfit.ui.userinfo

import android.content.Context

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class UserInfoPresenter : BasePresenter(), UserInfoContracts.Presenter, UserInfoContracts.InteractorOutput {

    /**
     * Assigned only in onAttach from parent, so any call before attach throws.
     */
    var mView: UserInfoContracts.View? = null
    /**
     * Built on first use and given this presenter as its output, so results come back through the
     * on...Success and on...Fail methods below.
     */
    val mInteractor: UserInfoContracts.Interactor by lazy { UserInfoInteractor(this) }
    /**
     * Built on first use from activity with !!, so the first router call must happen while
     * activity is non-null.
     */
    val mRouter: UserInfoContracts.Router by lazy { UserInfoRouter(activity!!) }
    /**
     * Filled only by onGetHealthGradesListSuccess, and onTargetReplace and onAbilityReplace
     * dereference it with !!, so that fetch must have succeeded first.
     */
    var mdictMapBean: UserBean.DictMapBean? = null

    /**
     * The seqNo of the dictionary item that matches the user's code; it stays 0 when nothing
     * matches.
     */
    var mTargetPos = 0
    var mAbilityPos = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as UserInfoContracts.View
    }

    override fun start() {
        // When isInit holds, both user info and the health dictionaries are fetched; otherwise
        // the view is redrawn from the cache.
        if (isInit) {
            mView!!.showLoading()
            val user = Hawk.get<UserBean>("user")
            mInteractor.refreshUserInfo(user.uid)
            mInteractor.getHealthGradesList()
        } else {
            mView!!.showRefreshedView()
        }
    }

    override fun onSelectBirthday(year: Int, month: Int, day: Int) {
        // Pads the month and day to two digits, so year 1990, month 3 and day 7 give "1990-03-07".
        val _month = if (month < 10) "0$month" else month.toString()
        val _day = if (day < 10) "0$day" else day.toString()
        val birthday = "$year-$_month-$_day"
        val user = Hawk.get<UserBean>("user")
        mInteractor.updateUserBirthday(user.uid, birthday)
        // Loading is hidden again by onUpdateUserBirthdaySuccess or onUpdateUserError.
        mView!!.showLoading()
    }

    override fun onSelectHeight(height: Int) {
        val user = Hawk.get<UserBean>("user")
        mInteractor.updateUserHeight(user.uid, height)
        mView!!.showLoading()
    }

    override fun onSelectWeight(weight: Int) {
        val user = Hawk.get<UserBean>("user")
        mInteractor.updateUserWeight(user.uid, weight)
        mView!!.showLoading()
    }

    override fun onAvatarReplace() {
        mRouter.routingUserAvatar()
    }

    override fun onNickNameReplace() {
        val user = Hawk.get<UserBean>("user")
        mRouter.routingUserNickName(user.petName!!)
    }

    override fun onSexClick() {
        val user = Hawk.get<UserBean>("user")
        mRouter.routingUserSex(user.sex)
    }

    override fun onTelephoneExchange() {
        val user = Hawk.get<UserBean>("user")
        // A mobile longer than 11 characters opens the bind-mobile screen, and anything else opens
        // the change-phone screen. A null mobile throws here.
        if (user.mobile!!.length > 11) {
            mRouter.routingBindMobile()
        } else {
            mRouter.routingUserTelephone()
        }
    }

    override fun onTargetReplace() {
        mRouter.onRoutingUserTarget(mdictMapBean!!.HEALTH_GOALS!!)
    }

    override fun onAbilityReplace() {
        mRouter.onRoutingUserAbility(mdictMapBean!!.HEALTH_GRADE!!)
    }

    /**
     * Re-reads the cached user, sets the field and writes it back so later reads see the new
     * value. A height of 175 shows "175 cm".
     */
    override fun onUpdateUserHeightSuccess(height: Int) {
        mView!!.hideLoading()
        val user = Hawk.get<UserBean>("user")
        user.height = height
        Hawk.put("user", user)
        mView!!.showHeight("$height cm")
    }

    override fun onUpdateUserWeightSuccess(weight: Int) {
        mView!!.hideLoading()
        val user = Hawk.get<UserBean>("user")
        // The weight arrives as Int but is stored as a Double, so 70 is cached as 70.0 and shown
        // as "70 kg".
        user.weight = weight.toDouble()
        Hawk.put("user", user)
        mView!!.showWeight("$weight kg")
    }

    override fun onUpdateUserBirthdaySuccess(birthday: String?) {
        mView!!.hideLoading()
        val user = Hawk.get<UserBean>("user")
        user.birthday = birthday
        Hawk.put("user", user)
        mView!!.showBirthday(birthday)
    }

    /**
     * Only the label shown is changed, and neither the cache nor mTargetPos is touched.
     */
    override fun onGoalsBind(goal: String) {
        mView!!.showGoal(goal)
    }

    override fun onAbilityBind(ability: String) {
        mView!!.showAbility(ability)
    }

    override fun onRefreshUserInfoSuccess(user: UserBean) {
        mView!!.hideLoading()
        // Replaces the whole cached user with the one from the server.
        Hawk.put("user", user)
        mView!!.showRefreshedView()
    }

    override fun onRefreshUserInfoFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUpdateUserError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean) {
        mView!!.hideLoading()
        this.mdictMapBean = dictMapBean
        val user = Hawk.get<UserBean>("user")
        // For each list, the first item whose typeCode equals the user's code sets the position
        // and label. If no item matches, the position and the view stay as they were.
        for (item in dictMapBean.HEALTH_GOALS!!) {
            if (user.healthGoals.equals(item.typeCode)) {
                mTargetPos = item.seqNo
                mView!!.showTargetView(item.typeName!!)
                break
            }
        }
        for (item in dictMapBean.HEALTH_GRADE!!) {
            if (user.healthGrade.equals(item.typeCode)) {
                mAbilityPos = item.seqNo
                mView!!.showAbilityView(item.typeName!!)
                break
            }
        }
    }

    override fun onGetHealthGradesListFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        // Shows a fixed error message before routing to login.
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the interactor and router release what they hold once the superclass teardown has
        // run.
        mInteractor.unregister()
        mRouter.unregister()
    }

}
