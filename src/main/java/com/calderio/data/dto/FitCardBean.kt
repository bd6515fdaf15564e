/*
 * Carries one card record with its price as a Double and its type and date fields as plain
 * strings.
 */
package com.calderio.data.dto

data class FitCardBean(
        var kid: Int, //30
        var cardType: Int, //1
        var timeType: String,
        var cardPrice: Double, //89
        var timeTypeName: String,
        var effectiveDate: String
)
