/*
 * Holds a user's name, numeric uid and photo as mutable fields.
 */
package com.calderio.reserver.models

data class OnlineClassroomUser (

        /**
         * 昵称
         */
        var userName: String,

        /**
         * 用户id
         */
        var uid: Int,

        /**
         * 头像
         */
        var photo: String
)
