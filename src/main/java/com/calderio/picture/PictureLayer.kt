/*
 * Application-level setup for the picture component. onCreate hands off to initModuleApp, which
 * puts PictureServiceImpl into ServiceFactory, registers PictureAppModule with the module manager,
 * and then initializes OpenCV and the QR detector.
 */
package com.calderio.picture

import android.app.Application

import com.calderio.basicres.BaseApp
import com.calderio.componentservice.ServiceFactory

import org.opencv.OpenCV
import com.king.wechat.qrcode.WeChatQRCodeDetector
import unnamed.ModuleManager

/**
 * 图片服务初始化
 */
class PictureLayer : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        initModuleApp(this)
    }

    override fun initModuleApp(application: Application) {
        ServiceFactory.get().setPictureService(PictureServiceImpl())
        ModuleManager.registerModule(PictureAppModule(application), application)
        OpenCV.initOpenCV()
        WeChatQRCodeDetector.init(application)
    }

}
