/*
 * Groups a nullable list of ItemListBeanX under a category id and name.
 */
package com.calderio.data.dto

data class MenuItemListBean(
        var category_id: Int,
        var category_name: String?,
        var item_list: List<ItemListBeanX>?
)
