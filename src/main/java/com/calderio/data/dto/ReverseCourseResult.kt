/*
 * Groups three course lists in one result; the last two are MutableList, so holders can change
 * their contents.
 */
package com.calderio.data.dto

data class ReverseCourseResult(
        /**
         * 快到期课程（一定日期）
         */
        val cutSchoolCourseList: ArrayList<CutSchoolCourseList>,
        /**
         * 所有阶梯课
         */
        val courseListAll: MutableList<CourseListAllBean>,
        /**
         * 不同学习进度的课程
         */
        val courseOrderList: MutableList<CourseOrderListBean>
        )
