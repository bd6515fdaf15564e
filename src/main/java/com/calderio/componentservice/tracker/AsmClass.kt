/*
 * Runtime-retained marker annotation that can be placed on classes and on functions.
 */
package com.calderio.componentservice.tracker

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AsmClass
