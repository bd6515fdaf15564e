/*
 * Immutable pair of an id and its star rating value.
 */
package com.calderio.reserver.models

data class CommentStarRating(val id: Int, val starRating: Int)
