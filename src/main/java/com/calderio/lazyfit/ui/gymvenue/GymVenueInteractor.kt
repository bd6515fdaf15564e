/*
 * Keeps its output callback but does no work, and unregister is empty.
 */
package com.calderio.lazyfit.ui.gymvenue

class GymVenueInteractor(val mInteractorOutput: GymVenueContracts.InteractorOutput) : GymVenueContracts.Interactor {
    override fun unregister() {

    }
}
