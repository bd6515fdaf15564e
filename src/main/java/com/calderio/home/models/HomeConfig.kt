/*
 * Wraps one non-null Notice as the entire configuration value.
 */
package com.calderio.home.models

data class HomeConfig (


    val notice: Notice
)
