/*
 * Connects the studio contact view to its view model. When the presenter is created it starts the
 * fetch, then observes the view model's LiveData with the view's activity as lifecycle owner. A
 * successful result goes to the view as a list, and a failure that has a message becomes a toast.
 */
package com.calderio.user.usercenter.studiocontact

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.reserver.models.StudioBean
import androidx.lifecycle.Observer

class StudioContactPresenter(val mView: StudioContactContract.View) : BasePresenter(), StudioContactContract.Present {

    /**
     * The view model is created lazily, on its first use in onCreat. Creating it needs mView to be
     * a Fragment or a FragmentActivity.
     */
    private val viewModel: StudioContactContract.ViewModel by lazy{
        createViewModel(this)
    }

    override fun getStudioBean() {
        viewModel.requestStudioBean()
    }

    override fun onCreat() {
        super.onCreat()
        // The request starts before the observer is added, and a result is still delivered.
        // LiveData hands its latest value to an observer once that observer becomes active.
        getStudioBean()
        // mView must be a BaseActivity, or this cast throws. With the activity as lifecycle owner,
        // delivery of results stops when the activity is destroyed.
        viewModel.studioBean.observe((mView as BaseActivity<*>), Observer<HttpResult<List<StudioBean>>> {
            handleStudioBeanResult(this,it)
        })
    }

    companion object{
        /**
         * ViewModelProviders returns the view model kept for this owner, so a second call for the
         * same fragment or activity gets the same instance.
         */
        private fun createViewModel(p:StudioContactPresenter):StudioContactViewModel{
            return p.mView.run {
                if (this is Fragment) {
                    return ViewModelProviders.of(this).get(StudioContactViewModel::class.java)
                } else {
                    return ViewModelProviders.of(this as FragmentActivity).get(StudioContactViewModel::class.java)
                }
            }
        }

        private fun handleStudioBeanResult(p: StudioContactPresenter, it: HttpResult<List<StudioBean>>) {
            // On success data must be non-null, or the !! throws. A failure with no msg shows
            // no toast.
            if (it.isOK()) {
                p.mView.showStudioContactList(it.data!!)
            } else {
                it.msg?.let { msg -> (p.mView as BaseActivity<*>).showToast(msg) }
            }
        }
    }

}
