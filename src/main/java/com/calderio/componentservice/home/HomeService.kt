package com.calderio.componentservice.home

import com.calderio.componentservice.reserver.SmallCourse

/**
 * The String-returning members take no arguments. The route and router members return nothing, and
 * their arguments are passed through as given.
 */
interface HomeService {

    fun getGroupCourseDetail():String

    fun getPrivateCourseDetail():String

    fun routerPrivateCourseTypeDetails(
        studioId:String,
        courseTypeId:String,
        leave:String,
        extraRerserverType:String,
        studioName:String,
        userSceneCode:String,
        businessSlot:String,
        source:String)

    /**
     * Takes the same arguments as routerPrivateCourseTypeDetails plus jumpMall.
     */
    fun routerPrivateCourseTypeDetailsJump(
        studioId:String,
        courseTypeId:String,
        leave:String,
        extraRerserverType:String,
        studioName:String,
        userSceneCode:String,
        businessSlot:String,
        source:String,
        jumpMall:Boolean,
    )

    fun gotoCoachDetail(coachId:Int, courseType:Int)

    /**
     * Overload of gotoCoachDetail that also passes a SmallCourse.
     */
    fun gotoCoachDetail(coachId:Int, courseType: Int, course: SmallCourse)

    fun getGroupCourseList():String

    fun getSmallCoachList():String

    fun getCoachList():String

    fun routerGroupCourseList(studioId: String,showGroupDance:Boolean)

    fun routerGroupDance(courseId:Int, studioId:Int)

    fun toCoachCase():String

    fun toSelectSeat(course: Any,isMember:Boolean)

    fun toReservedMember():String
    fun toReserveCourse(courseId:Int,isNew:Boolean)

    /**
     * 课程规则跳转
     */
    fun toCourseRules():String

    /**
     * studioId is an Int here but a String in routeGuidance and routeChooseCourseType.
     */
    fun routeStudioDetail(studioId: Int,cover: String,source: String)

    fun routePrivateCourseIntro(coachId: String,studioId: String,studioName: String,fitness:String,coachName:String,courseTypeId:Int,source:Int)

    fun routeChooseCourseType(studioId: String, coachId: String)

    fun routeCoachList(coachType: String, studioId: Int)
    //编排说明
    fun routeLazyHeplerIntro(helperUrl: String, arrangedUrl: String, title: String)
    //舞蹈教室引导
    fun routeGuidance(studioId: String)
    //上课Tips
    fun routerTutorial()
}
