package com.calderio.home.models

/*
* 首页点评信息
* */
data class HomeEvaluation (

    var avgStarRating: String,
    var evaluationCount: Int?,
    var evaluations: List<HomeEvaluationBean>,
    var total: Int
)
