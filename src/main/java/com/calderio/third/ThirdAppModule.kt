/*
 * Maps router paths to the login and pay proxy activities: onModuleInit fills the path-to-class
 * map, and onIntentBuilderRegister turns each entry into an IntentBuilder, so init must run before
 * registration or no builders are registered.
 */
package com.calderio.third

import android.app.Activity
import android.content.Context
import com.calderio.third.login.LoginProxyActivity
import com.calderio.third.pay.PayProxyActivity
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.RouterModule
import unnamed.ModuleContext

class ThirdAppModule(private val context: Context) : BaseModule(), RouterModule {
    private val builders = HashMap<String, Class<out Activity>>()
    override fun getModuleContext(): ModuleContext {
        // The module name is taken from this class's package.
        return ModuleContext(context, ThirdAppModule::class.java.`package`.name)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        builders.forEach { (key, value) ->
            registerIntentBuilder(key, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity> {
                    return value
                }

            })
        }
    }

    override fun onModuleInit() {
        builders["/third/login"] = LoginProxyActivity::class.java
        builders["/third/pay/proxy"] = PayProxyActivity::class.java
    }


}
