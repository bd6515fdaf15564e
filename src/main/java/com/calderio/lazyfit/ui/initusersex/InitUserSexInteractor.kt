/*
 * Interactor that keeps its output callback; unregister releases nothing.
 */
package com.calderio.lazyfit.ui.initusersex

class InitUserSexInteractor(val interactorOutput: InitUserSexContracts.InteractorOutput) : InitUserSexContracts.Interactor {
    override fun unregister() {

    }
}
