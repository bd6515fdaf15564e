/*
 * Groups a category's ItemListBeanX entries under its id and nullable name.
 */
package com.calderio.food.models

data class MenuItemListBean(
  var category_id: Int,
  var category_name: String?,
  var item_list: List<ItemListBeanX>?)
