/*
 * One filter choice: type position, condition position and title, with a readable toString.
 */
package com.calderio.lazyfit.ui.reservationcourse

/**
 * Condition 筛选条件
 */
data class Condition(val typePos: Int, val conditionPos: Int, val title:String) {
    override fun toString(): String {
        return "Condition(typePos=$typePos, ConditionPos=$conditionPos, title='$title')"
    }
}
