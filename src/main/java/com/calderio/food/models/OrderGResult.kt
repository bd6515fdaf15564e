/*
 * Holds one order record in mutable properties. The two Int fields start at 0 and every other
 * field starts at null until it is assigned. toString prints all ten properties, beginning with
 * order_no and status.
 */
package com.calderio.food.models

class OrderGResult {
    var cost: Int = 0
    var create_time: String? = null
    var dine_person_number: String? = null
    var dine_way: String? = null
    var item_list: List<Any>? = null
    var order_no: String? = null
    var pay_count_down: Int = 0
    var pay_expire_time: String? = null
    var remark: String? = null
    var status: String? = null

    override fun toString(): String {
        return "OrderGResult(order_no=$order_no, status=$status, pay_count_down=$pay_count_down, pay_expire_time=$pay_expire_time, cost=$cost, create_time=$create_time, dine_way=$dine_way, dine_person_number=$dine_person_number, remark=$remark, item_list=$item_list)"
    }
}
