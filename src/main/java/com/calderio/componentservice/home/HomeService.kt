/*
 * Declares the calls a home implementation exposes: the String-returning methods take no
 * arguments, while the others take course, coach, studio or city values and return nothing. cityId
 * is a String in every method, while courseId and coachId are Int.
 */
package com.calderio.componentservice.home

import com.calderio.componentservice.reserver.SmallCourse

interface HomeService {

    fun getGroupCourseDetail():String

    fun getPrivateCourseDetail():String

    fun routerPrivateCourseTypeDetails(
        type:String,
        cityId:String,
        courseTime:String,
        courseImgUrl:String,
        courseTypeId:String,
        courseTypeTitle:String,
        videoUrl:String,
        videoDesc:String)

    /**
     * Takes the same arguments as routerPrivateCourseTypeDetails plus isShowTracker.
     */
    fun routerPrivateCourseTypeDetailsJump(
        type:String,
        cityId:String,
        courseTime:String,
        courseImgUrl:String,
        courseTypeId:String,
        courseTypeTitle:String,
        videoUrl:String,
        videoDesc:String,
        isShowTracker:Boolean,
    )

    fun gotoCoachDetail(coachId:Int, courseType:Int)

    /**
     * Overload of the two-argument gotoCoachDetail that also passes a SmallCourse, so an
     * implementation must provide both forms.
     */
    fun gotoCoachDetail(coachId:Int, courseType: Int, course: SmallCourse)

    fun getGroupCourseList():String

    fun getSmallCoachList():String

    fun getCoachList():String

    fun routerGroupCourseList(cityId: String,isGuidance:Boolean)

    fun routerGroupDance(courseId:Int, isGroup:Int)

    fun toCoachCase():String

    /**
     * course is typed Any, so the interface places no constraint on the object passed.
     */
    fun toSelectSeat(course: Any,isTutorialCourse:Boolean)

    fun toReservedMember():String
    fun toReserveCourse(courseId:Int,isTutorialCourse:Boolean)

    /**
     * 课程规则跳转
     */
    fun toCourseRules():String

    fun routeStudioDetail(studioId: Int,studioName: String,cityId: String)

    /**
     * Here courseTime and expectId are Int, whereas routerPrivateCourseTypeDetails takes
     * courseTime as a String and routeChooseCourseType takes expectId as a String.
     */
    fun routePrivateCourseIntro(type: String,cityId: String,courseTypeId: String,courseTypeTitle:String,courseImgUrl:String,courseTime:Int,expectId:Int)

    fun routeChooseCourseType(cityId: String, expectId: String)

    fun routeCoachList(cityId: String, labelCode: Int)
    //编排说明
    fun routeLazyHeplerIntro(cityId: String, assistantUrl: String, source: String)
    //舞蹈教室引导
    fun routeGuidance(cityId: String)
    //上课Tips
    fun routerTutorial()
}
