package com.calderio.lazyfit.ui.initusertarget

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

/**
 * Contracts for the initial goal screen; the presenter also receives interactor results through
 * InteractorOutput.
 */
interface InitUserTargetContracts {

    //Presenter 为 Router Interactor Components 提供接口
    interface Presenter : BasePresenterImpl {
        /**
         * 选择某一目标
         */
        fun onSelectTarget(targetId: Int)
    }

    //Router 由 Presenter 持有 关于页面跳转的方法定义在此 由 Presenter 调用
    interface Router : BaseRouterImpl {
        /**
         * 进入体能设定页面
         */
        fun routingInitUserAbility()
    }

    //Interactor 由 Presenter 持有 关于数据加载的方法定义在此 由 Presenter 调用
    interface Interactor : BaseInteractorImpl {
        /**
         * 获取健身等级集合
         */
        fun getHealthGradesList()
    }

    /**
     * Extends RxLifecycle.Impl so the interactor can bind its request to this output's lifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        /**
         * 获取健身等级成功
         * dictMapBean 健身等级集合
         */
        fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean)

        /**
         * 获取健身等级失败
         * msg 错误信息
         */
        fun onGetHealthGradesListFail(msg: String)
    }

    //View 由 Presenter 持有 关于页面信息更新的方法定义在此，由 Presenter 调用
    interface View {

        /**
         * 加载数据 显示加载动画
         */
        fun showLoading()
        /**
         * 加载数据完毕 取消加载动画
         */
        fun hideLoading()
        /**
         * 显示错误
         */
        fun showError(msg: String)
        /**
         * 显示数据
         * 目标数据的集合 从 [HEALTH_GOALS]
         */
        fun showTargets(targets: List<UserBean.DictMapBean.HEALTHGOALSBean>)
    }
}
