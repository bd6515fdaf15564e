/*
 * Loads the health-grade list through the interactor, shows it in the parent view with the user's
 * stored grade preselected, and sends the chosen grade to the server. onAttach must run before
 * start, because mView is the parent cast to the view contract. The list is kept in abilityList,
 * and mPos indexes it both when the update is sent and when its success arrives. On success the
 * user cached in Hawk under "user" gets the new grade and the router returns the grade's typeName;
 * on failure the activity finishes.
 */
package com.calderio.lazyfit.ui.userinfoability

import android.content.Context

import com.calderio.data.dto.UserBean
import com.calderio.data.dto.UserBean.DictMapBean
import com.calderio.data.dto.UserBean.DictMapBean.HEALTHGRADEBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class UserInfoAbilityPresenter:BasePresenter(),UserInfoAbilityContracts.Presenter,UserInfoAbilityContracts.InteractorOutput {

    var mView: UserInfoAbilityContracts.View? = null
    val mInteractor:UserInfoAbilityContracts.Interactor by lazy { UserInfoAbilityInteractor(this) }
    /**
     * Set only when no stored grade matched, so the next selection is sent at once instead of
     * being skipped.
     */
    var isUserNoFlag:Boolean = false
    val mRouter:UserInfoAbilityContracts.Router by lazy { UserInfoAbilityRouter(activity!!) }
    /**
     * Must be set before updateUserAbility, since onUpdateUserAbilitySuccess reads
     * abilityList[mPos] to get the name it routes back.
     */
    var mPos:Int = -1
    var abilityList:List<HEALTHGRADEBean>? = null
    var isFirstIn = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = this.parent as UserInfoAbilityContracts.View
    }

    override fun start() {
        mView!!.showLoading()
        mInteractor.getHealthGradesList()
    }

    override fun onSelectAbility(index: Int) {
        // Example: stored grade empty, so the flag is set; onSelectAbility(2) clears it and sends
        // abilityList[2].typeCode.
        if (isUserNoFlag){
            isUserNoFlag = false
            mPos = index
            mView!!.showLoading()
            val userBean = Hawk.get<UserBean>("user")
            mInteractor.updateUserAbility(userBean.uid,abilityList!![mPos].typeCode!!)
        }else{
            // The first selection event after loading is not a user choice and is ignored
            if (isFirstIn){
                isFirstIn = false
            }else {
                mPos = index
                mView!!.showLoading()
                val userBean = Hawk.get<UserBean>("user")
                mInteractor.updateUserAbility(
                    userBean.uid,
                    abilityList!![mPos].typeCode!!
                )
            }
        }
    }

    override fun onGetHealthGradesListSuccess(dictMapBean: DictMapBean) {
        this.mView!!.hideLoading()
        this.abilityList = dictMapBean.HEALTH_GRADE
        val userBean = Hawk.get<UserBean>("user")
        // Compares the stored grade with each typeCode; the first match is shown selected and
        // returns early, leaving isUserNoFlag false.
        if (userBean.healthGrade != null && userBean.healthGrade != ""){
            for (item in abilityList!!) {
                if (userBean.healthGrade.equals(item.typeCode)) {
                    this.mView!!.showAbilities(this.abilityList!!, item.typeCode)
                    return
                }
            }
        }
        // A null or empty stored grade, or one that matches no typeCode, shows the list with
        // nothing selected and arms the first-selection path.
        this.mView!!.showAbilities(this.abilityList!!, null)
        this.isUserNoFlag = true
    }

    override fun onGetHealthGradesListFail(msg: String) {
        mView!!.hideLoading()
        this.mView!!.showError(msg)
    }

    override fun onUpdateUserAbilitySuccess(healthGrade: String) {
        mView!!.hideLoading()
        val userBean = Hawk.get<UserBean>("user")
        // Rewrites the cached user so later reads of "user" see the grade the server confirmed.
        userBean.healthGrade = healthGrade
        Hawk.put<UserBean>("user", userBean)
        this.mView!!.showError("更新成功")
        // The server gets typeCode, but the caller gets typeName, the text it can display.
        this.mRouter.routingUserInfo(abilityList!![mPos].typeName!!)
    }

    override fun onUpdateUserAbilityFail(msg: String) {
        this.mView!!.hideLoading()
        this.mView!!.showError(msg)
        // Closes the screen without a result.
        this.activity!!.finish()
    }
}
