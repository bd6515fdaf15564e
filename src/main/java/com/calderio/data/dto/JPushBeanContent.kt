/*
 * Holds the notification's body text, title, flags and nested extras.
 */
package com.calderio.data.dto

data class JPushBeanContent (
        var n_extras : JPushBeanNExtras,
        var n_content : String , //内容正文
        var n_title : String, //通知标题
        var n_flag : Int ,
        var ad_t : Int

)
