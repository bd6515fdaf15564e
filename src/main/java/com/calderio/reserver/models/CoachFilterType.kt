/*
 * Holds two lists of FilterCodeListBean: PT_FILTER_PARAM entries and PT_ORDER_RULE entries.
 */
package com.calderio.reserver.models

data class CoachFilterType(
    val PT_FILTER_PARAM: ArrayList<FilterCodeListBean>,
    val PT_ORDER_RULE: ArrayList<FilterCodeListBean>
)
