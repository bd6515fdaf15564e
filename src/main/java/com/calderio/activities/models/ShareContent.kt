/*
 * Mutable holder for one share's url, title, description, thumbnail, wxMiniUrl and shareType;
 * every field starts null, and toString prints all six.
 */
package com.calderio.activities.models

class ShareContent {
    var url: String? = null
    var title: String? = null
    var description: String? = null
    var thumb: String? = null
    var wxMiniUrl: String? = null
    var shareType: String? = null
    override fun toString(): String {
        return "ShareContent(url=$url, title=$title, description=$description, thumb=$thumb, wxMiniUrl=$wxMiniUrl, shareType=$shareType)"
    }

}
