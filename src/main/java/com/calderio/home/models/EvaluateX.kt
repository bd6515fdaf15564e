/*
 * Gson-mapped review record. Each annotated field accepts one primary JSON key plus alternates, so
 * differently named payloads fill the same fields.
 */
package com.calderio.home.models

import com.google.gson.annotations.SerializedName

data class EvaluateX(
    val anonymous: Int,
    @JvmField @SerializedName(value = "createtime", alternate = ["createDate","createTime"]) val createTime: String,
    @JvmField @SerializedName(value = "definedPhoto", alternate = ["userAvatar"]) val definedPhoto: String,
    @JvmField @SerializedName(value = "evaluation", alternate = ["userComment"])  val evaluation: String,
    @JvmField @SerializedName(value = "petName", alternate = ["userName"])  val petName: String,
    @JvmField @SerializedName(value = "starRating", alternate = ["userRating"])  val starRating: Int,
    @JvmField @SerializedName(value = "title", alternate = ["userCourseName"])  val title: String,
    val uid: Long,
    val cid: Int?
)
