/*
 * Sits between the activity and the view model. On onCreat it sends the first request, then
 * observes the view model's LiveData: successful lists go to showHotEvent and failure statuses go
 * to onNetWorkError. Tapped events are opened through the app service's navigator, based on
 * isLink. mView is cast to BaseActivity for the app version, the observer's lifecycle owner and
 * the navigator, so a view that is not a BaseActivity fails those calls with a ClassCastException.
 */
package com.calderio.home.ui.hotevent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.utils.AppUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.HotEventBean
import androidx.lifecycle.Observer

class HotEventPresenter(private val mView: HotEventContract.View) : BasePresenter(), HotEventContract.Presenter {
    /**
     * Created on first access, which is loadData during onCreat. ViewModelProviders returns the
     * existing instance for the same owner, so a recreated activity reattaches to the same
     * LiveData and its latest value.
     */
    private val viewModel: HotEventContract.ViewModel by lazy {
        createViewModel()
    }

    override fun loadData() {
        // The result is not returned here; it arrives later through the LiveData observed in
        // subscribeService.
        viewModel.requestPopularActivity(AppUtils.version(this.mView as BaseActivity<*>))
    }

    override fun onCreat() {
        super.onCreat()
        // The request is sent before the observer is added. Even if the result were set first,
        // LiveData hands its latest value to a newly active observer, so nothing is lost.
        loadData()
        subscribeService()
    }

    // Only network errors switch the page to its error state.
    private fun onNetWorkError(status: Int) {
        // An HTTP_ERROR status leaves the screen unchanged, and so does any status not listed
        // here.
        when (status) {
            RetrofitException.Companion.ERROR.HTTP_ERROR -> {

            }
            RetrofitException.Companion.ERROR.NETWORD_ERROR -> {
               mView.showNetworkError()
            }
        }
    }

    override fun toHotEventDetail(bean: HotEventBean) {
        judgeRouteHotActivity(bean)
    }

    override fun toOpenWxMini(path: String?, gesCode: String) {
        // A null or empty path does nothing. Otherwise thirdPartyService is force-unwrapped, so it
        // throws if ServiceFactory has none.
        if (path?.isNotEmpty() == true) {
            ServiceFactory.get()
                    .thirdPartyService!!
                    .openWxMini(path, gesCode)
        }
    }

    // Opens the event's target through the app navigator, depending on its link type.
    private fun judgeRouteHotActivity(hotEventBean: HotEventBean) {
        // Values 1 and 3 need a non-empty linkHtmlUrl and pass null as the last argument. Value 2
        // needs a non-empty linkAppId. Any other isLink does nothing. A shouldLogin that is not 0
        // becomes true. Example: isLink 2, openLinkShouldConfirm 1 and linkHtmlUrl null passes an
        // empty string as the last argument, while openLinkShouldConfirm 0 passes null.
        when (hotEventBean.isLink) {
            1, 3 -> {
                if (hotEventBean.linkHtmlUrl?.isNotEmpty() == true) {
                        ServiceFactory.get().appService!!.appNavigator(
                                hotEventBean.isLink,
                                hotEventBean.linkHtmlUrl,
                                hotEventBean.shouldLogin != 0,
                                hotEventBean.linkAppId,
                                mView as BaseActivity<*>,
                                null
                        )
                }
            }
            2 -> {
                if (hotEventBean.linkAppId?.isNotEmpty() ==  true) {
                    ServiceFactory.get().appService!!.appNavigator(
                            hotEventBean.isLink,
                            hotEventBean.linkHtmlUrl,
                            hotEventBean.shouldLogin != 0,
                            hotEventBean.linkAppId,
                            mView as BaseActivity<*>,
                            if (hotEventBean.openLinkShouldConfirm == 0) {
                                null
                            } else {
                                hotEventBean.linkHtmlUrl?:""
                            }
                    )
                }
            }
        }
    }

    private fun subscribeService() {
        // Bound to the activity's lifecycle, so updates are delivered only while it is started and
        // the observer is removed on destroy. isOK() alone decides between showing the list and
        // the error handling.
        viewModel.getPopularActivity().observe(mView as BaseActivity<*>, Observer<HttpResult<List<HotEventBean>>> {
            if (it.isOK()) {
                mView.showHotEvent(it.data as List<HotEventBean>)
            } else {
               onNetWorkError(it.status)
            }
        })
    }

    /**
     * A Fragment view gets a fragment-scoped view model. Anything else is cast to FragmentActivity
     * and gets an activity-scoped one, so a view that is neither throws.
     */
    private fun createViewModel(): HotEventViewModel {
        return if (mView is Fragment) {
            ViewModelProviders.of(mView).get(HotEventViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(HotEventViewModel::class.java)
        }
    }
}
