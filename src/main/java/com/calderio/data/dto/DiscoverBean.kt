/*
 * Holds one studio and dining-room record with its menu category and item lists, and as a data
 * class its equality and copy cover all twelve properties.
 */
package com.calderio.data.dto

import java.util.ArrayList

/**
 * Every property is a var, so changing one also changes hashCode.
 */
data class DiscoverBean(
        var studio_id: Int, //1
        var studio_name: String?,
        var studio_feature_img: String?,
        var dinning_room_name: String?, //测试餐厅
        var dinning_room_feature_img: String?,
        var is_openning: Int, //1
        var business_start_time: String?, //06:00:00
        var business_close_time: String?, //20:00:00
        var service_hotline: String?,
        var pending_order_count: Int, //0
        var menu_category: ArrayList<MenuCategoryBean>?,
        var menu_item_list: ArrayList<MenuItemListBean>?)
