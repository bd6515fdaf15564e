/*
 * Holds a typed list of course items with the total, waiting-to-evaluate and waiting-for-class
 * counts, plus an optional other-course list and training ads info; data and both optional fields
 * can be reassigned.
 */
package com.calderio.reserver.models

import java.util.ArrayList

data class CourseArrayResult<T>(
        val total: Int,
        val waitEvaluateCount: Int,
        val waitClassCount: Int,
        var data: ArrayList<T>,
        var  otherCourseList:ArrayList<OtherCourseBean>?,
        var  trainingAdsInfo: TrainingAdsInfoBean?
) {
    /**
     * Leaves trainingAdsInfo out of the text, unlike the generated data-class form.
     */
    override fun toString(): String {
        return "CourseArrayResult(total=$total, waitEvaluateCount=$waitEvaluateCount, waitClassCount=$waitClassCount, data=$data, otherCourseList=$otherCourseList)"
    }
}
