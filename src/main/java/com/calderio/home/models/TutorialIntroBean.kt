/*
 * Mutable tree of nullable text fields: one optional upper intro, then titled sections that each
 * list their courses.
 */
package com.calderio.home.models

class TutorialIntroBean {

    var costPrice: String? = null
    /**
     * Starts at 0.0 rather than null, so an unset price reads as zero.
     */
    var discountPrice: Double = 0.toDouble()
    var upperIntro: UpperIntro? = null
    /**
     * Starts as an empty list, not null.
     */
    var introduceList: List<IntroduceListBean> = ArrayList()

    class UpperIntro {

        var coverUrl: String? = null
        var description: String? = null
        var mediaType: String? = null
        var url: String? = null

    }

    class IntroduceListBean {
        var title: String? = null
        /**
         * Also starts empty rather than null.
         */
        var courseList: List<CourseListBean> = ArrayList()

        class CourseListBean {

            var courseName: String? = null
            var coverUrl: String? = null
            var description: String? = null
            var label: String? = null
            var mediaType: String? = null
            var url: String? = null

        }
    }
}
