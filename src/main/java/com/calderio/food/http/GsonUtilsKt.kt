/*
 * Holds one lazily created Gson, and a toJson extension that serializes any object with it.
 */
package com.calderio.food.http

import com.google.gson.Gson

private val sharedGson: Gson by lazy {
    createGson()
}

private fun createGson(): Gson = Gson()

fun getGson(): Gson = sharedGson

fun Any.toJson(): String {
    return getGson().toJson(this)
}
