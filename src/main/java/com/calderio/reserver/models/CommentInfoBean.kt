/*
 * Pairs a total count with a possibly null list of member comments.
 */
package com.calderio.reserver.models

data class CommentInfoBean(var total_count: Int, var comment_list: List<MemberCommentBean>?)
