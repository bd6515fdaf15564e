/*
 * UI operations a screen exposes, implemented by BaseFragment; showLoading can be called without a
 * message, which defaults to null.
 */
package com.calderio.basicres.base

import android.view.View

interface BaseView {
    fun addBackAction(view: View)
    fun onBack()
    fun showLoading(msg: String? = null)
    fun showLoadingSpecial(msg: String)
    fun hideLoading()
    fun showNetworkError()
    fun showToast(msg: String?)
    fun showToastCenter(msg: String?)
    fun showToastTopCenter(msg: String?)
    fun showMapChooseDialog(latitude: Double, longitude: Double, storeName: String)
}
