/*
 * Contract for presenters whose work begins when start is called.
 */
package com.calderio.lazyfit.common

interface BasePresenterImpl {
   fun start()
}
