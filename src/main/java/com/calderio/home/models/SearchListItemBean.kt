package com.calderio.home.models

data class SearchListItemBean(
    var type: Int,
    var headerName: String? = null,
    var hasMore: Boolean = false,
    var headerType: Int = 0,
    var doctor: CoachOld? = null,
    var coach: CoachOld? = null,
    var groupCourse: GroupDanceOld? = null,
    var smallClass: GroupDanceOld? = null,
    var index: Int) {

    /**
     * Read-only alias of type, holding one of the companion constants below.
     */
    val itemType: Int
        get() = type

    companion object {

        const val HEADER = 0
        const val DOCTOR = 1
        const val COACH = 2
        const val GROUP_COURSE = 3
        const val TUTORIAL = 4
        const val MORE = 9
    }

    /**
     * Leaves out type, index and smallClass, so two different rows can print alike.
     */
    override fun toString(): String {
        return "SearchListItemBean(headerName=$headerName, hasMore=$hasMore, headerType=$headerType, doctor=$doctor, coach=$coach, groupCourse=$groupCourse)"
    }
}
