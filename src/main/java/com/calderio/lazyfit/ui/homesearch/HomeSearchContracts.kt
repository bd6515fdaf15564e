/*
 * Declares the contracts of the home search screen. The view forwards taps to the Presenter, and
 * the Presenter asks the Interactor for results with the search text and a user id. The Interactor
 * answers through InteractorOutput, and the Presenter then updates the View or asks the Router to
 * open course details, coach details or login.
 */
package com.calderio.lazyfit.ui.homesearch

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.HomeSearchResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface HomeSearchContracts {

	/**
	 *  通知Presenter执行以下操作
	 */
	interface Presenter : BasePresenterImpl {
		fun onSearchContentClick(parameter: String)
		fun onDeleteHistoryClick()
		fun onShowHistoryClick()

		fun onCourseItemClick(position: Int)
		fun onCoachItemClick(position: Int)
	}

	/**
	 * 通知Interactor执行以下操作
	 */
	interface Interactor : BaseInteractorImpl {
		fun onGetHomeSearch(parameter: String, uid: Long)
	}

	/**
	 *  Interactor完成任务后回调Presenter
	 */
	interface InteractorOutput : RxLifecycle.Impl {
		fun onGetHomeSearchSuccess(searchResult: HomeSearchResult)
		fun onGetHomeSearchFail(msg: String)

		fun onUserAuthorizationFailure()
	}

	/**
	 * 处理路由事件
	 */
	interface Router : BaseRouterImpl {
		/**
		 * A null time marks a course without a fixed session; the router picks the extra type from
		 * that.
		 */
		fun routingCourseDetail(venuesType: Int, courseId: Long, time: String?)
		fun routingCoachDetail(coach: CoachBean, studioName: String)
		fun routingLogin()
	}

	/**
	 * 展示ui
	 */
	interface View {
		fun showHistoryView()
		fun hideHistoryView()
		fun showLoading()
		fun hideLoading()
		fun showSearchResult(searchResult: HomeSearchResult)
		fun showError(msg: String)
	}
}
