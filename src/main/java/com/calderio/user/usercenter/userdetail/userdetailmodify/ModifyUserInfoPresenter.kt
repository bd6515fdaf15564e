/*
 * Runs the edit-profile screen. It checks nickname input, then forwards profile and health-goal
 * edits to a ModifyUserInfoViewModel, using the user id from the auth service. It reacts to the
 * three LiveData streams the ViewModel exposes. onCreat must run before any request so the
 * observers are attached. Results arrive in companion handlers that update the view and refresh
 * the cached user. After a successful profile update they also fetch the LazyBeansChange list,
 * whose first entry is shown as a top-centre toast.
 */
package com.calderio.user.usercenter.userdetail.userdetailmodify

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.models.LazyBeansChange

class ModifyUserInfoPresenter(private val mView: ModifyUserInfoContract.View) :
    BasePresenter(),
    ModifyUserInfoContract.Presenter {

    /**
     * Created on first access and scoped to the view as a Fragment or FragmentActivity, so
     * ViewModelProvider returns the same instance for that owner.
     */
    private val viewModel by lazy { obtainViewModel(this) }

    private fun subscribeData() {
        // The cast makes the view the LifecycleOwner for all three observers and smart-casts mView
        // for the next two calls; a view that is not a BaseActivity throws here. Calling the
        // getters here also creates the ViewModel's lazily built LiveData before any request
        // writes to it.
        viewModel.getLatestUserInfo().observe(mView as BaseActivity<*>, Observer { result ->
            onUpdateUserInfoResult(this, result)
        })

        viewModel.getHealthGradesList().observe(mView, Observer { result ->
            onHealthGradesResult(this, result)
        })

        viewModel.getLazyBeansChange().observe(mView, Observer { result ->
            onLazyBeansResult(this, result)
        })
    }

    override fun getHealthList() {
        viewModel.requestHealthGradesList()
    }

    override fun onBackClick(activity: Activity) {
        activity.finish()
    }

    override fun onCreat() {
        super.onCreat()
        // Must follow super.onCreat and come before getHealthList or any update, or results would
        // be posted with no observer attached.
        subscribeData()
    }

    override fun onUpdateHealthGoals(activity: Activity, key: String, value: String) {
        val auth = ServiceFactory.get().authService
        // The key names the profile field to change; the auth service must be present or the !!
        // throws.
        viewModel.updateUserInfo(auth!!.getUserId(), key, value)
    }

    override fun onUpdateNicknameClick(activity: Activity, nickname: String) {

        // An empty name gets its own prompt. Otherwise length is counted in UTF-16 chars: a name
        // of 2 or 20 chars passes, while 1 or 21 chars shows the range toast.
        if (nickname.isEmpty()) {
            mView.showToast("请输入昵称")
            return
        }
        val nicknameLength = nickname.length
        if (nicknameLength in 2..20) {
            val auth = ServiceFactory.get().authService

            // petName is the field key this update uses for the nickname.
            viewModel.updateUserInfo(auth!!.getUserId(), "petName", nickname)
        } else {
            mView.showToast("昵称长度必须在2-20个字符长度范围内")
        }
    }

    companion object {

        private fun obtainViewModel(presenter: ModifyUserInfoPresenter): ModifyUserInfoViewModel {
            val view = presenter.mView
            // A Fragment view gets a fragment-scoped ViewModel; any other view is cast to
            // FragmentActivity and throws if it is not one.
            return if (view is Fragment) {
                ViewModelProvider(view).get(ModifyUserInfoViewModel::class.java)
            } else {
                ViewModelProvider(view as FragmentActivity).get(ModifyUserInfoViewModel::class.java)
            }
        }

        private fun onUpdateUserInfoResult(
            presenter: ModifyUserInfoPresenter,
            result: HttpResult<UserBean>,
        ) {
            // On success the returned user replaces the auth service's cached user before the view
            // is told. Then the LazyBeansChange request with type 12 is made, so its toast only
            // follows a successful save. result.data must be non-null here.
            if (result.isOK()) {
                ServiceFactory.get().authService!!.refreshUser(result.data!!)
                presenter.mView.updateUserInfoSuccess()
                presenter.viewModel.requestLazyBeansChange(12)
            } else {
                (presenter.mView as BaseActivity<*>).showToast(result.msg.toString())
            }
        }

        private fun onHealthGradesResult(
            presenter: ModifyUserInfoPresenter,
            result: HttpResult<UserBean.DictMapBean>,
        ) {

            if (result.isOK()) {
                presenter.mView.showHealthGradesListSuccess(result.data!!)
            } else {
                presenter.mView.showHealthGradesListError(result.msg.toString())
            }
        }

        private fun onLazyBeansResult(
            presenter: ModifyUserInfoPresenter,
            result: HttpResult<ArrayList<LazyBeansChange>>,
        ) {
            if (result.isOK()) {
                // Only the first entry is shown, as its title plus its lazyBeans count; an OK
                // result with an empty list shows nothing.
                if (result.data!!.size > 0) {
                    (presenter.mView as BaseActivity<*>).showToastTopCenter(
                        "${result.data!![0].title}，懒豆+${result.data!![0].lazyBeans}"
                    ) //显示toast
                }
            } else {
                (presenter.mView as BaseActivity<*>).showToast(result.msg.toString())
            }
        }
    }
}
