/*
 * Builds five ImageView stars in a row and keeps the rating in current. A star's click sets the
 * rating to its 1-based number through setStar, then hands current to onRatingChangeListener. The
 * Java-style setter wraps its listener in that same lambda and replaces any earlier one.
 */
package com.calderio.reserver.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A row of five stars: a tap on a star sets the rating to that star's number and tells the
 * listener; setStar shows a rating without telling it.
 */
class LazyRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(rating: Float)
    }

    var onRatingChangeListener: ((Float) -> Unit)? = null

    private var current = 0f

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        for (number in 1..STAR_COUNT) {
            val starView = ImageView(context)
            starView.setOnClickListener {
                setStar(number.toFloat())
                onRatingChangeListener?.invoke(current)
            }
            addView(starView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        setStar(0f)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        onRatingChangeListener = { listener.onRatingChange(it) }
    }

    fun setStar(star: Float) {
        // The rating is clamped to 0..5, so setStar(7f) shows five stars and setStar(-1f) shows
        // none.
        current = star.coerceIn(0f, STAR_COUNT.toFloat())
        // Star i (0-based) is lit when i is below the rounded rating: 3.6 rounds to 4 and lights
        // the first four stars, while 2.4 lights two.
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < Math.round(current)) android.R.drawable.btn_star_big_on
                else android.R.drawable.btn_star_big_off
            )
        }
    }

    companion object {
        private const val STAR_COUNT = 5
    }
}
