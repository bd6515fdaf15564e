package com.calderio.onlineclassroom.ui

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.onlineclassroom.http.OnlineWebService
import com.calderio.onlineclassroom.model.ShareRoomBean
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3

/**
 * Holds both results as observable data for OnlineClassroomPresenter, which fetches this class
 * through ViewModelProviders.
 */
class OnlineClassroomViewModel : i36(), OnlineClassroomContract.ViewModel {
    override fun getRoomVerifyInfo(): LiveData<HttpResult<RoomVerifyInfo>> = roomVerifyInfo

    /**
     * Each request posts one result, success or failure, into the matching field.
     */
    private var roomVerifyInfo = t33<HttpResult<RoomVerifyInfo>>()
    private val shareRoom = t33<HttpResult<ShareRoomBean>>()

    /**
     * Every outcome lands in roomVerifyInfo: an OK reply as it is, and a non-OK reply through
     * onError as a ServerException, so both failure paths reach observers in one form.
     */
    override fun requestRoomVerifyInfo(scheduleId: Int) {
        OnlineWebService.instance.getRoomVerifyInfo(scheduleId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<RoomVerifyInfo>> {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                        // Failures become an HttpResult carrying the code and message from
                        // RetrofitException, so observers handle a single type.
                        val result = HttpResult<RoomVerifyInfo>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        roomVerifyInfo.o(result)
                    }

                    override fun onNext(result: HttpResult<RoomVerifyInfo>) {
                        if (result.isOK) {
                            roomVerifyInfo.o(result)
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }

                    override fun onSubscribe(d: ox0) {

                    }
                })
    }

    /**
     * Unlike the room request, every reply is posted unchecked, and OnlineClassroomPresenter
     * decides on isOK.
     */
    override fun requestShareRoomInfo(scheduleId: Long) {
        OnlineWebService.instance.getShareRoomUrl(scheduleId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<ShareRoomBean>> {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        val result = HttpResult<ShareRoomBean>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        shareRoom.o(result)
                    }

                    override fun onNext(result: HttpResult<ShareRoomBean>) {
                        shareRoom.o(result)
                    }

                    override fun onSubscribe(d: ox0) {

                    }
                })
    }

    override fun getShareRoomInfo(): LiveData<HttpResult<ShareRoomBean>> =shareRoom
}
