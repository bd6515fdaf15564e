package com.calderio.user.models

/**
 * The three counts of the mine tab, zipped from their three requests.
 */
data class UserCenterCountCombineBean(
    val unreadMsgCount: Int?,
    val assessCountBean: AssessCountBean?,
    val trainingReportCountBean: TrainingReportCountBean?
)
