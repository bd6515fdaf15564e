/*
 * Declares the contract through which web page script reaches native host features: title bar and
 * status bar styling, page navigation, payments, sharing, camera and album, permissions, speech
 * recognition and health data. Every method except showErrorTip has a default body that passes its
 * own name, with parentheses, to showErrorTip and then returns a neutral value (empty string, null
 * or false). The two health callback methods instead call their callback straight away with a
 * failed or empty result. The interface holds no state and needs no call order, so an implementer
 * overrides only the features it supports.
 */
package com.calderio.rebellion.js

import android.graphics.Bitmap
import com.calderio.rebellion.model.HealthAuthResult
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * No member is abstract, so an implementing class compiles without overriding anything, and every
 * unimplemented call falls through to these defaults.
 */
interface RebellionJsImp {

    /**
     * 设置导航页样式
     * @param isHidden Boolean    是否显示
     * @param title String       标题
     * @param rightText String  右侧标题（分享）
     * @param leftText String?    左侧标题（取消）
     */
    fun setTitleBarStatus(
        isHidden: Boolean,
        title: String?,
        rightText: String?,
        leftText: String?,
        backMethodHandler: String?
    ) {
        // The default ignores all five arguments, including backMethodHandler, so the title bar
        // stays unchanged.
        showErrorTip("setTitleBarStatus()")
    }
    /**
     * WebView 长按
     * @param enable Boolean 是否允许长按
     */
    fun setWebViewLongClick(enable: Boolean) {
        showErrorTip("setWebViewLongClick()")
    }
    /**
     * 原生加载状态
     * @param loadingStatus Boolean             显示、关闭
     * @param statusText String?                 状态文案
     */
    fun setLoadingStatus(loadingStatus: Boolean, statusText: String?) {
        showErrorTip("setLoadingStatus()")
    }
    /**
     * 原生清缓存
     */
    fun cleanCacheTotal() {
        showErrorTip("cleanCacheTotal()")
    }
    /**
     * 获取缓存大小
     */
    fun getCacheTotal(): String {
        // The size comes back as text rather than a number, so overrides choose the format.
        showErrorTip("getCacheTotal()")
        // Callers that parse this as a size must handle the empty string returned when the method
        // is not overridden.
        return ""
    }
    /**
     * 获取当前定位地址
     */
    fun getLocation(callbackMethodHandler: Any?): String? {
        // The handler is typed Any?, so each override decides what callback object it accepts.
        showErrorTip("getLocation()")
        // Null is the default result, so callers must handle a missing location.
        return null
    }
    /**
     * 获取当前网络类型
     */
    fun getNetworkType(): String {
        showErrorTip("getNetworkType()")
        return ""
    }
    /**
     *获取电量
     */
    fun fetchBatteryLevel(callbackMethodHandler: Any?): Int? {
        // The return type is nullable Int, which leaves room for overrides that answer through the
        // handler instead of returning a level.
        showErrorTip("fetchBatteryLevel()")
        // Null here means no battery level was produced; there is no zero fallback.
        return null
    }
    /**
     * 获取当前APP版本配置
     */
    fun getAppVersionConfig(callbackMethodHandler: Any?): String? {
        showErrorTip("getAppVersionConfig()")
        return null
    }
    /**
     * 获取当前APP配置
     */
    @Throws(JSONException::class)
    fun getAppConfig(callbackMethodHandler: Any?): String? {
        showErrorTip("getAppConfig()")
        return null
    }
    /**
     * 获取Uid
     */
    fun getUid(callbackMethodHandler: Any?): String? {
        showErrorTip("getUid()")
        return null
    }
    /**
     * 获取Token
     */
    fun getToken(callbackMethodHandler: Any?): String? {
        showErrorTip("getToken()")
        // Like the other getters that take a handler, the default returns null and never touches
        // the handler.
        return null
    }
    /**
     * 获取用户信息
     */
    fun getUserInfo(callbackMethodHandler: Any?): String? {
        showErrorTip("getUserInfo()")
        return null
    }
    /**
     * 清空用户信息和数据
     */
    fun cleanTokenAndMsg() {
        showErrorTip("cleanTokenAndMsg()")
    }
    /**
     * 打开相机
     */
    fun openCamera(callbackMethodHandlerId: Int) {
        // Unlike the getters above, this method takes the callback as an Int id rather than an
        // untyped handler object.
        showErrorTip("openCamera()")
    }
    /**
     * 保存图片
     */
    fun insertImage(file: File, fileName: String) {
        showErrorTip("insertImage()")
    }
    /**
     * 调起原生支付宝支付
     */
    fun toAliPay(aliPayOrder: String) {
        showErrorTip("toAliPay()")
    }
    /**
     * 调起原生微信支付
     */
    @Throws(JSONException::class)
    fun toWxPay(wxObj: JSONObject) {
        showErrorTip("toWxPay()")
    }
    /**
     * 调起招行小程序
     */
    fun toZhaoShangMiniPay(cmbOrderId: String, orderId: String, merId: String, encryptedTradeInfo: String, encryptedCmbOrderId: String, cmbMiniAppId: String, isDev: Boolean) {
        // The default ignores every argument, including isDev.
        showErrorTip("toZhaoShangMiniPay()")
    }
    /**
     * 获取当前定位状态
     */
    fun initGpsLocationStatus() {
        showErrorTip("initGpsLocationStatus()")
    }
    /**
     * 调起原生拨打电话
     */
    fun callPhone(phoneNum: String) {
        showErrorTip("callPhone()")
    }
    /**
     * 设置导航栏
     */
    fun setNavigationBar(status: Boolean, color: Int) {
        showErrorTip("setNavigationBar()")
    }
    /**
     * 显示系统对话框
     */
    fun showSystemDialog(title: String?, message: String?, positiveBtnStr: String?, negativeBtnStr: String?, msg: JSONObject, callback: (Int) -> Unit) {
        // The default never invokes callback, so a caller must not wait on it for a button result
        // unless an override calls it.
        showErrorTip("showSystemDialog()")
    }
    /**
     * 创建截图存储路径
     */
    fun createNewPath(): String? {
        showErrorTip("createNewPath()")
        // Callers should treat null as meaning that no screenshot path exists.
        return null
    }
    /**
     * 获取截图路径
     */
    fun getImageCameraAbsolutePath(): String? {
        showErrorTip("getImageCameraAbsolutePath()")
        return null
    }
    /**
     * 原生保存图片 -- 单张图片
     */
    fun saveImageByGlide(imageUrl: String, imageName: String, callback: ((String) -> Unit)?) {
        // The callback is nullable, and the default never calls it, so no saved path is reported.
        showErrorTip("saveImageByGlide()")
    }
    /**
     * 保存图片到本地
     */
    fun saveImageLocal(bitmap: Bitmap, fileName: String): String? {
        showErrorTip("saveImageLocal()")
        // Null means the bitmap was not saved, and the default leaves bitmap and fileName
        // untouched.
        return null
    }
    /**
     * 刷新显示隐藏按钮
     */
    fun setTitleBarRightBtn(status: Boolean, rightBtnText: String, backMethodHandler: String, imageLocalUrl: String?) {
        showErrorTip("setTitleBarRightBtn()")
    }
    /**
     * 全面屏状态
     */
    fun fullScreenChange(isFullScreen: Boolean) {
        showErrorTip("fullScreenChange()")
    }
    /**
     * 调起原生银联
     */
    fun toUnionPay(unionPayTN: String) {
        showErrorTip("toUnionPay()")
    }
    /**
     * 原生分享
     */
    fun onNativeShareAction(platform: String, shareUrl: String, shareTitle: String?, shareDescription: String?, localImageByte: ByteArray?, shareImageThumbnails: String?) {
        // Both localImageByte and shareImageThumbnails are nullable, so an override must cope with
        // a share that has no image data.
        showErrorTip("onNativeShareAction()")
    }

    /**
     * 原生分享图片
     * @param platform 分享平台
     * @param shareImageUrl 分享图片地址
     */
    fun onNativeShareImage(platform: String, shareImageUrl: String) {
        showErrorTip("onNativeShareImage()")
    }

    /**
     * 原生分享缩略图
     * @param platform 分享平台
     * @param shareImageThumb 分享缩略图
     */
    fun onNativeShareImageThumb(platform: String, shareImageThumb: String) {
        showErrorTip("onNativeShareImageThumb()")
    }
    /**
     * 跳转Rebellion页面
     */
    fun goRebellionPage(
        linkUrl: String,
        continueBusHandler: String?,
        back: Int
    ) {
        // The default ignores back and continueBusHandler, so no page is opened.
        showErrorTip("goRebellionPage()")
    }
    /**
     * 路由跳转本地页面
     */
    fun routerLocalPage(routerUrl: String, paramMedthodHandlerMap: Int) {
        showErrorTip("routerLocalPage()")
    }

    /**
     * 原生通知
     */
    fun yamatoNotify(
        notifyName: String,
        params: HashMap<String, Any>
    ) {
        // The params map is a mutable HashMap, while yamatoNavigator below takes a read-only Map.
        showErrorTip("yamatoNotify()")
    }

    /**
     * 原生路由跳转
     */
    fun yamatoNavigator(
        routerUrl: String,
        params: Map<String, Any>,
        toReset: Boolean
    ) {
        showErrorTip("yamatoNavigator()")
    }

    /**
     * 返回前一页并回调
     * @param oriType String
     * @param param String
     * @param requestCode Int
     */
    fun popPageRebellion(oriType: String?, param: String, requestCode: Int) {
        // The default does not use requestCode, so no result is delivered to the earlier page.
        showErrorTip("popPageRebellion()")
    }

    /**
     * 返回前一页
     */
    fun popPageNative(param: String?) {
        showErrorTip("popPageNative()")
    }

    /**
     * 回到上一级页面(多级返回)
     */
    fun backTabPage(flag: Int) {
        showErrorTip("backTabPage()")
    }

    /**
     * 返回最顶层页面(多级返回)
     */
    fun finishAllActivity() {
        showErrorTip("finishAllActivity()")
    }

    /**
     * 返回平台(多级返回)
     */
    fun finishAllEndActivity() {
        showErrorTip("finishAllEndActivity()")
    }

    /**
     * 按数量返回页面(多级返回)
     */
    fun popPageCount(popCount: Int) {
        // The default leaves the page stack unchanged for any popCount, including zero or negative
        // values.
        showErrorTip("popPageCount()")
    }

    /**
     * 结束当前Activity
     */
    fun activityFinish() {
        showErrorTip("activityFinish()")
    }
    /**
     * 设置返回结果
     */
    fun setActivityResultOk(msg: String, requestCode: Int) {
        showErrorTip("setActivityResultOk()")
    }
    /**
     * 复制信息到剪切板
     */
    fun setClipboardData(text: String):Boolean {
        // The Boolean return lets callers learn whether the text reached the clipboard.
        showErrorTip("setClipboardData()")
        // False reports that nothing was copied.
        return false
    }

    /**
     * 键盘弹起状态监听
     */
    fun setKeyboardStatus(statusType: Boolean) {
        showErrorTip("setKeyboardStatus()")
    }

    /**
     * 检查相机权限
     */
    fun checkCameraPermission() {
        showErrorTip("checkCameraPermission()")
    }

    /**
     * 检查读取存储卡内容权限
     */
    fun checkReadSdCardPermission(fromType: Int) {
        // fromType is passed through untouched; the default reads no permission state.
        showErrorTip("checkReadSdCardPermission()")
    }
    /**
     * 扫二维码
     */
    fun scanQRCode(outerRequestCode: Int) {
        showErrorTip("scanQRCode()")
    }

    /**
     * 打开相册
     */
    fun openAlbum(maxSelectCount: Int, outerRequestCode: Int) {
        // The default does not check maxSelectCount, so no range is enforced here.
        showErrorTip("openAlbum()")
    }

    /**
     * 打开微信小程序
     */
    fun openWeiXinMini(appId: String, callbackMethodHandlerMini: String?) {
        showErrorTip("openWeiXinMini()")
    }

    /**
     * 打开微信小程序AlertDialog
     */
    fun openWXMiniAlert(title: String?, appId: String, appPath: String, clickType: Boolean) {
        showErrorTip("openWXMiniAlert()")
    }

    /**
     * 扫描二维码处理
     */
    fun scanQRCodeDspose(url: String) {
        showErrorTip("scanQRCodeDspose()")
    }

    /**
     * 语音识别是否可用
     */
    fun isSpeechRecognitionAvailable(data: Any?): Boolean {
        showErrorTip("isSpeechRecognitionAvailable()")
        // False tells the page that speech recognition is unavailable, so it can skip calling
        // startSpeechRecognition.
        return false
    }

    /**
     * 开始语音识别
     */
    fun startSpeechRecognition(data: Any?) {
        showErrorTip("startSpeechRecognition()")
    }

    /**
     * 停止语音识别
     */
    fun stopSpeechRecognition(data: Any?) {
        showErrorTip("stopSpeechRecognition()")
    }

    /**
     * 同步健康数据
     */
    fun syncHealthData(provider: String) {
        showErrorTip("syncHealthData()")
    }

    /**
     * 健康数据权限请求
     */
    fun requestHealthAuthorization(provider: String, callback: (HealthAuthResult) -> Unit) {
        showErrorTip("requestHealthAuthorization()")
        // The callback runs synchronously, before this method returns, and echoes the same
        // provider string with false as the second argument.
        callback(HealthAuthResult(provider, false)) // 默认返回失败
    }

    /**
     * 获取健康数据
     */
    fun fetchHealthData(provider: String, startTime: String?, endTime: String?, callback: (String) -> Unit) {
        showErrorTip("fetchHealthData()")
        // The text "[]" is an empty JSON array, so page code can parse it like a real result,
        // again synchronously and regardless of startTime or endTime.
        callback("[]") // 默认返回空数据
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(color: Int, barColor: String) {
        // The default reads neither the Int color nor the barColor string.
        showErrorTip("setStatusBarColor()")
    }

    /**
     * 设置状态栏模式（深色/浅色）
     */
    fun setStatusBarMode(isDarkMode: Boolean) {
        showErrorTip("setStatusBarMode()")
    }

    /**
     * 请求权限
     */
    fun requestPermission(permissions: List<String>) {
        showErrorTip("requestPermission()")
    }

    /**
     * 进入系统登录页
     */
    fun goLoginPage(): Boolean {
        showErrorTip("goLoginPage()")
        // False tells the caller that no login page was shown.
        return false
    }

    /**
     * 支付页面
     */
    @Throws(JSONException::class)
    fun goPaymentPage(msg: JSONObject) {
        showErrorTip("goPaymentPage()")
    }

    /**
     * 错误提示
     */
    fun showErrorTip(errorMsg: String) {
        "原生未实现业务方法错误提示: $errorMsg"
    }
}
