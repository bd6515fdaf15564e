/*
 * Declares the roles of the ability screen. The presenter receives radio selections and start
 * calls, the View shows loading, errors and the ability list, and the router navigates with an
 * ability string. The interactor fetches and updates abilities, and it reports each result through
 * InteractorOutput's paired success and failure callbacks.
 */
package com.calderio.lazyfit.ui.userinfoability

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface UserInfoAbilityContracts {
    interface Presenter : BasePresenterImpl {
        /**
         * index is the checked button's id, which the activity sets to that entry's position in
         * the list passed to showAbilities.
         */
        fun onSelectAbility(index: Int)
    }

    interface View {
        /**
         * 显示加载框
         */
        fun showLoading()

        /**
         * 取消加载框
         */
        fun hideLoading()

        /**
         * 显示错误信息
         */
        fun showError(msg: String)

        /**
         * 显示获取到的全部运动能力集合列表
         */
        fun showAbilities(abilities: List<UserBean.DictMapBean.HEALTHGRADEBean>, typeCode: String?)
    }

    interface Router : BaseRouterImpl {
        fun routingUserInfo(ability: String)
    }

    interface Interactor : BaseInteractorImpl {
        /**
         * 获取用户运动能力集合
         */
        fun getHealthGradesList()
        /**
         * 修改用户运动能力
         */
        fun updateUserAbility(uid: Long, ability: String)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor pass this output to bindLifecycle, tying its
     * subscriptions to the output's lifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl{
        fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean)
        fun onGetHealthGradesListFail(msg: String)
        /**
         * healthGrade is the value the server returns in the updated user, not the value that was
         * sent.
         */
        fun onUpdateUserAbilitySuccess(healthGrade: String)
        fun onUpdateUserAbilityFail(msg: String)
    }
}
