/*
 * Carries a product id, a buyer count and an optional buyer list.
 */
package com.calderio.reserver.models

data class MemberBuyBean(var prod_id: Int,
                         var buyer_count: Int,
                         var buyer_list: List<BuyerListBean>?)
