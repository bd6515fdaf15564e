/*
 * Plain class rather than data class, so equality is by reference.
 */
package com.calderio.reserver.models

class GrowthExperienceBean(var index: Int,var desc: String?,var imgUrl: List<String>?)
