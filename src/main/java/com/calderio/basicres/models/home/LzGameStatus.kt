/*
 * Holds an integer state plus an optional bubble and name, both null by default.
 */
package com.calderio.basicres.models.home

data class LzGameStatus(
        var state: Int,
        var bubble: AiBubble? = null,
        var aiName: String? = null
)
