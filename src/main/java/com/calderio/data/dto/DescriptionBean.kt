/*
 * Data holder for one nullable string read from a field named in uppercase.
 */
package com.calderio.data.dto

data class DescriptionBean(
    val COMMENT_COACH_GROUP_DESCRIPTION_ONE: String?
)
