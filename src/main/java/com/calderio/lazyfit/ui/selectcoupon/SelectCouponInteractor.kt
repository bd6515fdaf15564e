/*
 * Interactor that holds its output callback but performs no work itself.
 */
package com.calderio.lazyfit.ui.selectcoupon

class SelectCouponInteractor constructor(val mInteractorOutput: SelectCouponContracts.InteractorOutput)
    : SelectCouponContracts.Interactor
