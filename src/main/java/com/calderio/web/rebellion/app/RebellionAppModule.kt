/*
 * Maps the route path "/rebellion/activity" to RebellionActivity and hands each mapping to the
 * router as an IntentBuilder. onModuleInit fills the builders map and onIntentBuilderRegister
 * walks it, so registration covers only paths added before it runs; an empty map registers
 * nothing.
 */
package com.calderio.web.rebellion.app

import android.app.Activity
import android.content.Context
import com.calderio.web.rebellion.ui.RebellionActivity
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.ModuleContext
import unnamed.RouterModule

class RebellionAppModule(context: Context) : BaseModule(), RouterModule {

    private val context = context

    private val builders: MutableMap<String, Class<out Activity?>> = HashMap()

    override fun getModuleContext(): ModuleContext {
        return ModuleContext(context, RebellionAppModule::class.java.`package`.name)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        for ((path, clz) in builders) {
            registerIntentBuilder(path, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity?> {
                    return clz
                }
            })
        }
    }

    override fun onModuleInit() {
        // Must match the string RebellionServiceImpl.toRebellionActivity returns.
        builders["/rebellion/activity"] = RebellionActivity::class.java
    }

}
