/*
 * Defines the three roles of the hot-event screen. The activity implements View, HotEventPresenter
 * implements Presenter and HotEventViewModel implements ViewModel. Requests go out through
 * requestPopularActivity, and results come back on the LiveData returned by getPopularActivity.
 */
package com.calderio.home.ui.hotevent

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.HotEventBean

class HotEventContract {
    interface Presenter {
        fun loadData()
        fun toHotEventDetail(bean: HotEventBean)
        /**
         * path may be null; the presenter does nothing when it is null or empty.
         */
        fun toOpenWxMini(path: String?, gesCode: String)
    }
    interface ViewModel{
        fun getPopularActivity(): LiveData<HttpResult<List<HotEventBean>>>
        fun requestPopularActivity(version: String?)
    }

    interface View: BaseView {
        fun showHotEvent(hotEventList: List<HotEventBean>)
        fun showAssistantDialog(url: String, path: String, gesCode: String)
    }
}
