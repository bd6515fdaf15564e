/*
 * Drives a paged list of user messages: it asks the interactor for pages, keeps the combined list
 * and the paging counters, and pushes the list to the view, while the interactor answers through
 * the InteractorOutput callbacks here. mLoadStatus records which request is in flight (0 first
 * load, 1 refresh, 2 load more) so the callbacks know which indicator to stop. onAttach must run
 * before start or any click, since mView is set only there and is used with !!. Row buttons parse
 * the message's inforContent JSON as an order or a course-change payload, chosen by operating.
 */
package com.calderio.lazyfit.ui.usermsg

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.ChangeCourseBean
import com.calderio.data.dto.UserBean
import com.calderio.data.dto.UserMsgBean
import com.calderio.data.dto.UserMsgOrderBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class UserMsgPresenter : BasePresenter(),UserMsgContracts.Presenter,UserMsgContracts.InteractorOutput {
    /**
     * Lazy, so the interactor is built on first use with this presenter as its output.
     */
    val mInteractor: UserMsgContracts.Interactor by lazy { UserMsgInteractor(this) }
    /**
     * Lazy because activity is cast only when the first route is needed, after attach.
     */
    val mRouter: UserMsgContracts.Router by lazy { UserMsgRouter(activity as Activity)}
    var mView:UserMsgContracts.View?=null
    var mUserMsgList=ArrayList<UserMsgBean>()
    /**
     * 0 first load, 1 refresh, 2 load more; read by onGetUserMsgSuccess and onGetUserMsgError.
     */
    var mLoadStatus=0
    /**
     * Last page requested. Each request adds 1 before sending, so the first request asks for page
     * 1.
     */
    var mCurrentPage=0
    /**
     * Comes from result.totalPages. While it is 0, load more always reports no more data.
     */
    var mTotalPage=0
    val mPageSize=10
    /**
     * Row of the last button click, used later by onChangeCourseSuccess.
     */
    var mPosition=0


    override fun start() {
        //判断是否第一次初始化
        if (isInit){
            //是
            mView!!.showLoading()
            mLoadStatus=0
            // The !! below throws if Hawk holds no stored user.
            val user=Hawk.get("user") as UserBean?
            mCurrentPage+=1
            mInteractor.getUserMsgList(user!!.uid,mCurrentPage,mPageSize)
        }else {
            //否
            onRefreshUserMsgData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView=parent as UserMsgContracts.View
    }

    override fun onRefreshUserMsgData() {
        // Cleared before the request because success appends with addAll, so page 1 replaces the
        // old rows.
        mUserMsgList.clear()
        mLoadStatus=1
        mCurrentPage=0
        val user=Hawk.get("user") as UserBean?
        mCurrentPage+=1
        mInteractor.getUserMsgList(user!!.uid,mCurrentPage,mPageSize)
    }



    override fun onLoadMoreUserMsgData() {
        //当前页数大于等于总页数，显示无数据，否则请求数据
        if (mCurrentPage>=mTotalPage){
            mView!!.showError("没有更多数据")
            mView!!.finishLoadMore()
        }else {
            mLoadStatus=2
            val user=Hawk.get("user") as UserBean?
            mCurrentPage+=1
            mInteractor.getUserMsgList(user!!.uid,mCurrentPage,mPageSize)
        }
    }

    override fun onInformationChecked(id:Int,inforStatus: Int) {
        //点击未读消息未已读
        mInteractor.checkUserMsgStatus(id = id,inforStatus = inforStatus)
    }

    override fun onDetailInformationChecked(position: Int) {
        // position must be a valid index into mUserMsgList.
        val userMsgBean=mUserMsgList[position]
        // Type 5 opens the reservation rules. Any other type is parsed as an order, marked with
        // status 2 and routed by buttonType.
        if (userMsgBean.inforType==5){
            mRouter.routingReservationRules()
        }else {
            var orderBean=Gson().fromJson(userMsgBean.inforContent, UserMsgOrderBean::class.java)
            mInteractor.checkUserMsgStatus(userMsgBean.id,2)
            //跳转到约课详情界面，支持直接支付
            when(userMsgBean.buttonType){
                //显示倒计时
                1->mRouter.routingOrderDetails(orderBean = orderBean,createTime = userMsgBean.createTime,buttonType = false)
                //不显示倒计时并且不能直接支付
                2->mRouter.routingOrderDetails(orderBean = orderBean,createTime = userMsgBean.createTime,buttonType = true)
                //不显示倒计时并且能够直接支付
                3->mRouter.routingOrderDetails(orderBean = orderBean,createTime = userMsgBean.createTime,buttonType = true)
            }
        }


    }

    override fun onLeftButtonClick(position: Int) {
        mPosition=position
        //        操作： 0； 无操作 1； 倒计时，无直接支付 2； 倒计时,直接支付 3； 换课操作
        var msgBean=mUserMsgList[position]
        // operating 2: the left button pays for the parsed order. operating 3: it answers the
        // course change with status 1.
        if (msgBean.operating==2){
            var userMsgOrderbean=Gson().fromJson(msgBean.inforContent,UserMsgOrderBean::class.java)
            onSthBuyNow(userMsgOrderbean)
        }else if (msgBean.operating==3){
            var changeCourseBean=Gson().fromJson(msgBean.inforContent,ChangeCourseBean::class.java)
            // The message id is passed as centerId.
            onChangeCourseButtonClick(msgBean.id,1,changeCourseBean)
        }else {
            //去评价
            mView!!.showError("去评价")
        }

    }

    override fun onRightButtonClick(position: Int) {
        mPosition=position
        //        操作： 0； 无操作 1； 倒计时，无直接支付 2； 倒计时,直接支付 3； 换课操作
        var msgBean=mUserMsgList[position]
        // operating 2: the right button cancels the order, sending both the order id and the
        // message id. operating 3: status 0.
        if (msgBean.operating==2){
            var userMsgOrderbean=Gson().fromJson(msgBean.inforContent,UserMsgOrderBean::class.java)
            onPaymentCancelButtonClick(userMsgOrderbean.id,msgBean.id)
        }else if (msgBean.operating==3){
            var changeCourseBean=Gson().fromJson(msgBean.inforContent,ChangeCourseBean::class.java)
            onChangeCourseButtonClick(msgBean.id,0,changeCourseBean)
        }else {
            //残忍拒绝

            mView!!.showError("残忍拒绝")
        }
    }

    fun onPaymentCancelButtonClick(orderId: Int,messageId:Int) {
        //取消订单
        mView!!.showLoading()
        val user=Hawk.get("user") as UserBean?
        mInteractor.cancelOrder(user!!.uid,orderId,messageId)
    }

    fun onChangeCourseButtonClick(centerId:Int,status:Int,changeCourseBean: ChangeCourseBean) {
        mView!!.showLoading()
        // Takes the payload id, scheduleId and changeUser, plus the message id and status from the
        // caller.
        mInteractor.changeUserCourse(changeCourseBean.id,centerId,changeCourseBean.scheduleId,changeCourseBean.changeUser,status)
    }

    fun onSthBuyNow(orderBean:UserMsgOrderBean) {
        //支付
        mRouter.routingPayOrder(orderBean)
    }

    override fun onUnAttentionCoachError(msg:String) {
        //请求出现异常
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onGetUserMsgSuccess(result: ArrayResult<UserMsgBean>?) {
        //请求成功的方法
        when(mLoadStatus){
            0->mView!!.hideLoading()
            1->mView!!.finishRefresh()
            2->mView!!.finishLoadMore()
        }
        // A null result resets the paging and shows an empty list.
        if (result == null) {
            mTotalPage=0
            mCurrentPage=0
            mUserMsgList.clear()
            mView!!.showMsg(mUserMsgList)
        } else {
            //                 restlt不为空时，保存数据，显示数据
            mTotalPage=result.totalPages
            // The server's page number replaces the local count.
            mCurrentPage=result.pageNum
            // Appends, so a refresh depends on the clear made before its request.
            mUserMsgList.addAll(result.resultList)
            mView!!.showMsg(mUserMsgList)
        }
    }

    override fun onGetUserMsgError(msg: String) {
        //获取消息列表错误回调
        when(mLoadStatus){
            1->mView!!.finishRefresh()
            2->mView!!.finishLoadMore()
        }
        // Undoes the increment made before the request, so the next try asks for the same page
        // again. Example: load more from 2 to 3 fails, and it goes back to 2.
        mCurrentPage-=1
        // Runs for every status, including 0, which the when above skips.
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onCancelOrderSuccess(msg: String) {
        //取消订单成功
        mView!!.hideLoading()
        mView!!.showError(msg)
        // A successful cancel also closes the hosting activity.
        activity!!.finish()
    }

    override fun onCancelOrderFail(msg: String) {
        //取消订单失败
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onChangeCourseSuccess(msg: String) {
        //换课成功后修改列表的按钮状态和消息状态
        mUserMsgList[mPosition].buttonType=2
        mUserMsgList[mPosition].inforStatus=2
        mView!!.showMsg(mUserMsgList)
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onChangeCourseFail(msg: String) {
        //换课失败
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        //用户身份验证失败登录
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        // The router clears the stored user and opens login.
        mRouter.routingLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interactor and router when the presenter is destroyed.
        mInteractor.unregister()
        mRouter.unregister()
    }





}
