package com.calderio.data.dto

//分类数据
data class CourseFilterTargetBean(
    val typeCode:String,
    val typeName:String
)
