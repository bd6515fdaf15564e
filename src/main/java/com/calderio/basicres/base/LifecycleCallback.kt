package com.calderio.basicres.base

import android.content.Intent

/**
 * The screen's lifecycle steps, forwarded by the screen to its presenter.
 */
interface LifecycleCallback {
    fun onCreat()
    fun onCreateView()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onStop()
    fun onDestroy()
}
