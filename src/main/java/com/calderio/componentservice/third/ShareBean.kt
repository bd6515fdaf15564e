/*
 * Holds share content as three nested mutable beans. ShareBean carries the text, thumbnail, type
 * and paths. PosterDataBean holds an optional poster with a background and a size, and each
 * PosterParamsBean is one element placed on that poster. Every field is nullable except
 * activityId, which starts at 0, and sizes, positions and flags are all kept as strings. Each
 * class overrides toString to list its fields, so ShareBean's output nests the poster's, which in
 * turn prints each entry of its parameter list.
 */
package com.calderio.componentservice.third

class ShareBean {
    var title: String? = null
    var description: String? = null
    var thumbUrl: String? = null
    var shareType: String? = null
    var posterData: PosterDataBean? = null

    var definedPhoto: String? = null
    var h5Path: String? = null
    var wxminiPath: String? = null
    var paramJson: String? = null
    var limitShare: String? = null

    override fun toString(): String {
        return "ShareBean(title=$title, description=$description, thumbUrl=$thumbUrl, shareType=$shareType, posterData=$posterData, definedPhoto=$definedPhoto, h5Path=$h5Path, wxminiPath=$wxminiPath, paramJson=$paramJson, limitShare=$limitShare)"
    }


    class PosterDataBean {
        var activityId = 0
        var posterBackgroundUrl: String? = null
        var posterParams: List<PosterParamsBean>? = null
        var width: String? = null
        var height: String? = null

        override fun toString(): String {
            return "PosterDataBean(activityId=$activityId, posterBackgroundUrl=$posterBackgroundUrl, posterParams=$posterParams, width=$width, height=$height)"
        }

        class PosterParamsBean {
            var type: String? = null
            var paramData: String? = null
            var width: String? = null
            var height: String? = null
            var fontSize: String? = null
            var bold: String? = null
            var newLine: String? = null
            var radius: String? = null
            var radian: String? = null
            /**
             * xaxis and yaxis, like width, height and fontSize, are strings, so they must be
             * parsed before they can be used as numbers.
             */
            var xaxis: String? = null
            var yaxis: String? = null
            var color: String? = null

            override fun toString(): String {
                return "PosterParamsBean(type=$type, paramData=$paramData, width=$width, height=$height, fontSize=$fontSize, bold=$bold, newLine=$newLine, radius=$radius, radian=$radian, xaxis=$xaxis, yaxis=$yaxis, color=$color)"
            }


        }
    }


}
