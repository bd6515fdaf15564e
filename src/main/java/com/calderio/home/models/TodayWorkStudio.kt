/*
 * Immutable value type holding one studio's text fields and an integer id; as a data class it gets
 * field-based equals, hashCode, copy and toString.
 */
package com.calderio.home.models

data class TodayWorkStudio(val address:String,
                           val closeTime:String,
                           val featureImage:String,
                           val headPhoto:String,
                           val id:Int,
                           val openTime:String,
                           val studioAddress:String,
                           val studioName:String)
