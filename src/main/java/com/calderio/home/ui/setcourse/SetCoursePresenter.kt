/*
 * Links SetCourseViewModel to the view. It observes the view model's LiveData when the presenter
 * is created and requests type 4 on each start. A successful result goes to showSetCourse, and a
 * failed one shows its message as a toast.
 */
package com.calderio.home.ui.setcourse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.IndexConfigBean

class SetCoursePresenter(private val mView: SetCourseContract.View) : BasePresenter(), SetCourseContract.Presenter {
    /**
     * Lazy, so the ViewModelProviders lookup is put off until onCreat. The presenter itself is
     * built during the activity's field initialisation.
     */
    private val viewModel: SetCourseContract.ViewModel by lazy { createViewModel() }

    override fun onCreat() {
        super.onCreat()
        viewModel.getIndexConfig().observe(mView as BaseActivity<*>){
            onIndexConfigResult(it)
        }
    }

    private fun onIndexConfigResult(result: HttpResult<List<IndexConfigBean>>) {
        if (result.isOK) {
            // The !! assumes an OK result always carries data. Failed results built by the view
            // model have a msg but no data.
            mView.showSetCourse(result.data!!)
        }
        else {
            (mView as BaseActivity<*>).showToast(result.msg!!)
        }
    }

    private fun createViewModel(): SetCourseViewModel {
        return if (mView is Fragment) {
            ViewModelProviders.of(mView).get(SetCourseViewModel::class.java)
        }
        else {
            ViewModelProviders.of(mView as FragmentActivity).get(SetCourseViewModel::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the screen fetches the list again.
        viewModel.requestIndexConfig(4)
    }
}
