/*
 * Immutable evaluation record that Gson fills from JSON using either of two key sets per field, so
 * differently named payloads map to one object.
 */
package com.calderio.reserver.models

import com.google.gson.annotations.SerializedName

data class EvaluateX(
        val anonymous: Int,

        @JvmField
        @field:SerializedName(value = "createtime", alternate = ["createDate", "createTime"])
        val createTime: String,

        @JvmField
        @field:SerializedName(value = "definedPhoto", alternate = ["userAvatar"])
        val definedPhoto: String,

        @JvmField
        @field:SerializedName(value = "evaluation", alternate = ["userComment"])
        val evaluation: String,

        @JvmField
        @field:SerializedName(value = "petName", alternate = ["userName"])
        val petName: String,

        @JvmField
        @field:SerializedName(value = "starRating", alternate = ["userRating"])
        val starRating: Int,

        @JvmField
        @field:SerializedName(value = "title", alternate = ["userCourseName"])
        val title: String,

        val uid: Long,
        val cid : Int?
)
