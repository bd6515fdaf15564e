package com.calderio.reserver.models

/**
 * 公开课详情返回
 */
data class PublicCourseDetailBean(var id:Int,var title:String?,var studio_name:String?,var position:String?,
                                  var longitude:String?,var latitude:String?,var desc_url:String?,var quantity:Int,
                                  var total_price:Int,var unit_price:Int,var buyer_count:Int,var seller_info:SellerInfoBean?,
                                  var comment_info:CommentInfoBean?,var feature_media_list:List<FeatureMediaListBean>?,
                                  var buyer_list:List<BuyerListBean>?)
