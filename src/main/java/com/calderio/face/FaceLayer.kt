/*
 * Application entry for the face layer. On create it installs FaceServiceImpl into ServiceFactory
 * and initializes QualityFilter. It registers FaceAppModule with ModuleManager at most once per
 * process, guarded by a companion flag.
 */
package com.calderio.face

import android.app.Application
import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory
import com.calderio.face.facetrack.QualityFilter
import unnamed.ModuleManager

class FaceLayer : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().faceService = FaceServiceImpl()
        QualityFilter.init(application)
        // 为了路由注册在module 中给定默认的路由
        if (!isFaceRegister) {
            isFaceRegister = true
            ModuleManager.register(FaceAppModule(application), application)
        }
    }

    companion object {
        var isFaceRegister = false
    }
}
