package com.calderio.home.models

/**
 * 团课首页信息
 */
data class GroupListAllResult(
        val groupList: List<WeekDayResult>,
        val banners: List<BannerNAlertBean.ResultBean.BannersBean>,
        val label: String,
        val notice: String,
        val jumpContent: JumpContent

)
