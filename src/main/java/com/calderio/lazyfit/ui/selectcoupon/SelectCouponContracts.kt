/*
 * Coupon-selection roles: the presenter receives the picked coupon, possibly null, and the router
 * hands it back as the result.
 */
package com.calderio.lazyfit.ui.selectcoupon

import com.calderio.data.dto.MoneyCoupon

interface SelectCouponContracts {
    interface View

    interface Presenter {
        fun onSelectCoupon(coupon: MoneyCoupon?)
    }

    interface Interactor

    interface InteractorOutput

    interface Router {
        fun routingBuyClassResult(coupon: MoneyCoupon?)
    }
}
