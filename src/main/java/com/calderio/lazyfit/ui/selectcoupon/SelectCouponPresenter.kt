/*
 * Presenter for coupon selection that passes a chosen coupon straight to the router, which closes
 * the screen with it as the result; the view is taken from the parent on attach.
 */
package com.calderio.lazyfit.ui.selectcoupon

import android.content.Context
import com.calderio.data.dto.MoneyCoupon
import com.calderio.lazyfit.common.BasePresenter

class SelectCouponPresenter : BasePresenter(), SelectCouponContracts.Presenter, SelectCouponContracts.InteractorOutput {
    //region params
    var mView: SelectCouponContracts.View? = null
    val mInteractor: SelectCouponContracts.Interactor by lazy { SelectCouponInteractor(this) }
    /**
     * Lazy, so the activity is read on first use; that use must come after attach, since a null
     * activity throws here.
     */
    val mRouter: SelectCouponContracts.Router by lazy { SelectCouponRouter(activity!!) }
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as SelectCouponContracts.View
    }

    override fun onSelectCoupon(coupon: MoneyCoupon?) {
        mRouter.routingBuyClassResult(coupon)
    }
}
