/*
 * Drives the pay-result screen. bindData stores the order number, result, pay type and order type,
 * and it must run before onCreat, which shows the result and requests the success link with the
 * stored order number. The paySuccessLink LiveData is observed with the view as lifecycle owner,
 * and it fills mPayBean on an OK response. routeByType later reads that bean to pick a native
 * page, an H5 page or the order list. Every routing helper except routingH5 finishes the view
 * after navigating.
 */
package com.calderio.lazyfit.module.payresult

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.models.PayBean
import com.calderio.user.usercenter.userorder.userpayresult.PayResultViewModel
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.Logger

class PayResultPresenter(val mView: PayResultContract.View) : BasePresenter(), PayResultContract.Presenter {

    /**
     * Created on first access, so the view must already be a Fragment or FragmentActivity by then;
     * the returned PayResultViewModel serves as the contract's ViewModel.
     */
    private val viewModel: PayResultContract.ViewModel by lazy {
        createViewModel(this)
    }

    /**
     * These defaults hold until bindData overwrites them.
     */
    var mOrderNum: String = ""
    var mPayResult: Boolean = false
    /**
     * Stays null until the success-link request returns OK, and routeByType needs it set.
     */
    var mPayBean: PayBean? = null
    var mPayType = 0
    /**
     * Order type code that selects the order-detail route in routingOrderDetail.
     */
    var mType = 0

    override fun onCreat() {
        super.onCreat()
        mView.showPayResult(mOrderNum, mPayResult)
        viewModel.requestPaySuccessLink(mOrderNum)
        val paySuccessLink = viewModel.paySuccessLink
        // With the view as lifecycle owner, results arrive only while it is active, and
        // observation ends when it is destroyed.
        paySuccessLink.observe(mView as BaseActivity<*>, Observer {
            onPaySuccessLinkResult(this, it)
        })
    }


    override fun routeByType() {
        // Shadows the field with a non-null copy, which throws if there has been no OK
        // success-link response yet.
        val mPayBean: PayBean = mPayBean!!
        val lryj_android = mPayBean.linkInfo.lryj_android
        if (lryj_android != null) {
            // linkType 1 treats link as a native page key and 2 treats it as an H5 link, with link
            // required to be non-null in both cases. Any other type, or missing link info, falls
            // back to the order list.
            when (lryj_android.linkType) {
                1 -> routeNative(lryj_android.link!!)
                2 -> routingH5(lryj_android.link!!)
                else -> routingOrderList()
            }
        } else {
            routingOrderList()
        }

    }


    override fun onCheckFaceClicked() {
        // On success this opens face recognition without finishing the screen; on failure it goes
        // to the order detail, which does finish it.
        if (mPayResult) {
            ARouter.getInstance().build(ServiceFactory.get().faceService!!.toFaceRecognition()).navigation(mView.activity);
        } else {
            routingOrderDetail();
        }
    }

    private fun routingOrderList() {
        ServiceFactory.get().userService!!.toUserOrder()
        (mView as BaseActivity<*>).finish()
    }

    override fun onCheckOrderDetailClicked() {
        routingOrderDetail()
    }

    override fun onReturnHomeClicked() {
        // Clears activities through ActivityManager, then switches the main tab to index 0.
        ActivityManager.getInstance().finishAllEndActivity()
        ServiceFactory.get().appService!!.navigationTabSwitch(0)
    }

    override fun doWithBackAction() {
        routingOrderDetail()
    }

    /**
     * Goes to the order list, not the order detail.
     */
    override fun onRoutingDetail() {
        routingOrderList()
    }

    override fun onRedPacketConfirmed() {
        mView.showLoading("")
        viewModel.requestQueryRedPacket(mOrderNum)
    }

    /**
     * Must run before onCreat, which reads mOrderNum and mPayResult.
     */
    override fun bindData(mPayResult: Boolean, mOrderNum: String, mPayType: Int, mType: Int) {
        this.mOrderNum = mOrderNum
        this.mPayResult = mPayResult
        this.mPayType = mPayType
        this.mType = mType
        Logger.i("mOrderNum: $mOrderNum   mPayResult: $mPayResult   mPayType: $mPayType  mType: $mType")
    }

    private fun routingOrderDetail() {
        // mType 4, 9 or 12 uses routingOrderDetailAct, 5 or 8 uses the special variant, and any
        // other value, such as 1, uses routingOrderDetail. The screen is finished in every case.
        if (mType == 4) {
            ServiceFactory.get().userService!!.routingOrderDetailAct(mOrderNum, mType);
        } else if (mType == 5 || mType == 8) {
            ServiceFactory.get().userService!!.routingOrderDetailActSpecial(mOrderNum, mType);
        } else if (mType == 9 || mType == 12) {
            ServiceFactory.get().userService!!.routingOrderDetailAct(mOrderNum, mType);
        } else {
            ServiceFactory.get().userService!!.routingOrderDetail(mOrderNum, mType);
        }
        (mView as BaseActivity<*>).finish()
    }

    private fun routingH5(link: String) {
        // Passes an empty first argument with the link; unlike the other routes, this one leaves
        // the screen open.
        ServiceFactory.get().activitiesService!!
                .toCommonActivityNewTask("", link)
    }

    private fun routeNative(link: String) {
        // Maps fixed link keys to pages; any unrecognized key falls back to the order list.
        when (link) {
            "TICKET_LIST" -> routingCouponList()
            "DOCTOR_LIST" -> routingDoctorList()
            "PRIVATE_LIST" -> routingCoachList()
            "RESERVER_LIST" -> routingReserverList()
            "ORDER_DETAIL" -> routingOrderDetail()
            "ORDER_LIST" -> routingOrderList()
            "GROUP_LIST" -> routingGroupCourseList()
            else -> routingOrderList()
        }
    }

    private fun routingGroupCourseList() {
        // A missing city id is sent as an empty string.
        ServiceFactory.get().homeService!!.routerGroupCourseList(LocationStatic.cityId ?: "", false);
        (mView as BaseActivity<*>).finish()
    }

    private fun routingReserverList() {
        // If reserverService is null, no navigation happens, yet the screen still finishes.
        ServiceFactory.get().reserverService?.toAppointmentRecord()
        (mView as BaseActivity<*>).finish()
    }

    private fun routingDoctorList() {
        // Uses the same coach-list route as routingCoachList and differs only in labelCode, 10
        // here versus 11 there.
        ARouter.getInstance().build(ServiceFactory.get().homeService!!.getCoachList())
                .withString("cityId", LocationStatic.cityId)
                .withInt("labelCode", 10).navigation()
        (mView as BaseActivity<*>).finish()
    }

    private fun routingCouponList() {
        ServiceFactory.get().userService!!.toUserCoupon()
        (mView as BaseActivity<*>).finish()
    }

    private fun routingCoachList() {
        ARouter.getInstance().build(ServiceFactory.get().homeService!!.getCoachList())
                .withString("cityId", LocationStatic.cityId)
                .withInt("labelCode", 11)
                .navigation()

        (mView as BaseActivity<*>).finish()
    }

    companion object {
        fun createViewModel(presenter: PayResultPresenter): PayResultViewModel {
            val mView = presenter.mView
            // A Fragment view gets a fragment-scoped view model; otherwise the view must be a
            // FragmentActivity or the cast throws.
            return if (mView is Fragment) {
                ViewModelProviders.of(mView).get(PayResultViewModel::class.java)
            } else {
                ViewModelProviders.of(mView as FragmentActivity).get(PayResultViewModel::class.java)
            }
        }

        fun onPaySuccessLinkResult(presenter: PayResultPresenter, result: HttpResult<PayBean>) {
            // Only an OK result updates mPayBean, and its data must then be non-null; any other
            // result leaves the previous value in place.
            result.run {
                if (isOK) {
                    presenter.mPayBean = data!!
                }
            }
        }
    }

}
