/*
 * Router that returns the chosen coupon, null included, under the "resultCoupon" extra with
 * RESULT_OK and then finishes the activity, so the caller reads it from the result intent.
 */
package com.calderio.lazyfit.ui.selectcoupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.MoneyCoupon

class SelectCouponRouter constructor(val mView: Activity) : SelectCouponContracts.Router {
    override fun routingBuyClassResult(coupon: MoneyCoupon?) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("resultCoupon", coupon)
        intent.putExtras(bundle)
        mView.setResult(Activity.RESULT_OK, intent)
        mView.finish()
    }
}
