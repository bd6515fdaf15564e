/*
 * Registers the face module's routes with the router. onModuleInit fills a path-to-activity map
 * with two entries. onIntentBuilderRegister then wraps each entry in an IntentBuilder that returns
 * that activity class. The module context uses the application context and this class's package
 * name.
 */
package com.calderio.face

import android.app.Activity
import android.content.Context
import com.calderio.face.recognition.FaceRecognitionActivity
import com.calderio.face.rules.FaceRulesActivityTencentX5
import unnamed.BaseModule
import unnamed.IntentBuilder
import unnamed.ModuleContext
import unnamed.RouterModule
import java.util.HashMap

/**
 * 为了路由注册添加默认的module
 */
class FaceAppModule(private val context: Context) : BaseModule(), RouterModule {
  /**
   * Filled only in onModuleInit. Registration sees just the entries present when it runs, so init
   * must come first for the two routes to be registered.
   */
  private val builders: MutableMap<String, Class<out Activity>> = HashMap()
  override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
    for ((key, value) in builders) {
      // Each anonymous builder captures its own value from the loop, so each path resolves to its
      // own activity class.
      registerIntentBuilder(key, object : IntentBuilder {
        override fun getActivityClz(): Class<out Activity> {
          return value
        }
      })
    }
  }

  override fun onModuleInit() {
    builders["/face/faceRules"] = FaceRulesActivityTencentX5::class.java
    builders["/face/recognition"] = FaceRecognitionActivity::class.java
  }

  override fun getModuleContext(): ModuleContext {
    // getPackage() is non-null for this packaged class, which gives the name "com.calderio.face".
    return ModuleContext(context, FaceAppModule::class.java.getPackage()!!.name)
  }

}
