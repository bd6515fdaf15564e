/*
 * Data class wrapping a single non-null Boolean, hasTest.
 */
package com.calderio.user.models

data class HasInBodyResult(
    val hasTest: Boolean
)
