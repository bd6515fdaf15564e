/*
 * Route table for this module. onModuleInit fills a map from route path to Activity class, and
 * onIntentBuilderRegister turns each entry into an IntentBuilder registered through the base
 * class. Registration only sees entries that onModuleInit added before it runs.
 */
package com.calderio.lazyfit

import android.app.Activity
import android.content.Context
import com.calderio.lazyfit.advertisement.AdvertisementActivity
import com.calderio.lazyfit.landing.LandingActivity
import com.calderio.lazyfit.launch.LaunchActivity
import com.calderio.lazyfit.main.MainActivity
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.RouterModule
import unnamed.ModuleContext

class AppModule(private val context : Context) : BaseModule(), RouterModule{

    private val builders : MutableMap<String, Class<out Activity>>  = HashMap();

    override fun getModuleContext(): ModuleContext {
        // The module name is this class's package name.
        return ModuleContext(context, AppModule::class.java.`package`!!.name);
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        for (builder in builders.entries.iterator()){
            // Each builder returns the Activity class captured from its map entry.
            registerIntentBuilder(builder.key, object: IntentBuilder{
                override fun getActivityClz(): Class<out Activity> {
                    return builder.value;
                }
            })
        }
    }

    override fun onModuleInit() {
        // put replaces any class already stored under the same path, so running init again keeps
        // one entry per route.
        builders.put("/app/launch", LaunchActivity::class.java);
        builders.put("/main/MainActivity", MainActivity::class.java);
        builders.put("/main/advertisement", AdvertisementActivity::class.java);
        builders.put("/main/landingActivity", LandingActivity::class.java);
    }

}
