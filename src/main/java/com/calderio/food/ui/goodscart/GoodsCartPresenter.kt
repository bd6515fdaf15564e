/*
 * Holds the cart screen's state and turns its button events into interactor requests and router
 * navigation. bindData supplies the selected goods and the integer total. chooseTable and
 * setDineWay fill in the dine way, person count and remarks, which onPayButtonClick later sends
 * for order confirmation. Each network action shows loading first, and its success or error
 * callback hides it again, then either navigates or shows the error as a toast.
 */
package com.calderio.food.ui.goodscart

import com.calderio.componentservice.ServiceFactory
import com.calderio.food.base.old.BasePresenterImpl
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.OrderGResult

class GoodsCartPresenter(val mView: GoodsCartContracts.View) : BasePresenterImpl(), GoodsCartContracts.Presenter, GoodsCartContracts.InteractorOutput {
    var mSelectedGoodDatas = arrayListOf<ItemListBeanX>()
    var mSummary = 0
    /**
     * Defaults to "eat_in" until setDineWay replaces it, so a pay click made before any choice
     * still sends this value.
     */
    var mDineWay = "eat_in"
    var mRemarks: String = ""
    var mDinePersonNum = 0
    override fun bindData(selectedGoodDatas: ArrayList<ItemListBeanX>, summary: Int) {
        mSelectedGoodDatas = selectedGoodDatas
        mSummary = summary
    }


    override fun setDineWay(dineWay: String) {
        mDineWay = dineWay
    }

    override fun onStart() {
        // The cart is drawn only once isInit reports true. Otherwise nothing is shown here.
        if (isInit) {
            mView.showGoodsCart(mSelectedGoodDatas, mSummary)
        }
    }

    override fun onGoodRemarkButtonClick() {
        // Passes the current remarks and person count so the remark screen opens with them already
        // filled in.
        mRouter.routingGoodRemark(mView.getActivity(), mRemarks, mDinePersonNum)
    }


    override fun onBackButtonClick() {
        mView.showLoading()
        val userId = ServiceFactory.get().authService.getUserId()
        mInteractor.getGoodUnSettle(userId)
    }

    override fun getGoodUnSettleError(errorMsg: String) {
        mView.hideLoading()
        mView.showToast(errorMsg)
    }

    override fun getGoodUnSettleSuccess() {
        mView.hideLoading()
        mRouter.routingBack(mView.getActivity())
    }

    override fun onPayButtonClick() {
        mView.showLoading()
        val userId = ServiceFactory.get().authService.getUserId()
        mInteractor.getOrderConfirm(userId, mDineWay, mDinePersonNum, mRemarks)
    }

    override fun chooseTable(remark: String, number: Int) {
        mRemarks = remark
        mDinePersonNum = number
        // Stores the values before showing them, so later remark and pay clicks reuse what was
        // chosen here.
        mView.showTableCount(number, mRemarks)
    }

    override fun getOrderConfirmSuccess(result: OrderGResult) {
        mView.hideLoading()
        // order_no!! throws if the response has no order number. mSummary goes out unscaled, and
        // the router converts it.
        mRouter.routingToPay(mView.getActivity(), result.order_no!!, mSummary)
    }

    override fun getOrderConfirmError(errorMsg: String) {
        mView.hideLoading()
        mView.showToast(errorMsg)
    }

    /**
     * Created on first use with this presenter as its output, so the interactor's results come
     * back to the callback methods above.
     */
    val mInteractor: GoodsCartContracts.Interactor by lazy { GoodsCartInteractor(this) }
    val mRouter: GoodsCartContracts.Router by lazy { GoodsCartRouter() }
}
