/*
 * Pairs a Label list with EvaluateX entries; neither list is nullable.
 */
package com.calderio.reserver.models

data class Evaluate(
        val coachLabelList: List<Label>,
        val evaluateList: List<EvaluateX>
)
