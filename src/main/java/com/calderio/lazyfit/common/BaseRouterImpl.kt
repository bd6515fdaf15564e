/*
 * Contract for routers that release their registrations on unregister.
 */
package com.calderio.lazyfit.common

interface BaseRouterImpl {
    fun unregister()
}
