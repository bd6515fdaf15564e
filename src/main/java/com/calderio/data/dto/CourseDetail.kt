/*
 * Holds a course's detail fields; because it is a data class, equality, hashing and copy() use
 * every field.
 */
package com.calderio.data.dto

/**
 * Only title can be reassigned, and only targetUsers and classLabels accept null.
 */
data class CourseDetail(
    val image:String,
    val classMinute:Int,
    val buyNumber:Int,
    val descriptionSmall:String,
    val studioName:String,
    val description:String,
    val bgImage:String,
    val isAttention:Int,
    val studioVenuesId:Int,
    val studioVenuesName:String,
    val attention:Int,
    val shareIt:Int,
    val id:Int,
    val calories:Int,
    val imageTitle:String,
    var title:String,
    val targetUsers: String?,
    val classLabels: String?
)
