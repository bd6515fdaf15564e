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
     * The search screen builds its rows by kind: a section title or "more" row (title, and the
     * search type that "more" switches to), or one doctor, coach, group class or tutorial, with
     * its number within the section.
     */
    constructor(type: Int, title: String? = null, currentType: Int = 0, doctor: CoachOld? = null, coach: CoachOld? = null,
                group: GroupDanceOld? = null, tutorial: GroupDanceOld? = null, itemIndex: Int) :
            this(type, title, false, currentType, doctor, coach, group, tutorial, itemIndex)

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
