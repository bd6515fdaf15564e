/*
 * Holds a coach review's free-text fields and its optional label list.
 */
package com.calderio.reserver.models

import java.util.ArrayList

data class CoachCommentBean (
    val satisfaction: String?,
    val description: String?,
    val starRating: String?,
    val label: ArrayList<LabelBean>?
    )
