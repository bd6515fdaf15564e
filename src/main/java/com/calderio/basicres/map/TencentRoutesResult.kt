package com.calderio.basicres.map

/**
 * Answer of the Tencent driving-route query (WebService.tencentMaoFetchDrivingRoutes).
 */
data class TencentRoutesResult(var status: Int, var message: String?)
