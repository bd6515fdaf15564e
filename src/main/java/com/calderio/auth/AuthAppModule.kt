/*
 * Registers the auth module's routes: onModuleInit fills a path-to-activity map, and
 * onIntentBuilderRegister turns each entry into an intent builder, so the map must be filled
 * before registration for a route to take effect.
 */
package com.calderio.auth

import android.app.Activity
import android.content.Context

import com.calderio.auth.login.LoginByCodeActivityV2
import unnamed.RouterModule
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.ModuleContext

import java.util.HashMap

class AuthAppModule(private val context: Context) : BaseModule(), RouterModule {
    private val builders: HashMap<String, Class<out Activity>> = HashMap()
    override fun getModuleContext(): ModuleContext {
        // The module context is keyed by this class's package name.
        return ModuleContext(context, AuthAppModule::class.java.`package`!!.name)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        val iterator = builders.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Each builder captures its own entry's activity class.
            registerIntentBuilder(next.key, object : IntentBuilder {
                override fun getActivityClz(): Class<out Activity> {
                    return next.value
                }
            })
        }
    }

    override fun onModuleInit() {
        // 登录通过手机号+验证码登录
        builders["/auth/login/loginByCodeV2"] = LoginByCodeActivityV2::class.java
    }


}
