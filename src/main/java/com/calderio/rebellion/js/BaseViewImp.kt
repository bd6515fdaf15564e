/*
 * Defines what a host screen must supply to the JavaScript bridge: loading display, title bar and
 * right-button state, WebView setup and the FragmentActivity used as context.
 */
package com.calderio.rebellion.js

import android.widget.Toast
import androidx.fragment.app.FragmentActivity

interface BaseViewImp {
    fun hideLoading()
    fun showLoading(msg:String?)
    fun setRightBtnStatus(display: Boolean, rightTotle: String,
                                   rightTotleColor: String, rightBackColor: String?)
    fun setTitleBarStatus(titleBarBack: Boolean, titleBarBackClickedOuterMethod: String?,
                                   backClickMethod: String?, titleBarRightButtonClickedOuterMethod: String?,
                                   localSaveImageCallBackHandler: String?)
    val activityContext: FragmentActivity
    /**
     * Default toast uses activityContext with a short duration; implementers may override it.
     */
    fun showToast(msg:String?){
        Toast.makeText(activityContext,msg, Toast.LENGTH_SHORT).show()
    }
    fun initWebView()


}
