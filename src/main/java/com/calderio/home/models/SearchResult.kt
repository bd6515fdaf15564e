/*
 * Collects search results as separate lists of coaches, doctors, group and small classes, each
 * with its own total.
 */
package com.calderio.home.models

import java.util.ArrayList

class SearchResult {

    /**
     * Totals start at zero and lists start empty until they are assigned.
     */
    var coachTotal: Int = 0
    var smallClassTotal: Int = 0
    var doctorTotal: Int = 0
    var groupTotal: Int = 0
    var smallGroupTotal: Int = 0
    var coachList: List<CoachOld> = ArrayList()
    var doctorList: List<CoachOld> = ArrayList()
    var groupList: ArrayList<GroupDanceOld> = ArrayList()
    var smallGroupList: ArrayList<GroupDanceOld> = ArrayList()
    var smallClassList: ArrayList<GroupDanceOld> = ArrayList()
}
