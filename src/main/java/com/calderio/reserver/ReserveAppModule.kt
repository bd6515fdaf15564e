/*
 * Maps route path strings to the reserver activity classes and hands them to the module router.
 * onModuleInit fills the builders map, and onIntentBuilderRegister then wraps each entry in an
 * IntentBuilder that returns that class, so registration only sees paths added before it runs.
 * getModuleContext pairs the given context with this class's package name.
 */
package com.calderio.reserver

import android.app.Activity
import android.content.Context
import com.calderio.reserver.reserver.groupdance.ReserverGroupDanceActivity
import com.calderio.reserver.reserver.modifyreserver.ModifyReserverActivity
import com.calderio.reserver.reserver.privatecourse.ReserverPrivateCourseActivity
import com.calderio.reserver.reserver.reserverdetail.ReserverDetailActivity
import com.calderio.reserver.reserver.reservercourseall.ReserverCourseAllActivity
import com.calderio.reserver.reserver.reserversuccess.ReserverSuccessActivity
import com.calderio.reserver.reserver.reserversuccessspecial.ReserverSuccessSpecialActivity
import com.calderio.reserver.reserver.selectseat.SelectSeatActivity
import com.calderio.reserver.reserver.setcourse.ReserverSetCourseActivityTencentX5
import unnamed.IntentBuilder
import unnamed.BaseModule
import unnamed.ModuleContext
import unnamed.RouterModule

class ReserveAppModule(private val context: Context) : BaseModule(), RouterModule {

    /**
     * Keyed by route path; putting the same key twice keeps only the later class, so each path
     * resolves to exactly one activity.
     */
    private val builders = HashMap<String, Class<out Activity>>()

    override fun getModuleContext(): ModuleContext {
        // The name is taken from this class's own package, and the !! throws if the class reports
        // no package.
        return ModuleContext(
                context,
                ReserveAppModule::class.java.`package`!!.name)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        for (entry in builders.entries) {
            val key = entry.key
            val value = entry.value
            // Each anonymous builder captures its own value, so a path always yields the class
            // stored for it when registration ran, and later changes to the map do not reach it.
            registerIntentBuilder(key, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity> {
                    return value
                }
            })
        }

    }

    /**
     * Must run before onIntentBuilderRegister, since an empty map there registers nothing.
     */
    override fun onModuleInit() {
        builders["/reserver/setcourse"] = ReserverSetCourseActivityTencentX5::class.java
        builders["/reserver/selectSeat"] = SelectSeatActivity::class.java
        builders["/reserver/reservationGroupDance"] = ReserverGroupDanceActivity::class.java
        builders["/reserver/reservationPrivateCourse"] = ReserverPrivateCourseActivity::class.java
        builders["/reserver/modifyReserver"] = ModifyReserverActivity::class.java
        builders["/reserver/reserverDetail"] = ReserverDetailActivity::class.java
        builders["/reserver/successSpecial"] = ReserverSuccessSpecialActivity::class.java
        builders["/reserver/success"] = ReserverSuccessActivity::class.java
        // Opened by RouteDispatcher (CouponJumpUtils) and the path toShowAllReserverCourse() returns.
        builders["/reserver/reserverCourseAll"] = ReserverCourseAllActivity::class.java
    }
}
