/*
 * Holds the same fields as HomeEvaluation, but read-only; only evaluationCount may be null.
 */
package com.calderio.home.models

data class HomeEvaluationPage (

    val avgStarRating: String,
    val evaluationCount: Int?,
    val evaluations: List<HomeEvaluationBean>,
    val total: Int
)
