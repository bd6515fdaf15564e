/*
 * Showing and hiding go to the system InputMethodManager; the visibility check instead compares
 * the window's visible frame with its root height.
 */
package com.calderio.basicres.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        // The view is made focusable so requestFocus can succeed, since the keyboard opens for a
        // focused view.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(context).showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        imm(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // Without a focused view the decor view still carries the window's token.
        val view = activity.currentFocus ?: activity.window.decorView
        hideSoftInput(activity, view)
    }

    /** Whether the keyboard covers more than 200px of the window's bottom. */
    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean {
        val decor = activity.window.decorView
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        // E.g. a root of 2000px and a visible bottom at 1200px leave 800px, so true.
        return decor.rootView.height - rect.bottom > 200
    }
}
