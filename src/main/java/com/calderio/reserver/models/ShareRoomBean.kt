package com.calderio.reserver.models

/**
 * The share card of an online class room (videoCourse/getShareRoomUrl): the link, its title,
 * description and cover image.
 */
data class ShareRoomBean(
    var url: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var image: String? = null
)
