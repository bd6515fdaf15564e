/*
 * Exposes native features to WebView JavaScript through one facade: each @JavascriptInterface
 * method hands its raw argument to one of eight bridge modules (storage, UI, navigation, media,
 * payment, share, system, health), all built from the view and implementation objects passed to
 * the constructor. Getter and setter pairs without the annotation let native code read and change
 * per-page state kept inside those modules, such as callback handler names, the image selection
 * count and the activity request code. The modules own that state, so a value set natively is the
 * one the matching JavaScript call later sees.
 */
package com.calderio.rebellion.js

import android.webkit.JavascriptInterface
import com.calderio.rebellion.js.module.HealthBridgeModule
import com.calderio.rebellion.js.module.MediaBridgeModule
import com.calderio.rebellion.js.module.NavigationBridgeModule
import com.calderio.rebellion.js.module.PaymentBridgeModule
import com.calderio.rebellion.js.module.ShareBridgeModule
import com.calderio.rebellion.js.module.StorageBridgeModule
import com.calderio.rebellion.js.module.SystemBridgeModule
import com.calderio.rebellion.js.module.UIBridgeModule
import org.json.JSONException

/**
 * Open so subclasses can override consoleLog and showToast, the only open bridge methods.
 */
open class BaseRebellionJsApi(baseView: BaseRebellionView, rebellionImp: RebellionJsImp) {

    var canRefresh = false
    /**
     * Same instance every module was given, so native code acting through it works on the state
     * the modules use.
     */
    val rebellionMethod = rebellionImp

    /**
     * Modules are built eagerly in declaration order during construction, so the view and
     * implementation must already be usable when this class is created.
     */
    private val storage = StorageBridgeModule(baseView, rebellionImp)
    private val ui = UIBridgeModule(baseView, rebellionImp)
    private val navigation = NavigationBridgeModule(baseView, rebellionImp)
    private val media = MediaBridgeModule(baseView, rebellionImp)
    private val payment = PaymentBridgeModule(baseView, rebellionImp)
    private val share = ShareBridgeModule(baseView, rebellionImp)
    private val system = SystemBridgeModule(baseView, rebellionImp)
    private val health = HealthBridgeModule(baseView, rebellionImp)

    /**
     * Gives native callers the system module itself, for members this class does not forward.
     */
    val systemModule get() = system

    /**
     * The WebView calls annotated methods on its own background thread, not the main thread, so
     * module work that touches views has to switch threads itself.
     */
    @JavascriptInterface
    open fun consoleLog(msg: String) = ui.consoleLog(msg)

    fun isUseThirdPhotoAlbum() = media.isUseThirdPhotoAlbum

    fun setUseThirdPhotoAlbum(useThirdPhotoAlbum: Boolean) {
        media.isUseThirdPhotoAlbum = useThirdPhotoAlbum
    }

    @JavascriptInterface
    fun setStatusBarTranslucent(data: Any?) = ui.setStatusBarTranslucent(data)

    fun isSaveImagePop() = ui.isSaveImagePop

    fun setSaveImagePop(saveImagePop: Boolean) {
        ui.isSaveImagePop = saveImagePop
    }

    fun isStrongToast() = ui.isStrongToast

    fun setStrongToast(strongToast: Boolean) {
        ui.isStrongToast = strongToast
    }

    fun getPayMethodHandler() = payment.payMethodHandler

    /**
     * Passing null stores null in the payment module, replacing any earlier handler name.
     */
    fun setPayMethodHandler(handler: String?) {
        payment.payMethodHandler = handler
    }

    fun getImageSelectMethodHandler() = media.imageSelectMethodHandler

    fun setImageSelectMethodHandler(handler: String?) {
        media.imageSelectMethodHandler = handler
    }

    fun getPermissionMethodHandler() = system.permissionMethodHandler

    fun setPermissionMethodHandler(handler: String?) {
        system.permissionMethodHandler = handler
    }

    fun getImageSelectCount() = media.imageSelectCount

    /**
     * The count is stored as given; this class does no range check.
     */
    fun setImageSelectCount(count: Int) {
        media.imageSelectCount = count
    }

    /**
     * Request code kept by the navigation module for activities it starts for a result.
     */
    fun getActivityRequestCode() = navigation.activityRequestCode

    fun setActivityRequestCode(code: Int) {
        navigation.activityRequestCode = code
    }

    fun getBackClickMethod() = ui.backClickMethod

    fun setBackClickMethod(method: String?) {
        ui.backClickMethod = method
    }

    fun getLocalSaveImageCallBackHandler() = ui.localSaveImageCallBackHandler

    fun setLocalSaveImageCallBackHandler(handler: String?) {
        ui.localSaveImageCallBackHandler = handler
    }

    fun getScanQRCodeCallBackHandler() = system.scanQRCodeCallBackHandler

    fun setScanQRCodeCallBackHandler(handler: String?) {
        system.scanQRCodeCallBackHandler = handler
    }

    @JavascriptInterface
    fun navigationBackClick(data: Any?) = ui.navigationBackClick(data)

    @JavascriptInterface
    fun setStatusBarColor(data: Any?) = ui.setStatusBarColor(data)

    @JavascriptInterface
    fun setScreenshotEnable(data: Any?) = ui.setScreenshotEnable(data)

    @JavascriptInterface
    fun showErrorToastEnabled(data: Any?) = ui.showErrorToastEnabled(data)

    @JavascriptInterface
    fun fullScreenChange(data: Any?) = ui.fullScreenChange(data)

    @JavascriptInterface
    fun inputUseThirdPhotoAlbum(data: Any?) = media.inputUseThirdPhotoAlbum(data)

    /**
     * The Int? result goes straight back to the JavaScript caller as the call's return value.
     */
    @JavascriptInterface
    fun fetchBatteryLevel(data: Any?): Int? = system.fetchBatteryLevel(data)

    @JavascriptInterface
    fun setTitleBarRightBtn(data: Any?) = ui.setTitleBarRightBtn(data)

    /**
     * Flag kept by the system module alongside the QR scan callback handler.
     */
    fun getScanQRCodeNeeddDspose() = system.scanQRCodeNeeddDspose

    fun setScanQRCodeNeeddDspose(needDispose: Boolean) {
        system.scanQRCodeNeeddDspose = needDispose
    }

    /**
     * Memory values live in the storage module only; disk values go through saveDiskValue and
     * getDiskValue.
     */
    @JavascriptInterface
    fun saveMemoryValue(data: Any?) = storage.saveMemoryValue(data)

    @JavascriptInterface
    fun getMemoryValue(data: Any?): Any? = storage.getMemoryValue(data)

    /**
     * Returns the module's Boolean synchronously, so the script gets the answer without a
     * callback.
     */
    @JavascriptInterface
    fun goLogin(data: Any?): Boolean = system.goLogin(data)

    @JavascriptInterface
    fun showOrHideKeyboard(data: Any?) = ui.showOrHideKeyboard(data)

    @JavascriptInterface
    fun setClipboardData(data: Any?): Boolean = system.setClipboardData(data)

    @JavascriptInterface
    fun getDiskValue(data: Any?): Any? = storage.getDiskValue(data)

    @JavascriptInterface
    fun getNetworkType(data: Any?): String = system.getNetworkType(data)

    @JavascriptInterface
    fun getLocation(data: Any?): String? = system.getLocation(data)

    @JavascriptInterface
    fun getUserInfo(data: Any?): String? = system.getUserInfo(data)

    @JavascriptInterface
    fun saveDiskValue(data: Any?) = storage.saveDiskValue(data)

    /**
     * Navigation calls share the module that also holds activityRequestCode.
     */
    @JavascriptInterface
    fun appNavigateTo(data: Any?) = navigation.appNavigateTo(data)

    @JavascriptInterface
    open fun showToast(msg: String, time: Int) = ui.showToast(msg, time)

    @JavascriptInterface
    fun setActivityResultOk(data: Any?): Boolean = navigation.setActivityResultOk(data)

    @JavascriptInterface
    fun longPressSaveImageShowEnabled(data: Any?) = ui.longPressSaveImageShowEnabled(data)

    @JavascriptInterface
    fun yamatoNotify(data: Any?) = navigation.yamatoNotify(data)

    @JavascriptInterface
    fun openWXMini(data: Any?) = share.openWXMini(data)

    @JavascriptInterface
    fun getUid(data: Any?): String? = system.getUid(data)

    @JavascriptInterface
    fun startActivityForResult(data: Any?) = navigation.startActivityForResult(data)

    @JavascriptInterface
    fun setTitleBarStatus(data: Any?) = ui.setTitleBarStatus(data)

    @JavascriptInterface
    fun setBottomSafeAreaBar(data: Any?) = ui.setBottomSafeAreaBar(data)

    @JavascriptInterface
    fun callPhone(data: Any?) = system.callPhone(data)

    @JavascriptInterface
    fun setLoadingStatus(data: Any?) = ui.setLoadingStatus(data)

    @JavascriptInterface
    fun getGpsStatus(data: Any?): Boolean = system.getGpsStatus(data)

    @JavascriptInterface
    fun getAppVersionConfig(data: Any?): String? = system.getAppVersionConfig(data)

    /**
     * Unlike most bridge methods, data is non-null here and in payment, so a null from JavaScript
     * fails Kotlin's parameter check before the module is reached.
     */
    @JavascriptInterface
    fun openAssistant(data: Any) = share.openAssistant(data)

    @JavascriptInterface
    fun requestPermission(data: Any?) = system.requestPermission(data)

    @JavascriptInterface
    fun isSpeechRecognitionAvailable(data: Any?): Boolean {
        return media.isSpeechRecognitionAvailable(data)
    }

    @JavascriptInterface
    fun scanQRCode(data: Any?) = system.scanQRCode(data)

    @JavascriptInterface
    fun getBaseLibraryVersion(data: Any?): Int = system.getBaseLibraryVersion(data)

    @JavascriptInterface
    fun getCacheTotal(data: Any?): String = system.getCacheTotal(data)

    /**
     * Health calls go to the separate health module, which also handles syncHealthData and
     * requestHealthAuthorization.
     */
    @JavascriptInterface
    fun fetchHealthData(data: Any?) = health.fetchHealthData(data)

    @JavascriptInterface
    fun initGpsLocationStatus(data: Any?) = system.initGpsLocationStatus(data)

    @JavascriptInterface
    fun popPage(data: Any?) = navigation.popPage(data)

    @JavascriptInterface
    fun cleanCacheTotal(data: Any?) = system.cleanCacheTotal(data)

    @JavascriptInterface
    fun getParamData(data: Any?): String = navigation.getParamData(data)

    @JavascriptInterface
    fun getToken(data: Any?): String? = system.getToken(data)

    /**
     * Start and stop both go to the media module, so they act on the same recognition state.
     */
    @JavascriptInterface
    fun startSpeechRecognition(data: Any?) = media.startSpeechRecognition(data)

    @JavascriptInterface
    fun stopSpeechRecognition(data: Any?) = media.stopSpeechRecognition(data)

    @JavascriptInterface
    fun isZhuoyitongEnvironment(data: Any?): Boolean = system.isZhuoyitongEnvironment(data)

    @JavascriptInterface
    fun routerLocalPage(data: Any?) = navigation.routerLocalPage(data)

    @JavascriptInterface
    fun getAppConfig(data: Any?): String? = system.getAppConfig(data)

    @JavascriptInterface
    fun syncHealthData(data: Any?) = health.syncHealthData(data)

    /**
     * Declares that a JSONException from the payment module can propagate out of this call to the
     * caller.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun payment(data: Any) = payment.payment(data)

    @JavascriptInterface
    fun hapticFeedback(data: Any?) = ui.hapticFeedback(data)

    @JavascriptInterface
    fun popPageNative(data: Any?) = navigation.popPageNative(data)

    @JavascriptInterface
    fun requestHealthAuthorization(data: Any?) = health.requestHealthAuthorization(data)

    @JavascriptInterface
    fun getStatusBarHeight(data: Any?): Int = system.getStatusBarHeight(data)

    @JavascriptInterface
    fun showSystemDialog(data: Any?) = ui.showSystemDialog(data)

    @JavascriptInterface
    fun activityFinish(data: Any?) = navigation.activityFinish(data)

    /**
     * The Boolean from the media module is returned straight to the script.
     */
    @JavascriptInterface
    fun downLoadFiles(data: Any?): Boolean = media.downLoadFiles(data)

    @JavascriptInterface
    fun goToOpenGps(data: Any?) = system.goToOpenGps(data)

    @JavascriptInterface
    fun showActivityToast(data: Any?) = ui.showActivityToast(data)

    @JavascriptInterface
    fun finishAllActivity(data: Any?) = system.finishAllActivity(data)

    @JavascriptInterface
    fun downPicture(data: Any?) = media.downPicture(data)

    /**
     * Routed to the system module, which also answers getToken and getUserInfo.
     */
    @JavascriptInterface
    fun cleanTokenAndMsg(data: Any?) = system.cleanTokenAndMsg(data)

    @JavascriptInterface
    fun backTabPage(data: Any?) = navigation.backTabPage(data)

    @JavascriptInterface
    fun onNativeShareImageThumb(data: Any?) = share.onNativeShareImageThumb(data)

    @JavascriptInterface
    fun onPhotoAlbumButtonClick(data: Any?) = media.onPhotoAlbumButtonClick(data)

    /**
     * Image, thumbnail and action sharing all route to the share module.
     */
    @JavascriptInterface
    fun onNativeShareImage(data: Any?) = share.onNativeShareImage(data)

    @JavascriptInterface
    fun onNativeShareAction(data: Any?) = share.onNativeShareAction(data)

    @JavascriptInterface
    fun onNativePayAction(data: Any?) = payment.onNativePayAction(data)

    @JavascriptInterface
    fun onCameraButtonClick(data: Any?) = media.onCameraButtonClick(data)

    /**
     * Last bridge method; its Boolean comes straight from the system module.
     */
    @JavascriptInterface
    fun isNgw(data: Any?): Boolean = system.isNgw(data)
}
