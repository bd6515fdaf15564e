/*
 * Holds a single nullable string as an immutable value type.
 */
package com.calderio.reserver.models

data class DescriptionBean(
        val COMMENT_COACH_GROUP_DESCRIPTION_ONE: String?
)
