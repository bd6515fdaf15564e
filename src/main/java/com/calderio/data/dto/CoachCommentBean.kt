/*
 * Immutable comment record whose three strings and label list may each be null.
 */
package com.calderio.data.dto

import java.util.ArrayList

data class CoachCommentBean(
    val satisfaction: String?,
    val description: String?,
    val starRating: String?,
    val label: ArrayList<LabelBean>?
)
