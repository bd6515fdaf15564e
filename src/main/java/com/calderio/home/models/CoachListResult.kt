/*
 * Wraps one page of Coach items with row, page and total counters.
 */
package com.calderio.home.models

data class CoachListResult(
  var isLoadMore: Boolean = false,
  val endRow: Int,
  val hasNextPage: Boolean,
  val list: List<Coach>,
  val navigatepageNums: Any,
  val nextPage: Int,
  val pageSize: Int,
  val prePage: Int,
  val startRow: Int,
  val total: Int
)
