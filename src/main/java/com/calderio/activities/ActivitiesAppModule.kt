/*
 * Maps route paths to activity classes for a router module. onModuleInit fills the builders map,
 * and onIntentBuilderRegister then wraps each entry in an IntentBuilder that returns that class,
 * so only entries added before registration runs get registered.
 */
package com.calderio.activities

import android.app.Activity
import android.content.Context
import com.calderio.activities.banner.CommonActivityTencentX5
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.ModuleContext
import unnamed.RouterModule
import java.util.Objects

class ActivitiesAppModule(private val context: Context): BaseModule(), RouterModule {

    /**
     * Keyed by route path. A repeated path replaces the earlier class, and registration follows
     * the HashMap's iteration order.
     */
    private val builders: MutableMap<String, Class<out Activity>> = HashMap()
    override fun getModuleContext(): ModuleContext {
        return ModuleContext(context, Objects.requireNonNull(ActivitiesAppModule::class.java.getPackage().name))
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        for ((key, clazz) in builders) {
            registerIntentBuilder(
                key, object : IntentBuilder {
                    override fun getActivityClz(): Class<out Activity> {
                        return clazz
                    }
                })
        }
    }


    override fun onModuleInit() {
        //初始化Banner通用页面地址（Banner H5 通用界面）;
        builders["/activities/banner/invite2coupon"] = CommonActivityTencentX5::class.java

    }
}
