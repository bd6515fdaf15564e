/*
 * Immutable profile record with text, image lists and numeric codes for one displayed person.
 */
package com.calderio.home.models

import com.calderio.basicres.models.home.SuccessCase
import java.util.ArrayList

data class Display(
    val beGoodAt: String,
    val defaultImage: String,
    val growthExperience: ArrayList<SuccessCase>?,
    val id: Int,
    val personImage: ArrayList<String>,
    val personalProfile: String,
    val professional: Int,
    val status: Int,
    val uid: Long
)
