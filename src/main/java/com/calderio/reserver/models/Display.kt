/*
 * Immutable data class that bundles a profile's text, images, a SuccessCase list, numeric ids and
 * status. Equality compares all nine fields.
 */
package com.calderio.reserver.models

import com.calderio.basicres.models.home.SuccessCase

data class Display(
        val beGoodAt: String,
        val defaultImage: String,
        val growthExperience: ArrayList<SuccessCase>,
        val id: Int,
        val personImage: ArrayList<String>,
        val personalProfile: String,
        val professional: Int,
        val status: Int,
        val uid: Long
)
