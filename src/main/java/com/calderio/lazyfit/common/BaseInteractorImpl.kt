/*
 * Contract for interactors that release their registrations on unregister.
 */
package com.calderio.lazyfit.common

interface BaseInteractorImpl {
    fun unregister()
}
