/*
 * Mutable record of a user, an activity, a join time and an Int flag.
 */
package com.calderio.data.dto

data class PopupNumber(var uid: Long, var activityId: Int, var joinTime: Long, var isValid: Int)
