package com.calderio.rebellion.webclient

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * What a page asks of its chrome client (RebellionWebChromeClient): open the file chooser and hand
 * the chosen photos back to the waiting file input.
 */
interface WebChromeClientImp {
    fun openFileChooserImpl(activity: FragmentActivity, isMultiple: Boolean)
    fun setSystemPhotoChoose(activity: FragmentActivity, resultCode: Int, data: Intent?)
    fun setThirdPhotoChoose(ret: java.util.ArrayList<String>)
    fun clearUploadMessage()
}
