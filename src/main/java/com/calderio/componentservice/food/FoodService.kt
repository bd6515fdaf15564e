/*
 * Declares a single call, toLazyFood, that returns a String.
 */
package com.calderio.componentservice.food

interface FoodService {
    fun toLazyFood():String
}
