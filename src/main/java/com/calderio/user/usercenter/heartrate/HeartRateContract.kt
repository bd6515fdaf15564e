/*
 * Defines the heart-rate screen's contracts. The view model uploads a reading and exposes the
 * result as LiveData. The presenter streams readings, stops its timer, and reports Bluetooth
 * connect and disconnect events.
 */
package com.calderio.user.usercenter.heartrate

import androidx.lifecycle.LiveData

import com.clj.fastble.data.BleDevice
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult

class HeartRateContract {

    interface ViewModel {
        fun uploadHeatRate(heartRate: Int)


        fun getUploadResult():LiveData<HttpResult<Any>>
    }


    interface View : BaseView {

    }

    interface Presenter  {

        fun startUploadHr(hr: Int, bleDevice: BleDevice)


        fun stopTimer()
        /**
         * 发送蓝牙已连接的消息
         */
        fun sendConnectBtMsg()

        /**
         * 发送蓝牙断开的消息
         */
        fun sendDisConnectBtMsg()
    }
}
