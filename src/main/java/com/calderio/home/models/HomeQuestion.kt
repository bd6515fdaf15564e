package com.calderio.home.models

/*
* 首页问题信息
* */
data class HomeQuestion (


    val content: String,
    val title: String
)
