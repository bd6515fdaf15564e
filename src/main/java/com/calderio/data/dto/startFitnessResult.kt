package com.calderio.data.dto

/**
 * 发起运动的结果: the coach the server picked; null when the course has none.
 */
data class startFitnessResult(val sysCoach: CoachBean?)
