/*
 * Leaves the evaluation screen by finishing the activity it was built with.
 */
package com.calderio.lazyfit.ui.reservationevaluation

import android.app.Activity

class ReservationEvaluationRouter(val mView: Activity):ReservationEvaluationContracts.Router{
    override fun unregister() {
        TODO("not implemented")
    }

    override fun routingReservationHistory() {
        mView.finish()
    }
}
