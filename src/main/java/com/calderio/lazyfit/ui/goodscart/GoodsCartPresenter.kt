/*
 * Holds the cart screen's state and connects its view, the network interactor and the router.
 * bindData supplies the selected goods and summary, chooseTable records the remark and diner
 * count, and setDineWay sets the dine way. onPayButtonClick sends these with the stored user's uid
 * to confirm the order. Each network action shows loading first, and every interactor callback
 * hides it before routing onward or showing the error message.
 */
package com.calderio.lazyfit.ui.goodscart

import android.content.Context

import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.OrderGResult
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class GoodsCartPresenter : BasePresenter(), GoodsCartContracts.Presenter, GoodsCartContracts.InteractorOutput {
    var mView: GoodsCartContracts.View? = null
    val mInteractor: GoodsCartContracts.Interactor by lazy { GoodsCartInteractor(this) }
    /**
     * Created on first use, so the activity must be attached by then or the non-null assertion
     * throws.
     */
    val mRouter: GoodsCartContracts.Router by lazy { GoodsCartRouter(activity!!) }

    var mDinePersonNum = 0
    var mSelectedGoodDatas = arrayListOf<ItemListBeanX>()
    var mSummary = 0

    /**
     * These defaults are sent if setDineWay or chooseTable never ran: eat_in, zero diners and an
     * empty remark.
     */
    var mDineWay = "eat_in"
    var mRemarks = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = activity as GoodsCartContracts.View
    }

    override fun bindData(selectedGoodDatas: java.util.ArrayList<ItemListBeanX>, summary: Int) {
        mSelectedGoodDatas = selectedGoodDatas
        mSummary = summary
    }

    override fun start() {
        if (isInit) {
            mView!!.showGoodsCart(mSelectedGoodDatas, mSummary)
        }
    }

    override fun setDineWay(dine_way: String) {
        mDineWay = dine_way
    }

    //点击饮食备注
    override fun onGoodRemarkButtonClick() {
        mRouter.routingGoodRemark(mRemarks, mDinePersonNum)
    }

    //选择桌位备注
    override fun chooseTable(remark: String, number: Int) {
        mRemarks = remark
        mDinePersonNum = number
        mView!!.showTableCount(mDinePersonNum, remark)
    }

    //点击去结算按钮
    override fun onPayButtonClick() {
        mView!!.showLoading()
        // Reads the user saved under the key "user" in Hawk, and its uid goes into the confirm
        // request.
        val user = Hawk.get<UserBean>("user")
        mInteractor.getOrderConfirm(user.uid, mDineWay, mDinePersonNum, mRemarks)
    }

    //点击重新选购按钮
    override fun onBackButtonClick() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getGoodUnSettle(user.uid)
    }

    //======================================== 网络相关 @{ =====================================================

    override fun getOrderConfirmSuccess(orderResult: OrderGResult) {
        mView!!.hideLoading()
        // mSummary, not an amount from the server, is passed on as the price the pay screen
        // receives.
        mRouter.routingToPay(orderResult.order_no!!, mSummary)
    }

    override fun getOrderConfirmError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun getGoodUnSettleSuccess() {
        mView!!.hideLoading()
        //回到栏目主界面
        mRouter.routingBack()
    }

    override fun getGoodUnSettleError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
    //======================================== 网络相关 @{ =====================================================
}
