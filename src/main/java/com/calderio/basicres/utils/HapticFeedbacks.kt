/*
 * Wraps View.performHapticFeedback for a tick-style selection pulse and a context-click light
 * impact, each passing the same flag value.
 */
package com.calderio.basicres.utils

import android.view.HapticFeedbackConstants
import android.view.View

object HapticFeedbacks {
    @JvmStatic
    fun selection(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, 1)
    }

    @JvmStatic
    fun lightImpact(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, 1)
    }
}
