/*
 * Routes to YamatoFlutterActivity: build returns the intent made by its createIntent, and
 * activityClz reports that same class.
 */
package com.pelnedex.yamato.natives

import android.app.Activity
import android.content.Context
import android.content.Intent
import unnamed.ActivityRoute

open class YamatoFlutterActivityRoute: ActivityRoute {
    override fun build(context: Context): Intent {
        return YamatoFlutterActivity.createIntent(context)
    }

    override val activityClz: Class<out Activity>
        get() = YamatoFlutterActivity::class.java

}
