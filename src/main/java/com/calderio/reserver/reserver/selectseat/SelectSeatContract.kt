/*
 * Declares the contract between the seat-selection screen, its presenter and its view model. The
 * presenter receives the route data through bindData and user actions through the on… methods, and
 * it updates the screen through View. The view model's request methods start network calls, and
 * their results arrive through the matching LiveData getters.
 */
package com.calderio.reserver.reserver.selectseat

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.reserver.models.ReserveTimeData
import com.calderio.reserver.models.SeatResult

/**
 * 选座模块
 */
class SelectSeatContract {

    interface View : BaseView {

        fun showSeatingInfo(
            lockedSeatHint: String?,
            courseName: String,
            courseTime: String,
            seatSets: List<SeatResult.SeatSetBean>
        )

        fun showSelectSeat(seat: String)

        fun cleanSelectSeat()

        fun showReserveTime(data: ReserveTimeData)

    }

    interface Presenter {

        fun onSelectSeat(seat: SeatResult.SeatSetBean.Seat?)

        fun onConfirmSeat()

        fun onReserveTime()

        /**
         * All three values may be absent. A courseId of 0 is what the screen passes when no id was
         * given.
         */
        fun bindData(smallGroupDance: SmallGroupDance?, courseId: Int, courseTime: String?)

        fun initData()

    }

    interface ViewModel {

        /**
         * Uses HttpResultV2, while the seat and lock results use HttpResult.
         */
        fun getReserveTimeData(): LiveData<HttpResultV2<ReserveTimeData>>

        //获得座位数据
        fun getSeatResultData(): LiveData<HttpResult<SeatResult>>

        //锁定座位
        fun getLockSeatResult(): LiveData<HttpResult<String>>

        fun requestReserveTime(
            courseTime: String,
            courseId: Int
        )

        fun requestSeatData(courseId: Int)

        fun requestLockSeat(
            courseTime: String,
            courseId: Int,
            originTime: String
        )
    }


}
