/*
 * Screen contract for a context, toasts and a counted loading indicator; BaseActivity implements
 * it.
 */
package com.calderio.food.base.old

import android.content.Context

interface BaseView {

    val context: Context

    fun showToast(message: String?)
    fun showToastCenter(message: String?)

    fun showToastTopCenter(message: String?)

    fun addLoading()

    fun reduceLoading()

    fun showLoading()

    fun hideLoading()

}
