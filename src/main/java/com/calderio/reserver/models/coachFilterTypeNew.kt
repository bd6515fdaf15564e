/*
 * Holds two lists of filter-code entries, PT_FILTER_PARAM and PT_ORDER_RULE.
 */
package com.calderio.reserver.models

data class coachFilterTypeNew(val PT_FILTER_PARAM: ArrayList<FilterCodeListBeanX>, val PT_ORDER_RULE: ArrayList<FilterCodeListBean>){}
