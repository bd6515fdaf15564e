/*
 * One menu category with its index, id, nullable name and count.
 */
package com.calderio.food.models

data class MenuCategoryBean(
    var index:Int,
    var id: Int,
  var name: String?,
  var count: Int)
