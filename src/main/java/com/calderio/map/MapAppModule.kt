/*
 * Registers the map module with the router: onModuleInit fills a path-to-Activity table, and
 * onIntentBuilderRegister turns each entry into an IntentBuilder, so the table must be filled
 * before registration runs.
 */
package com.calderio.map

import android.app.Activity
import android.content.Context

import com.calderio.map.router.TencentRouteActivity

import java.util.HashMap

import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.RouterModule
import unnamed.ModuleContext

class MapAppModule(private val context: Context) : BaseModule(), RouterModule {
    /**
     * The only path added is /map/tencentRoute, the same string that
     * MapServiceImpl.toTencentMapRoute returns.
     */
    private val builders: MutableMap<String, Class<out Activity>> = HashMap<String, Class<out Activity>>()


    override fun getModuleContext(): ModuleContext {
        return ModuleContext(context, javaClass.getPackage().name)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        for ((key, value) in builders) {
            registerIntentBuilder(key, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity> {
                    return value
                }
            })
        }
    }

    override fun onModuleInit() {
        builders["/map/tencentRoute"] = TencentRouteActivity::class.java
    }

}
