/*
 * One review with its star rating, title, text, reviewer details and anonymity flag.
 */
package com.calderio.home.models

data class HomeEvaluationBean (

    var anonymous: Boolean,
    var evaluation: String,
    var id: Int,
    var starRating: Int,
    var title: String,
    var userName: String,
    var userPhoto: String
)
