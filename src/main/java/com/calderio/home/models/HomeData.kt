package com.calderio.home.models

/*
* 首页配置信息
* */
data class HomeData (
    val homeEvaluation: HomeEvaluation,
    val newUser: Boolean,
    val question: List<HomeQuestion>
)
