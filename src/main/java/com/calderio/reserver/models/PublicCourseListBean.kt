/*
 * Holds one public course entry for a list, with sale and stock counts, price, seller and venue
 * names.
 */
package com.calderio.reserver.models

/**
 * Every field has a default, so a no-argument constructor exists; text fields start as null and
 * numbers as zero.
 */
data class PublicCourseListBean(var id: Int = 0,//课程id
                                var title: String? = null,//课程标题
                                var subtitle: String? = null,//课程副标题
                                var product_img: String? = null,//课程图片
                                var sale_count: Int = 0,
                                var stock_count: Int = 0,
                                var seller_name: String? = null,
                                var price: Int = 0,
                                var place_name: String? = null,//上课场地名称
                                var studio_name: String? = null)//上课工作室名称
