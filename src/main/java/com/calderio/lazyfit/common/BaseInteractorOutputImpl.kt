/*
 * Callback that gives interactor outputs a network request error message.
 */
package com.calderio.lazyfit.common

interface BaseInteractorOutputImpl {
    fun CommonNetworkRequestError(errorMsg:String)
}
