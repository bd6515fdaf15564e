/*
 * Holds a page's ad list, with app, page location and version, and each item's links, order, login
 * need and popup timing; both classes replace the generated toString.
 */
package com.calderio.basicres.models.home

data class BnAds(
        val app: String,
        val count: Int,
        val itemList: List<Item>,
        val pageLocation: String,
        val version: String
) {

    override fun toString(): String {
        // itemList prints through each Item's own toString.
        return "BnAds(app='$app', count=$count, itemList=$itemList, pageLocation='$pageLocation', version='$version')"
    }

    data class Item(
            val activityId: Int,
            val featureUrl: String,
            val linkUrl: String,
            val mediaType: String,
            val pageLocation: String,
            val seqNum: Int,
            val shouldLogin: Boolean,
            val title: String,
            val popupNum: Int,
            val popupInterval: Int,
            val popupEndTime: Long,
            val id: Int
    ) {
        // id is not part of the string form
        override fun toString(): String {
            // equals and hashCode still use all twelve properties, id included, so two items that
            // print alike can be unequal.
            return "Item(activityId=$activityId, featureUrl='$featureUrl', linkUrl='$linkUrl', mediaType='$mediaType', pageLocation='$pageLocation', seqNum=$seqNum, shouldLogin=$shouldLogin, title='$title', popupNum=$popupNum, popupInterval=$popupInterval, popupEndTime=$popupEndTime)"
        }
    }
}
