/*
 * Groups a push message's id, title, text, display settings, nested content and extras into one
 * object.
 */
package com.calderio.data.dto

data class JPushBean (

        var ad_id : Long,
        var m_content :  JPushBeanContent,
       var title : String,
        var n_builder_id : Int,
        var show_type : Int,
        var extras : JPushBeanExtras,
        var message : String,
        var n_only : Int

)
