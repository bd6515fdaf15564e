/*
 * Appends one padded chip per label to a FlexboxLayout, which wraps the chips onto further rows
 * when they don't fit.
 */
package com.calderio.home.ui.course_detail

import android.view.ViewGroup
import android.widget.TextView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.home.R
import com.calderio.home.models.Label
import com.google.android.flexbox.FlexboxLayout

/** Adds a chip per course label to the comment header's label row: labelName "专业" with counts 12 shows "专业 12". */
fun FlexboxLayout.addCourseLabels(labels: List<Label>) {
    // Padding is turned from dp into pixels once, before the loop, so every chip gets the same
    // spacing on any screen density.
    val marginVertical = SizeUtils.dp2px(5.0f)
    val marginHorizontal = SizeUtils.dp2px(8.0f)
    // Existing children are never removed, so a second call shows each label twice; an empty list
    // adds nothing.
    for (item in labels) {
        val tvLabel = TextView(context)
        tvLabel.layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvLabel.textSize = 12f
        tvLabel.setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
        tvLabel.setBackgroundResource(R.drawable.home_bg_tag_label)
        tvLabel.text = item.labelName + " " + item.counts
        addView(tvLabel)
    }
}
