/*
 * Holds a studio and its dining room's details together with menu categories and menu item lists,
 * each list grouping ItemListBeanX entries by category.
 */
package com.calderio.food.models

import java.util.ArrayList

data class DiscoverBean(
  var studio_id: Int,
  var studio_name: String?,
  var studio_feature_img: String?,
  var dinning_room_name: String?,
  var dinning_room_feature_img: String?,
  var is_openning: Int,
  var business_start_time: String?,
  var business_close_time: String?,
  var service_hotline: String?,
  var pending_order_count: Int,
  var menu_category: ArrayList<MenuCategoryBean>?,
  var menu_item_list: ArrayList<MenuItemListBean>?
)
