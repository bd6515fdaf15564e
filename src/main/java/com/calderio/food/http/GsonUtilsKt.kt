package com.calderio.food.http

import com.google.gson.Gson

/**
 * Created on first use and shared by every toJson call.
 */
private val gson: Gson by lazy {
    createGson()
}

private fun createGson(): Gson = Gson()

fun getGson(): Gson = gson

fun Any.toJson(): String {
    return getGson().toJson(this)
}
