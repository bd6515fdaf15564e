/*
 * Wraps one activity class so that the router can resolve a path to it.
 */
package com.calderio.picture

import android.app.Activity

import unnamed.IntentBuilder

class ActivityIntentBuilder(private val clazz: Class<out Activity>) : IntentBuilder {
    override fun getActivityClz(): Class<out Activity> {
        return clazz
    }


}
