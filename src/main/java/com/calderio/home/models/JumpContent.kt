package com.calderio.home.models

//jumpContent --要跳转的页面  参数 path 路径 imgUrl 图片链接 mainContent 主要内容 minorContent 次要内容
data class JumpContent(
        val mainContent:String?,
        val minorContent:String?,
        val path:String?,
        val imgUrl:String?
)
