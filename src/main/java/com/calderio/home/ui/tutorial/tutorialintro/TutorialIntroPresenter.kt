/*
 * Connects the tutorial intro view to its view model. onCreat subscribes to the result and error
 * LiveData, and onStart starts a request that shows a loading state. Either outcome hides the
 * loading state and reaches the view. The view model is created lazily on first use and scoped to
 * the view as a Fragment, or else as a FragmentActivity.
 */
package com.calderio.home.ui.tutorial.tutorialintro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.componentservice.ServiceFactory

class TutorialIntroPresenter(private val mView: TutorialIntroContact.View):BasePresenter(),TutorialIntroContact.Presenter {

    private val viewModel: TutorialIntroViewModel by lazy { obtainViewModel(this) }

    companion object{
        fun obtainViewModel(presenter: TutorialIntroPresenter):TutorialIntroViewModel{
            return presenter.run {
                if(presenter.mView is Fragment)
                    ViewModelProviders.of((mView as Fragment)).get(TutorialIntroViewModel::class.java)
                else
                    ViewModelProviders.of((mView as FragmentActivity)).get(TutorialIntroViewModel::class.java )
            }
        }
    }

    override fun onCreat() {
        super.onCreat()
        // The observers are tied to this activity's lifecycle, so the view must be a BaseActivity
        // at this point.
        val activity = mView as BaseActivity<*>
        viewModel.run {
            tutorialIntroInfoData.observe(activity, Observer {
                activity.hideLoading()
                mView.showTutorialIntroInfo(it)
            } )

            initDataError.observe(activity, Observer {
                activity.hideLoading()
                // A null or empty message reaches the view as an empty string.
                mView.initFail(if (it.isNullOrEmpty()) "" else it)
            })
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs each time onStart runs, so the data is requested again on every start.
        initData()
    }

    override fun initData() {
        mView.showLoadingSpecial("")
        viewModel.requestTutorialIntroInfo()
    }

    override fun toH5Page(url: String?,title:String?) {
        // Does nothing for a null or empty url, and a null title becomes an empty string.
        if(!url.isNullOrEmpty()){
            ServiceFactory.get().activitiesService!!.toCommonActivity(title?:"",url)
        }
    }
}
