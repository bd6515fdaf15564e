/*
 * Connects the guidance view to GuidanceViewModel and to the app services. After onCreat registers
 * the LiveData observers, init starts the request. The observers then unpack the result map into
 * initDataSuccess, or turn an error into initDataFail. Item clicks go through the home service for
 * navigation and record a tracking event.
 */
package com.calderio.home.ui.guidance

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import androidx.lifecycle.Observer

class GuidancePresenter(private val mView: GuidanceContract.View) : BasePresenter(),
    GuidanceContract.Presenter {
    //====================    properties&&contracts     ===========================
    private val viewModel: GuidanceViewModel by lazy { createViewModel(this) }

    companion object {
        @JvmStatic
        private fun createViewModel(presenter: GuidancePresenter): GuidanceViewModel {
            return if (presenter.mView is Fragment) {
                ViewModelProviders.of(presenter.mView).get(GuidanceViewModel::class.java)
            } else {
                ViewModelProviders.of(presenter.mView as FragmentActivity).get(GuidanceViewModel::class.java)
            }
        }

    }

    //====================    life cycle     ===========================
    override fun onCreat() {
        super.onCreat()
        initViewModelObserver()
    }

    //====================    init properties     ===========================
    private fun initViewModelObserver() {
        // The observers are tied to the activity lifecycle, which requires mView to be a
        // BaseActivity. The map must hold petName and avatarUrl as Strings and expectList as a
        // list, or the casts throw.
        viewModel.mGuidanceExpectData.observe(mView as BaseActivity<*>,
            Observer { map ->
                val petName = map["petName"] as String
                val avatarUrl = map["avatarUrl"] as String
                val expectList = map["expectList"] as List<Map<String, Any?>>
                mView.initDataSuccess(petName, avatarUrl, expectList)
            }
        )
        viewModel.mInitDataError.observe(mView as BaseActivity<*>,
            Observer {
                // The error map's contents are not read; any error simply shows the failure state.
                mView.initDataFail()
            }

        )
    }
    //====================    widget     ===========================

    override fun init(cityId: String?) {
        // A null or empty cityId shows a toast and the failure state, and no request is sent.
        if (cityId==null||cityId.isEmpty()) {
            mView.showToast("非法的城市Id,请重试")
            mView.initDataFail()
            return
        }
        val userId = ServiceFactory.get().authService!!.getUserId()
        viewModel.initData(userId, cityId)

    }

    override fun routeChooseCourseType(cityId: String?, typeId: String?) {
        // If either id is null, a toast is shown and no navigation happens.
        if (cityId == null || typeId == null) {
            mView.showToast("入参错误，请重试")
            return
        }
        ServiceFactory.get().homeService!!.routeChooseCourseType(cityId,typeId)

    }

    override fun intiTrackGuidanceItem(id: Int, position: Int) {
        // These calls build one event in this order: activity context, event name, page name, then
        // payload. For example, id 3 at position 1 gives {"click_item":{"type":9,"id":3,"pos":1}}.
        ServiceFactory.get().trackService!!.initCommonInfo(mView as BaseActivity<*>)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.EPT_LIST_ITEM)

        ServiceFactory.get().trackService!!.addPageInfo(
            TrackerService.TrackPName.EPT_LIST
        )
        val data = hashMapOf<String, Any>().apply {
            put(
                "click_item", hashMapOf<String, Any>().apply {
                    put("type", 9)
                    put("id", id)
                    put("pos", position)
                }
            )
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(data)
    }


}
