/*
 * Registers this module's activities under route path strings. onModuleInit fills the
 * path-to-activity table, and onIntentBuilderRegister then wraps each entry in an IntentBuilder.
 * Registration therefore depends on init having run first, or nothing is registered.
 */
package com.calderio.onlineclassroom

import android.app.Activity
import android.content.Context
import com.calderio.onlineclassroom.ui.OnlineClassroomActivity
import com.calderio.onlineclassroom.ui.checkstep.CheckStepActivity
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.RouterModule
import unnamed.ModuleContext

class OnLineClassroomAppModule(private val context: Context) :
        BaseModule(), RouterModule {

    /**
     * Keyed by route path, so a repeated path replaces the earlier activity class.
     */
    private val builders = HashMap<String, Class<out Activity>>()

    override fun getModuleContext(): ModuleContext {
        return ModuleContext(context, OnLineClassroomAppModule::class.java.`package`.name)
    }

    override fun onModuleInit() {
        builders["/onlineClassroom/onlineClassroomActivity"] = OnlineClassroomActivity::class.java
        // This is the same path that OnlineClassroomImpl navigates to for the device check.
        builders["/onlineClassroom/checkANV"] = CheckStepActivity::class.java
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        builders.forEach {
            registerIntentBuilder(it.key, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity> {
                    return it.value
                }
            })
        }
    }
}
