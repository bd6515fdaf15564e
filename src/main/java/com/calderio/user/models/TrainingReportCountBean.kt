package com.calderio.user.models

/**
 * Reply of training/report/noread/query: how many training reports the user has not read yet.
 */
data class TrainingReportCountBean(
    val noReadNum: Int? = null
)
