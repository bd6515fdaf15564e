/*
 * Maps home route paths to Activity classes and hands them to the router framework as intent
 * builders. onModuleInit fills the builders map with one entry per path. onIntentBuilderRegister
 * then wraps each entry in an IntentBuilder and registers it, so it must run after init or it
 * registers nothing. getModuleContext gives the framework this module's context and its key. The
 * map is the only state these methods share.
 */
package com.calderio.home

import android.app.Activity
import android.content.Context

import com.calderio.home.ui.city.CityActivity
import com.calderio.home.ui.course_detail.groupdance.GroupDanceActivity
import com.calderio.home.ui.course_detail.private_course_type.PrivateCourseTypeActivity
import com.calderio.home.ui.course_detail.privatecourse.PrivateCourseActivity
import com.calderio.home.ui.dancelist.GroupDanceListActivity
import com.calderio.home.ui.dancelist.coach.CoachGroupDanceListActivity
import com.calderio.home.ui.dancelist.small.SmallGroupDanceListActivity
import com.calderio.home.ui.group.GroupDanceH5Activity
import com.calderio.home.ui.guidance.GuidanceActivity
import com.calderio.home.ui.guidance.chooseCourseType.ChooseCourseTypeActivity
import com.calderio.home.ui.guidance.helper.LazyHelperIntroActivity
import com.calderio.home.ui.guidance.privateCourse.PrivateCourseIntroActivity
import com.calderio.home.ui.hotevent.HotEventActivity
import com.calderio.home.ui.novice.NoviceTestActivity
import com.calderio.home.ui.reservedmember.ReservedMemberActivity
import com.calderio.home.ui.rules.CourseRulesActivityTencentX5
import com.calderio.home.ui.search.SearchActivity
import com.calderio.home.ui.setcourse.SetCourseActivity
import com.calderio.home.ui.tutorial.TutorialActivity
import com.calderio.home.ui.tutorial.samll.SmallTutorialActivity

import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.RouterModule
import unnamed.ModuleContext

class HomeAppModule(private val context: Context) : BaseModule(), RouterModule {
    /**
     * Maps a route path to its target Activity. It is a HashMap, so onIntentBuilderRegister does
     * not walk it in insertion order, and assigning a path a second time replaces its class.
     */
    private val builders: MutableMap<String, Class<out Activity>> = HashMap()

    override fun getModuleContext(): ModuleContext {
        // The module is keyed by this class's package name, "com.calderio.home".
        return ModuleContext(context, HomeAppModule::class.java.`package`.name)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        // The destructured value is a fresh val in each iteration, so each anonymous builder
        // returns its own entry's class, not the last entry's class.
        for ((key, value) in builders) {
            registerIntentBuilder(key, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity> {
                    return value
                }
            })
        }
    }

    override fun onModuleInit() {
        builders["/home/privateCourseIntro"] = PrivateCourseIntroActivity::class.java
        builders["/home/lazyHelperIntro"] = LazyHelperIntroActivity::class.java
        builders["/home/chooseCourseType"] = ChooseCourseTypeActivity::class.java
        builders["/home/guidance"] = GuidanceActivity::class.java
        builders["/home/coach/groupDanceList"] = CoachGroupDanceListActivity::class.java
        builders["/home/setCourse"] = SetCourseActivity::class.java
        builders["/home/smallGroupDanceListActivity"] = SmallGroupDanceListActivity::class.java
        builders["/home/privateCourseType"] = PrivateCourseTypeActivity::class.java
        builders["/home/privatecourse"] = PrivateCourseActivity::class.java
        builders["/home/courseRules"] = CourseRulesActivityTencentX5::class.java
        // This old path opens the native GroupDanceActivity, while "/home/groupdance" below opens
        // the H5 page; HomeServiceImpl.routerGroupDance picks between the two.
        builders["/home/old/groupdance"] = GroupDanceActivity::class.java
        builders["/home/groupdance"] = GroupDanceH5Activity::class.java
        // This path and "/home/coachGroupDanceList" both lead to GroupDanceListActivity, while the
        // coach list class sits under "/home/coach/groupDanceList". Keys are exact, case-sensitive
        // strings, so this path does not clash with "/home/groupdance".
        builders["/home/GroupDanceList"] = GroupDanceListActivity::class.java
        builders["/home/coachGroupDanceList"] = GroupDanceListActivity::class.java
        builders["/home/cityActivity"] = CityActivity::class.java
        builders["/home/searchActivity"] = SearchActivity::class.java
        builders["/home/reservedMember"] = ReservedMemberActivity::class.java
        builders["/home/hotEventActivity"] = HotEventActivity::class.java
        builders["/home/tutorial"] = TutorialActivity::class.java
        builders["/home/smallTutorial"] = SmallTutorialActivity::class.java
        builders["/home/noviceTest"] = NoviceTestActivity::class.java
    }
}
