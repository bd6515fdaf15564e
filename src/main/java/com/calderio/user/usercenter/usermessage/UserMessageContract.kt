/*
 * Declares the three roles of the message screen. The View is implemented by the activity, and the
 * Presenter is called on user actions. The ViewModel holds paged message requests and
 * message-state updates, exposed as LiveData.
 */
package com.calderio.user.usercenter.usermessage

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.UserMsgBean

class UserMessageContract {


    interface View : BaseView {
        fun showMessageData(list: List<UserMsgBean?>, isHasMore: Boolean)

        fun showLoadMoreEnd()
        fun showFinishRefresh()
        fun showLoading()
        fun hideRedPoint()

    }

    interface Presenter {
        fun onLoadData()
        fun onRefresh()
        fun onLoadMore()
        fun onInformationChecked(id: Int, inforStatus: Int)
    }

    interface ViewModel {
        fun requestUserMsg(page: Int?, pageSize: Int?)
        fun getUserMsg(): LiveData<HttpResult<ArrayResult<UserMsgBean>>>
        /**
         * Its result is exposed through updateMsgState, separately from the message list stream.
         */
        fun requestUpdateMsgState(id: Int, inforStatus: Int)
        fun updateMsgState(): LiveData<HttpResult<Any>>
    }

}
