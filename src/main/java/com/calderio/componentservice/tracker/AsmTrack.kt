/*
 * Runtime-retained function annotation naming a field list, a target class and method, an integer
 * type and a position string. methodClass and methodName must be given; the others default to an
 * empty array, 0 and "after".
 */
package com.calderio.componentservice.tracker

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AsmTrack(val filedList: Array<String> = [],                                      //要取用的字段
                          val methodClass: String,                                                //哪个class的哪个方法new Tracker
                          val methodName: String,                                                 //名称
                          val methodType: Int = 0,
                          val value: String = "after")                                            //调用位置
