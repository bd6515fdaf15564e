/*
 * Registers the picture module's screens with the router. onModuleInit fills a map from route path
 * to activity class, and onIntentBuilderRegister later turns each entry into an
 * ActivityIntentBuilder. Registration only sees what the map already holds, so init has to run
 * first.
 */
package com.calderio.picture

import android.app.Activity
import android.content.Context

import com.google.zxing.client.android.decode.CaptureActivity
import com.calderio.picture.gallery.GalleryActivity
import com.calderio.picture.pictures.PicturesActivity
import com.calderio.picture.qrcode.WeChatQRCodeActivity

import unnamed.BaseModule
import unnamed.RouterModule
import unnamed.ModuleContext

class PictureAppModule(private val context: Context) : BaseModule(), RouterModule {

    private val builders = HashMap<String, Class<out Activity>>()

    override fun getModuleContext(): ModuleContext {
        // The module context is keyed by this class's package name.
        return ModuleContext(context, PictureAppModule::class.java.`package`.name)
    }

    override fun onIntentBuilderRegister(moduleContext: ModuleContext) {
        builders.forEach { (path, activityClz) -> registerIntentBuilder(path, ActivityIntentBuilder(activityClz)) }
    }

    override fun onModuleInit() {
        builders["/picture/scan"] = CaptureActivity::class.java
        builders["/picture/wechat/qrcode"] = WeChatQRCodeActivity::class.java
        builders["/picture/gallery"] = GalleryActivity::class.java
        builders["/picture/images"] = PicturesActivity::class.java
    }

}
