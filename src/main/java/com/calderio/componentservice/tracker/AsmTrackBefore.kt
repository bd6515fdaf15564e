/*
 * Runtime-retained function annotation with the same members as AsmTrack except the position
 * string. Only methodClass and methodName are required; filedList defaults to empty and methodType
 * to 0.
 */
package com.calderio.componentservice.tracker

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AsmTrackBefore(val filedList: Array<String> = [],                                      //要取用的字段
                                val methodClass: String,                                                //哪个class的哪个方法
                                val methodName: String,                                                 //名称
                                val methodType: Int = 0)
