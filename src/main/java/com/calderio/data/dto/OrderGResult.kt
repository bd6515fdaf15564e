/*
 * Holds one order's result fields, with snake_case names matching its keys, plus a toString
 * listing them all.
 */
package com.calderio.data.dto

class OrderGResult {
    var order_no:String? = null
    var status:String? = null
    var pay_count_down:Int = 0
    var pay_expire_time:String? = null
    /**
     * The type is inferred as Int from the zero initializer.
     */
    var cost = 0
    var create_time:String? = null
    var dine_way:String? = null
    var dine_person_number:String? = null
    var remark:String? = null
    /**
     * Elements are untyped, so callers must cast each item themselves.
     */
    var item_list:List<Any>? = null
    override fun toString(): String {
        return "OrderGResult(order_no=$order_no, status=$status, pay_count_down=$pay_count_down, pay_expire_time=$pay_expire_time, cost=$cost, create_time=$create_time, dine_way=$dine_way, dine_person_number=$dine_person_number, remark=$remark, item_list=$item_list)"
    }
}
