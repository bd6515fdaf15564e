/*
 * Pairs an optional studio list with initial pay info; both default to null.
 */
package com.calderio.reserver.models

data class ReserverCourseInitDataNew (
        var studioList: List<Studio>?=null,
        var initialPayInfoBean: InitialPayInfoBean?=null) {
}
