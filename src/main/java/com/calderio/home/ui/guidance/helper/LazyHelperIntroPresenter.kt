/*
 * Presenter for the lazy helper screen. It declares no actions of its own and only holds the view
 * and a ViewModel that is fetched on demand.
 */
package com.calderio.home.ui.guidance.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calderio.basicres.base.BasePresenter

/**
 * 懒人助手
 */
class LazyHelperIntroPresenter(private val mView: LazyHelperIntroContract.View) :
    BasePresenter(), LazyHelperIntroContract.Presenter {

    /**
     * Created on first access, so the ViewModelProvider lookup runs only when a ViewModel is
     * actually used.
     */
    private val mViewModel: LazyHelperIntroViewModel by lazy {
        obtainViewModel(
            this@LazyHelperIntroPresenter
        )
    }

    companion object {
        private fun obtainViewModel(presenter: LazyHelperIntroPresenter): LazyHelperIntroViewModel {
            // A Fragment view gets a ViewModel scoped to that fragment. Any other view is cast to
            // FragmentActivity and gets an activity-scoped ViewModel.
            return if (presenter.mView is Fragment) {
                ViewModelProvider((presenter.mView as Fragment)).get(LazyHelperIntroViewModel::class.java)
            } else ViewModelProvider((presenter.mView as FragmentActivity)).get(
                LazyHelperIntroViewModel::class.java
            )
        }
    }

}
