/*
 * Holds the birthday, height and weight picked on the view, checks them when sign-in is clicked,
 * and sends them to the interactor along with the stored user's other profile fields. The
 * interactor answers through the InteractorOutput callbacks, which hide loading and then save and
 * route, or show an error. mView is set in onAttach, so every callback that uses it needs the
 * presenter attached first.
 */
package com.calderio.lazyfit.ui.initusermore

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class InitMorePresenter : BasePresenter(), InitMoreContracts.Presenter, InitMoreContracts.InteractorOutput {

    var mView: InitMoreContracts.View? = null
    val mInteractor: InitMoreContracts.Interactor by lazy { InitMoreInteractor(this) }
    val mRouter: InitMoreContracts.Router by lazy { InitMoreRouter(activity as Activity) }

    /**
     * The empty string and -1 mean the value has not been chosen yet, and onSignInButtonClick
     * tests for exactly these values.
     */
    var birthday: String = "" //生日
    var height: Int  = -1 //身高
    var weight: Int  = -1 //体重

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as InitMoreContracts.View
    }

    override fun start() {
    }

    /**
     * Month and day are zero-padded for the stored value, so month 3 and day 7 become
     * "year-03-07".
     */
    override fun onSelectBirthday(year: Int, month: Int, day: Int) {
        val chineseMonth: String
        val chineseDay: String
        if(month < 10){ //月
            chineseMonth = "0"+month.toString()
        }else{
            chineseMonth = month.toString()
        }
        if(day < 10){ //日
            chineseDay = "0"+day.toString()
        }else{
            chineseDay = day.toString()
        }


        birthday = "$year-$chineseMonth-$chineseDay"
        // The displayed text uses the unpadded month and day, so it differs from the stored
        // birthday string.
        mView!!.showBirthday("$year 年 $month 月 $day 日 ")
    }

    override fun onSelectHeight(height: Int) {
        this.height = height
        mView!!.showHeight("$height cm")
    }

    override fun onSelectWeight(weight: Int) {
        this.weight = weight
        mView!!.showWeight("$weight kg")
    }

    override fun onSignInButtonClick() {
        // The fields are checked in this order, and only the first missing one is reported.
        when {
        birthday == "" -> mView!!.showError("生日不能为空")
        weight == -1 -> mView!!.showError("体重不能为空")
        height == -1 -> mView!!.showError("身高不能为空")
            else -> {
                mView!!.showLoading()

                // The rest of the profile comes from the user saved under "user". Those fields are
                // asserted non-null, so the call throws if any of them is absent.
                val user = Hawk.get<UserBean>("user")

                mInteractor.updateUserInfo(
                        user.uid,
                        user.petName!!,
                        user.definedPhoto!!,
                        user.sex,
                        user.healthGoals!!,
                        user.healthGrade!!,
                        birthday,
                        height,
                        weight
                )
            }
        }
    }

    override fun onUpdateUserInfoSuccess(user: UserBean) {
        // The returned user replaces the stored copy before routing, so later screens read the
        // updated profile.
        Hawk.put("user", user) //本地化存储 用户信息
        mView!!.hideLoading()
        mRouter.routingMain()
    }

    override fun onUpdateUserError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }
}
