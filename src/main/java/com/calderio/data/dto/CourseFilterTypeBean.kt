/*
 * Pairs a Long id with a title; data-class equality compares both.
 */
package com.calderio.data.dto

data class CourseFilterTypeBean(
        val id:Long,
        val title:String
)
