/*
 * Pairs a list of Label entries with a list of EvaluateX records.
 */
package com.calderio.home.models

data class Evaluate(
    val coachLabelList: List<Label>,
    val evaluateList: List<EvaluateX>
)
