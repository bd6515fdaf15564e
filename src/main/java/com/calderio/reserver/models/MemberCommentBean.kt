/*
 * Holds one member's product review with rating, text, labels and photos; every field must be
 * passed, and strings and lists may be null.
 */
package com.calderio.reserver.models

data class MemberCommentBean(var uid: Int,
                             var user_name: String?,
                             var product_title: String?,
                             var star_rating: Int,
                             var avatar: String?,
                             var comment: String?,
                             var create_time: String?,
                             var label: List<String>?,
                             var photos: List<String>?)
