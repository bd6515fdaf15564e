/*
 * make walks up from the given view to pick a parent, inflates the bar without attaching it and
 * sets its text. show attaches the bar at the top of that parent and, for a positive duration,
 * posts dismiss to run after it. dismiss only removes the bar, so it can be called before the
 * timer fires.
 */
package com.calderio.basicres.widget.tsnackbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calderio.basicres.R

/**
 * A bar shown at the top of the screen's content (view R.id.snackbar_text holds its text); a
 * duration of -2 keeps it until dismiss(), a positive one is its time on screen in millis.
 */
class TSnackbar private constructor(private val parent: ViewGroup, val view: View, private val duration: Int) {

    fun show() {
        // Keeps a repeated show from adding the bar twice, though each call with a positive
        // duration still posts another dismiss.
        if (view.parent == null) {
            parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        }
        if (duration > 0) view.postDelayed({ dismiss() }, duration.toLong())
    }

    fun dismiss() {
        parent.removeView(view)
    }

    companion object {
        const val LENGTH_INDEFINITE = -2

        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): TSnackbar {
            // Prefers the screen's content frame, then the outermost FrameLayout on the way up,
            // then the view itself if it is a ViewGroup, and otherwise its direct parent.
            val parent = findSuitableParent(view) ?: (view as? ViewGroup ?: view.parent as ViewGroup)
            // attachToRoot false builds layout params from the parent but leaves attaching to
            // show.
            val bar = LayoutInflater.from(view.context).inflate(R.layout.view_tsnackbar, parent, false)
            bar.findViewById<TextView>(R.id.snackbar_text).text = text
            return TSnackbar(parent, bar, duration)
        }

        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    fallback = current
                }
                val p = current.parent
                // The walk ends at the view root, whose parent is not a View.
                current = if (p is View) p else null
            }
            return fallback
        }
    }
}
