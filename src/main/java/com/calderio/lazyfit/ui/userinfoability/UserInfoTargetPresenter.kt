/*
 * Lets the user pick a health goal from a list. start() shows loading and asks the interactor for
 * the goal dictionary. The success callback stores the list, preselects the goal saved in the Hawk
 * "user" record and passes the list to the view. Taps reach onSelectTarget, which sends the chosen
 * typeCode to the interactor. On success the Hawk user is updated and the router returns the
 * chosen typeName to the caller. abilityList, mPos and the two flags are shared between the tap
 * handler and the callbacks, so the list must have loaded before any tap is submitted.
 */
package com.calderio.lazyfit.ui.userinfoability

import android.content.Context
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class UserInfoTargetPresenter : BasePresenter(), UserInfoTargetContracts.Presenter, UserInfoTargetContracts.InteractorOutput {

    var mView: UserInfoTargetContracts.View? = null
    val mInteractor: UserInfoTargetContracts.Interactor by lazy { UserInfoTargetInteractor(this) }
    /**
     * Built lazily with activity!!, so it must not be touched before the presenter is attached.
     */
    val mRouter: UserInfoTargetContracts.Router by lazy { UserInfoTargetRouter(activity!!) }
    var abilityList: List<UserBean.DictMapBean.HEALTHGOALSBean>? = null
    /**
     * Index in abilityList of the last goal sent for update; it stays -1 until a tap is submitted
     * and is read again in onUpdateUserTargetSuccess.
     */
    var mPos = -1
    var isUserNoFlag = false//用户是否没有点击过
    /**
     * When a saved goal was preselected, the first onSelectTarget call only clears this flag and
     * sends nothing; later calls submit.
     */
    var isFirstIn = true //用来判断进页面单击第一次
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement UserInfoTargetContracts.View, or this cast throws
        // ClassCastException.
        mView = parent as UserInfoTargetContracts.View
    }


    override fun start() {
        mView!!.showLoading()
        mInteractor.getHealthGradesList()
    }


    /**
     * Example: if there is no saved goal, isUserNoFlag is true and the first tap at index 2 sends
     * abilityList[2].typeCode at once. If a goal is saved, the first call is skipped and the
     * second call sends.
     */
    override fun onSelectTarget(index: Int) {
        if (isUserNoFlag) {//用户没有点击过
            isUserNoFlag = false
            mPos = index
            val user = Hawk.get<UserBean>("user")
            mView!!.showLoading()
            mInteractor.updateUserTarget(user.uid, abilityList!![mPos].typeCode!!)
        } else {
            //用户已经点击过相应的目标选项
            if (isFirstIn) {
                isFirstIn = false
            } else {
                mPos = index
                val user = Hawk.get<UserBean>("user")
                mView!!.showLoading()
                mInteractor.updateUserTarget(user.uid, abilityList!![mPos].typeCode!!)
            }

        }

    }

    override fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean) {
        mView!!.hideLoading()
        abilityList = dictMapBean.HEALTH_GOALS
        val user = Hawk.get<UserBean>("user")
        if (!user.healthGoals.isNullOrEmpty()) {
            for (item in abilityList!!) {
                // Exact string match on typeCode; the first match returns early, so isUserNoFlag
                // stays false.
                if (user.healthGoals.equals(item.typeCode)) {
                    mView!!.showTargets(abilityList!!, item.typeCode)
                    return
                }
            }
        }
        // 当前用户没有设置过目标, or the stored goal matches no typeCode: the list is shown with
        // nothing selected and the first-selection path is armed.
        mView!!.showTargets(abilityList!!, null)
        isUserNoFlag = true
    }

    override fun onGetHealthGradesListFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUpdateUserTargetSuccess(healthTarget: String) {
        mView!!.hideLoading()
        val user = Hawk.get<UserBean>("user")
        user.healthGoals = healthTarget
        Hawk.put("user", user)
        mView!!.showError("更新成功")
        // mPos still holds the row that was sent, so the typeName returned belongs to the typeCode
        // just stored.
        mRouter.routingUserInfo(abilityList!![mPos].typeName!!)
    }

    override fun onUpdateUserTargetFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
        // On failure the screen closes without setting a result.
        activity!!.finish()
    }
}
