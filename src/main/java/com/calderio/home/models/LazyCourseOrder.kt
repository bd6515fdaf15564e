/*
 * Wraps one nullable integer flag, which is the only value equality compares.
 */
package com.calderio.home.models

data class LazyCourseOrder(
    val hasOrderFlag: Int?)
