/*
 * Implements the native side of a bridge that a page hosted in a FragmentActivity calls into. Each
 * RebellionJsImp override answers in one of four ways: it returns a value, invokes a callback,
 * calls back into the page through BaseRebellionView.callHandler, or starts another screen through
 * ARouter or RouteDispatcher. Calls that touch views, dialogs or the window are wrapped in
 * activity.runOnUiThread and passed to companion helpers that receive this instance as a
 * parameter, so callers need not be on the main thread. Page-stack calls read
 * ActivityManager.activityStack and finish entries from the top down. openCamera records
 * imageCameraPath, which getImageCameraAbsolutePath returns when the camera result comes back
 * later.
 */
package com.calderio.web.rebellion.js

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.basicres.utils.NetworkUtils
import com.calderio.basicres.utils.StatusBarUtil
import com.calderio.basicres.utils.WindowInsetsUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.WechatPay
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import com.calderio.rebellion.model.HealthAuthResult
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.rebellion.widget.popup.AlertDialog
import com.calderio.web.rebellion.ui.RebellionActivity
import com.calderio.web.rebellion.utils.HealthAuthorizationHelper
import com.calderio.web.rebellion.utils.ReadDeviceInfoUtils
import com.calderio.web.rebellion.utils.SpeechRecognitionHelper
import com.calderio.web.rebellion.utils.deleteFolder
import com.calderio.web.rebellion.utils.getFolderSize
import com.orhanobut.hawk.Hawk
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import com.blankj.utilcode.util.FileUtils
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher

/**
 * Holds the host activity for dialogs, window flags, permissions and activity results, and holds
 * baseView for loading, title-bar, keyboard and page-callback calls.
 */
class RebellionJsMethod(private val activity: FragmentActivity, private val baseView: BaseRebellionView) :
    RebellionJsImp {

    /**
     * The helpers below are static and take the RebellionJsMethod explicitly, so the runOnUiThread
     * lambdas only forward arguments.
     */
    companion object {
        const val TAG = "RebellionJsMethod"
        /**
         * Request code passed to startActivityForResult by goPaymentPage, so the hosting activity
         * can tell the payment result apart from other results.
         */
        const val PAYMENT_REQUEST: Int = 1588
        /**
         * ARouter path used by goRebellionPage to open another instance of the web page.
         */
        const val rebellionActivityUrl = "/rebellion/activity"

        /**
         * Forwards a named event with its parameters to the "/main/MainActivity" route in NATIVE
         * mode; yamatoNotify always calls it on the UI thread.
         */
        private fun notifyMainPage(
            methodName: String,
            param: HashMap<String, Any>
        ) {
            RouteDispatcher.sendNotify(
                methodName,
                "/main/MainActivity",
                JsBridgeMode.NATIVE,
                param
            ) { param.toString() }
        }

        /**
         * Must run on the UI thread, because it changes the window; fullScreenChange ensures this.
         */
        private fun setFullScreenFlag(method: RebellionJsMethod, fullScreen: Boolean) {
            // Window.getAttributes returns LayoutParams that take effect only when reassigned, so
            // the reassignments below are what apply the changed flag.
            val attrs = method.activity.window.attributes
            if (fullScreen) {
                // Sets FLAG_FULLSCREEN with a bitwise OR, so the other window flags stay as they
                // were.
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN

                method.activity.window.attributes = attrs
                // FLAG_LAYOUT_NO_LIMITS lets content extend under the system bars while in full
                // screen.
                method.activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            } else {
                // Clears only the FLAG_FULLSCREEN bit by AND-ing with its inverse.
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()

                method.activity.window.attributes = attrs
                method.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }

        /**
         * json must contain "message" and "confirmText", or getString throws JSONException inside
         * the UI runnable, after showSystemDialog has already returned.
         */
        private fun showSystemDialogImpl(
            method: RebellionJsMethod,
            title: String?,
            json: JSONObject,
            cancelText: String?,
            cancelColor: String?,
            confirmColor: String?,
            listener: (Int) -> Unit
        ) {
            AlertDialog.Builder(method.activity)
                .setTitle(title)
                .setContent(json.getString("message"))
                .setCancelButtonAndColor(cancelText, cancelColor) {
                    // Dismisses before notifying, so the listener sees a closed dialog; -1 reports
                    // cancel.
                    it.dismiss()
                    listener.invoke(-1)
                }
                .setConfirmButtonAndColor(json.getString("confirmText"), confirmColor) {
                    // 0 reports confirm; these two results are the only codes this helper passes
                    // to the listener.
                    it.dismiss()
                    listener.invoke(0)
                }
                .show()
        }

        /**
         * Clears the local session first, so the login page opens with no user left over;
         * tokenOutTime=true tells that page the session has expired.
         */
        private fun goLoginPageOnUi(method: RebellionJsMethod) {
            method.cleanTokenAndMsg()
            ARouter
                .getInstance()
                .build(ServiceFactory.get().authService.toLoginUrl())
                .withBoolean("tokenOutTime", true)
                .navigation(method.activity)
        }

        /**
         * Reads the page's callbackName from data; if data is not a JSONObject or has no
         * callbackName, the recognizer is left running and nothing is sent back.
         */
        private fun stopSpeechOnUi(
            data: Any?,
            method: RebellionJsMethod
        ) {
            val callbackName = if (data is JSONObject && data.has("callbackName")) {
                data.getString("callbackName")
            } else {
                null
            }
            callbackName?.let {
                // On timeout the result of stop() is discarded, and the page receives a fixed JSON
                // error with code -1 instead.
                if (method.speechHelper.isTimeout()) {
                    method.speechHelper.stop()
                    method.baseView.callHandler(
                        callbackName,
                        "{\"code\":-1,\"message\":\"语音识别超时，请重新尝试\"}"
                    )
                } else {
                    // Otherwise whatever stop() returns is passed to the page's callback
                    // unchanged.
                    val result = method.speechHelper.stop()
                    method.baseView.callHandler(callbackName, result)
                }
            }
        }

        /**
         * An empty or null alertTip skips the prompt and opens the mini program directly; isClose
         * then has no effect.
         */
        private fun openWXMiniAlertOnUi(
            alertTip: String?,
            method: RebellionJsMethod,
            userName: String,
            uri: String,
            isClose: Boolean
        ) {
            if (alertTip.isNullOrEmpty()) {
                method.openWeiXinMini(userName, uri)
                return
            }
            // With a tip, nothing opens until the user confirms; cancel only dismisses the dialog.
            AlertDialog.Builder(method.activity)
                .setContent(alertTip)
                .setCancelButton("取消") { dialog -> dialog.dismiss() }
                .setConfirmButton("允许") { dialog ->
                    dialog.dismiss()
                    method.openWeiXinMini(userName, uri)
                    // Finishes the host activity only after the mini program has been requested,
                    // and only on the confirm path.
                    if (isClose) method.activity.finish()
                }
                .show()
        }

        /**
         * Must run on the UI thread; setStatusBarMode posts it there.
         */
        private fun setStatusBarModeOnUi(isDark: Boolean, method: RebellionJsMethod) {

            if (isDark)
                StatusBarUtil.setLightMode(method.activity)
            else
                StatusBarUtil.setDarkMode(method.activity)
        }

        /**
         * A dimColor of -1 is replaced by 0 before being passed on. For example, 40 passes through
         * as 40, while -1 becomes 0.
         */
        private fun setStatusBarColorOnUi(dimColor: Int, method: RebellionJsMethod, color: String) {

            if (dimColor != -1) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // for example "#GG0000", and nothing here catches it.
                StatusBarUtil.setColor(method.activity, Color.parseColor(color), dimColor)
            } else
                StatusBarUtil.setColor(method.activity, Color.parseColor(color), 0)
        }

        /**
         * A true isShow shows the loading view with the optional text; false hides it and ignores
         * text.
         */
        private fun setLoadingStatusOnUi(
            isShow: Boolean,
            method: RebellionJsMethod,
            text: String?
        ) {
            if (isShow) method.baseView.showLoading(text)
            else method.baseView.hideLoading()
        }

        private fun setTitleBarStatusOnUi(
            method: RebellionJsMethod,
            isShow: Boolean,
            text: String?,
            titleColor: String?,
            rightText: String?,
            rightTextColor: String?
        ) {
            method.baseView.setTitleBarStatus(isShow, text, titleColor, rightText, rightTextColor)
        }

        private fun startSpeechOnUi(method: RebellionJsMethod) {
            method.speechHelper.start()
        }

        /**
         * Showing the keyboard goes through baseView.showInput, while hiding it goes straight to
         * KeyboardUtils on the activity.
         */
        private fun setKeyboardStatusOnUi(
            showInput: Boolean,
            method: RebellionJsMethod
        ) {
            if (showInput) method.baseView.showInput()
            else KeyboardUtils.hideSoftInput(method.activity)
        }

        private fun setWebViewLongClickOnUi(method: RebellionJsMethod, longClick: Boolean) {
            method.baseView.setWebViewLongClick(longClick)
        }

        /**
         * Tries WindowInsetsUtils first and uses the UltimateBarX navigationBar DSL only when that
         * call returns false.
         */
        private fun setNavigationBarOnUi(method: RebellionJsMethod, fitWindow: Boolean, color: Int) {
            if (!WindowInsetsUtils.setNavigationBar(method.activity, fitWindow, color)) {
                method.activity.navigationBar {
                    this.fitWindow = fitWindow
                    this.color = color
                }
            }
        }

        private fun setTitleBarRightBtnOnUi(
            method: RebellionJsMethod,
            show: Boolean,
            text: String,
            textColor: String,
            drawableUrl: String?
        ) {
            method.baseView.setRightBtnStatus(show, text, textColor, drawableUrl)
        }
    }

    /**
     * Content URI of the current camera output file, replaced on each openCamera call.
     */
    private var imageCameraUri: Uri? = null
    /**
     * Absolute path of that same file, set by createImageUri and read by
     * getImageCameraAbsolutePath once the photo has been taken.
     */
    var imageCameraPath: String? = null
    /**
     * One recognizer per bridge instance, shared by startSpeechOnUi and stopSpeechOnUi so that
     * stop acts on the session that start began.
     */
    private val speechHelper = SpeechRecognitionHelper(activity)
    /**
     * Creates a uniquely named JPEG in the external cache dir, records its path, and returns a
     * FileProvider URI the camera app can write to.
     */
    private fun createImageUri(): Uri {
        // The millisecond timestamp in the name gives each capture its own file, for example
        // H5_Camera_1700000000000.jpg.
        val cache = File(activity.externalCacheDir, "H5_Camera_${System.currentTimeMillis()}.jpg")
        // The path is recorded before the file is created, so imageCameraPath is set even if
        // creation fails.
        imageCameraPath = cache.absolutePath
        // Any existing file with the same name is deleted and an empty one created; an IOException
        // is swallowed and the URI is still returned.
        try {
            if (cache.exists()) {
                cache.delete()
            }
            cache.createNewFile()
        } catch (e: IOException) {
        }
        // The authority is packageName + ".fileProvider", and a FileProvider with exactly that
        // authority must be declared, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", cache)
    }

    /**
     * Finds the stack index of the page to return to and passes the result to it
     * through its "onActivityResult" handler.
     */
    private fun getRebellionIndex(
        fromUrl: String?,
        url: String?,
        requestCode: Int
    ): Int {
        // Passed unchanged as the second argument to the page's onActivityResult handler.
        var index = -1
        var activityStack = ActivityManager.activityStack
        // Reads the stack size before the null test on the next line, so a null stack throws here.
        val size = activityStack!!.size
        // With only one entry there is no page below to return to, so 0 is returned and no handler
        // is called.
        if (ActivityManager.activityStack == null || size == 1) {
            return 0
        }
        // With no fromUrl, the target is the page directly below the top. For example, with a
        // stack of 4 it is index 2.
        if (fromUrl == null) {
            activityStack = ActivityManager.activityStack
            val activity = activityStack!![size - 2]
            if (activity is RebellionActivity) {
                // The result reaches the page only if that entry is a RebellionActivity; for other
                // activities only the index is returned.
                activity.callHandler("onActivityResult", requestCode, index, url)
            }
            return size - 2
        } else {
            activityStack = ActivityManager.activityStack
            val stackSize = activityStack!!.size
            // Scans from the bottom of the stack (index 0) upward, so the lowest matching page
            // wins when several contain fromUrl.
            for (i in 0 until stackSize) {
                activityStack = ActivityManager.activityStack
                val activity = activityStack!![i]
                val isRebel = activity is RebellionActivity
                if (isRebel) {
                    (activity as RebellionActivity).getUrl().toString()
                }
                if (isRebel && (activity as RebellionActivity).getUrl().contains(fromUrl)) {
                    activity.callHandler("onActivityResult", requestCode, index, url)
                    return i
                }
            }
            // If nothing matches, falls back to size - 2 without notifying any page.
            return size - 2
        }
    }

    /**
     * Sets up payment-page tracking, which goPaymentPage calls before navigating; the order number
     * is added as business info under "order_num".
     */
    private fun initTrackSetCoursePay(orderNum: String) {
        ServiceFactory.get().trackService.initCommonInfo(activity)
        ServiceFactory.get().trackService.addCommonInfo("atv_pay_pay")
        ServiceFactory.get().trackService.addPageInfo("atv_pay")
        val paramsAttribute = HashMap<String, Any>()
        try {
            paramsAttribute["order_num"] = orderNum
            ServiceFactory.get().trackService.addBusinessInfo(paramsAttribute)
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }

    override fun activityFinish() {
        activity.finish()
    }

    /**
     * Finishes the stacked pages through finishAllEndActivity first, then switches the main screen
     * to the given tab.
     */
    override fun backTabPage(tabIndex: Int) {
        finishAllEndActivity()
        ServiceFactory.get().appService.navigationTabSwitch(tabIndex)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, for example "tel:123", so no
     * call is placed and no CALL_PHONE permission is needed.
     */
    override fun callPhone(phoneNumber: String) {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse(
                StringBuilder().append("tel:")
                    .append(phoneNumber)
                    .toString()
            )
        )
        // NEW_TASK lets the dialer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * If the camera permission is missing, only the request is made and the camera is not opened
     * in this call; the permission result arrives at the activity under REQUEST_TAKE_PHOTO.
     */
    override fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), RebellionUtils.REQUEST_TAKE_PHOTO)
            return
        }
        openCamera(RebellionUtils.REQUEST_TAKE_PHOTO)
    }

    /**
     * requestType is passed through, while the permission code is fixed to
     * RebellionUtils.WRITE_EXTERNAL_STORAGE.
     */
    override fun checkReadSdCardPermission(requestType: Int) {
        openAlbum(RebellionUtils.WRITE_EXTERNAL_STORAGE, requestType)
    }

    /**
     * Clears the internal cache dir, the customer-service cache, the liveActionVideos folder under
     * filesDir and the "assistantTestResult" entry in Hawk.
     */
    override fun cleanCacheTotal() {
        val cacheDir = activity.cacheDir
        // Only the internal cacheDir is deleted here, and that folder is also the one
        // getCacheTotal measures.
        deleteFolder(cacheDir)
        ServiceFactory.get().qiyukfService.unicornClearCache()
        val liveAction =
            activity.applicationContext.filesDir.absolutePath + "/liveActionVideos"
        if (FileUtils.isFileExists(liveAction)) {
            FileUtils.delete(liveAction)
        }
        Hawk.delete("assistantTestResult")
    }

    /**
     * Resets local session state: the user is set to null, the face-check date and SMS countdown
     * are cleared, the push alias is removed, and a "logout" event is posted on EventBus.
     */
    override fun cleanTokenAndMsg() {
        ServiceFactory.get().authService.refreshUser(null)
        Hawk.put("UserFaceCheckDate", "")
        Hawk.put("SmsCodeEndTime", 0.toLong())
        ServiceFactory.get().appService.removeJPushAlias(activity)
        EventBus.getDefault()
            .post(MessageWrap.getInstance("logout"))
        ServiceFactory.get().qiyukfService.unicornLogout()
        // Clears the unread-message badge by passing an empty text.
        ServiceFactory.get().appService.navigationTabUnreadMsg(4, "")
    }

    /**
     * Returns the folder where saveImageLocal writes images, with a trailing separator; this
     * method does not create the folder.
     */
    override fun createNewPath(): String {
        val path: String?
        if (Environment.getExternalStorageState() == "mounted") {
            val externalFiles =
                OAuthStatic.applicationContext.getExternalFilesDir(null)
            // getExternalFilesDir can return null, and in that case the internal cache dir is
            // used, as it is when storage is unmounted.
            if (externalFiles != null && externalFiles.isDirectory) {
                path = externalFiles.absolutePath + "/lryj/h5_images/"
            } else {
                path = OAuthStatic.applicationContext.cacheDir.path + "/h5_images/"
            }
        } else {
            path = OAuthStatic.applicationContext.cacheDir.path + "/h5_images/"
        }
        return path
    }

    /**
     * Returns the battery charge as a percentage from 0 to 100; data is not used.
     */
    @SuppressLint("WrongConstant")
    override fun fetchBatteryLevel(data: Any?): Int? {
        val manager = activity.getSystemService(
            Context.BATTERY_SERVICE
        ) as BatteryManager
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    override fun finishAllActivity() {
        ActivityManager.getInstance().finishAllActivity()
    }

    override fun finishAllEndActivity() {
        ActivityManager.getInstance().finishAllEndActivity()
    }

    /**
     * Window flags may only be changed on the UI thread, so the change is posted there.
     */
    override fun fullScreenChange(fullScreen: Boolean) {
        activity.runOnUiThread { setFullScreenFlag(this, fullScreen) }
    }

    @Throws(JSONException::class)
    override fun getAppConfig(data: Any?): String {
        return ReadDeviceInfoUtils(activity).getDeviceInfo()
    }

    /**
     * Returns JSON with platform, versionName and versionCode; if package lookup fails, only
     * "platform":"android" is present.
     */
    override fun getAppVersionConfig(data: Any?): String {
        val params = JsonObject()
        params.addProperty("platform", "android")
        try {
            val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            params.addProperty("versionName", packageInfo.versionName)
            params.addProperty("versionCode", packageInfo.versionCode)
        } catch (e: Exception) {
            e.message
        }
        return params.toString()
    }

    /**
     * Reports only the internal cacheDir, as megabytes with two decimals. For example, 5242880
     * bytes gives "5.00M".
     */
    override fun getCacheTotal(): String {
        val cacheDir = activity.cacheDir
        val folderSize = getFolderSize(cacheDir)
        // Bytes to megabytes
        return String.format(
            "%.2f",
            *arrayOf<Any>(java.lang.Float.valueOf(folderSize.toFloat() / 1048576f))
        ) + "M"
    }

    override fun getImageCameraAbsolutePath(): String? {
        return imageCameraPath
    }

    /**
     * Returns the last values stored in LocationStatic without starting a location request;
     * initGpsLocationStatus is what asks the main page to start one.
     */
    override fun getLocation(data: Any?): String {
        val params = JsonObject()
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("lat", LocationStatic.latitude)
        params.addProperty("lng", LocationStatic.longitude)

        return params.toString()
    }

    override fun getNetworkType(): String {
        return NetworkUtils.getNetWorkTypeName(activity)
    }

    /**
     * Reads "authorToken" from Hawk and returns an empty string when nothing is stored.
     */
    override fun getToken(data: Any?): String {
        return Hawk.get("authorToken", "")
    }

    override fun getUid(data: Any?): String {
        return ServiceFactory.get().authService.getUserId()
    }

    /**
     * Serializes the current user with Gson; a null user becomes the string "null".
     */
    override fun getUserInfo(data: Any?): String {
        return Gson().toJson(ServiceFactory.get().authService.user)
    }

    /**
     * Returns true as soon as navigation is posted, before the login page has opened.
     */
    override fun goLoginPage(): Boolean {
        activity.runOnUiThread { goLoginPageOnUi(this) }
        return true
    }

    /**
     * Reads orderNum, orderName, price, costBalance, remainingSeconds and type as required keys,
     * so any missing key throws JSONException before navigation.
     */
    @Throws(JSONException::class)
    override fun goPaymentPage(json: JSONObject) {
        val orderNum = json.getString("orderNum")
        initTrackSetCoursePay(orderNum)
        // Uses "onPaymentPageResult" when the page gives no callBack name.
        val callback: String =
            if (json.has("callBack")) json.getString("callBack") else "onPaymentPageResult"
        // Only a real JSON boolean is honoured. For example, "jumpNextPage":"false" as a string is
        // ignored and the value stays true.
        val jumpNextPage: Boolean =
            if (json.has("jumpNextPage") && (json["jumpNextPage"] is Boolean)) json
                .getBoolean("jumpNextPage") else true
        // price and costBalance are read as strings and parsed, so both 12.5 and "12.5" work, but
        // a non-numeric value throws NumberFormatException.
        ARouter
            .getInstance()
            .build(ServiceFactory.get().userService.toPay())
            .withString("orderNum", json.getString("orderNum"))
            .withString("orderName", json.getString("orderName"))
            .withDouble("price", json.getString("price").toDouble())
            .withDouble("costBalance", json.getString("costBalance").toDouble())
            .withInt("count", json.getInt("remainingSeconds"))
            .withInt("type", json.getInt("type"))
            .withString("flag", "isPrivateSet")
            .withString("callBack", callback)
            .withBoolean("jumpNextPage", jumpNextPage)
            .navigation(activity, PAYMENT_REQUEST)
    }

    override fun goRebellionPage(
        url: String,
        param: String?,
        requestCode: Int
    ) {
        // -1000 means no result is expected, so navigation() starts the page without an activity;
        // any other code uses startActivityForResult with that code.
        if (requestCode == -1000) {
            ARouter
                .getInstance()
                .build(rebellionActivityUrl)
                .withString(
                    "linkUrl",
                    url
                )
                .withString(
                    "param",
                    param
                ).navigation()
        } else {
            ARouter
                .getInstance()
                .build(rebellionActivityUrl)
                .withString(
                    "linkUrl",
                    url
                )
                .withString(
                    "param",
                    param
                ).navigation(activity, requestCode)
        }
    }

    /**
     * Asks the main page to start locating by sending it "startLocation" with no parameters.
     */
    override fun initGpsLocationStatus() {
        yamatoNotify(
            "startLocation",
            HashMap()
        )
    }

    /**
     * Adds the saved file to the MediaStore gallery, then broadcasts a media scan for its path;
     * only FileNotFoundException is caught.
     */
    override fun insertImage(imageFile: File, title: String) {
        try {
            MediaStore.Images.Media.insertImage(
                activity.contentResolver, imageFile.absolutePath,
                title, null
            )
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(imageFile)
            intent.data = uri
            activity.sendBroadcast(intent)
        } catch (e: FileNotFoundException) {
            e.message
        }
    }

    /**
     * True only when the secure setting names a default recognizer whose value contains the
     * literal in the call, ignoring case; a null setting gives false.
     */
    override fun isSpeechRecognitionAvailable(data: Any?): Boolean {
        val defaultService =
            Settings.Secure.getString(activity.contentResolver, "voice_recognition_service")
        return defaultService != null && defaultService.contains(
            "google",
            true
        )
    }

    /**
     * Unknown shareType values fall through the when and share nothing.
     */
    override fun onNativeShareAction(
        shareType: String,
        webUrl: String,
        title: String?,
        content: String?,
        thumbData: ByteArray?,
        imageUrl: String?
    ) {
        // The two QQ branches first register imageUrl with the share service, then share the link;
        // the two WX branches pass thumbData directly.
        when (shareType) {
            "QQFriend" -> {
                ServiceFactory.get().thirdPartyService.shareMedia2QQImage(imageUrl)
                ServiceFactory.get().thirdPartyService.shareMedia2QQFriend(activity, webUrl.orEmpty(), title, content)
            }

            "QQZone" -> {
                ServiceFactory.get().thirdPartyService.shareMedia2QQImage(imageUrl)
                ServiceFactory.get().thirdPartyService.shareMedia2QQZone(activity, webUrl.orEmpty(), title, content)
            }

            "WXCircle" -> {
                ServiceFactory.get().thirdPartyService.shareMedia2WXCircle(webUrl.orEmpty(), title, content, thumbData)
            }

            "WXFriend" -> {
                ServiceFactory.get().thirdPartyService.shareMedia2WXFriend(webUrl.orEmpty(), title, content, thumbData)
            }
        }
    }

    /**
     * Loads the picture as a bitmap with Glide before sharing; if loading fails, onResourceReady
     * is not called and nothing is shared.
     */
    override fun onNativeShareImage(
        shareType: String,
        picture: String
    ) {
        Glide.with(activity).asBitmap()
            .load(picture).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val bitmap = resource
                    // QQ targets receive the picture URL or path, while WX targets receive the
                    // decoded bitmap together with the picture.
                    when (shareType) {
                        "QQFriend" -> ServiceFactory.get().thirdPartyService.shareImg2QQFriend(activity, picture)
                        "QQZone" -> ServiceFactory.get().thirdPartyService.shareImg2QQZone(activity, picture)
                        "WXCircle" -> ServiceFactory.get().thirdPartyService.shareImg2WXCircle(bitmap, picture)
                        "WXFriend" -> ServiceFactory.get().thirdPartyService.shareImg2WxFriend(bitmap, picture)
                    }
                }
            })
    }

    /**
     * Only "WXCircle" and "WXFriend" are handled; any other shareType decodes the image and then
     * does nothing.
     */
    override fun onNativeShareImageThumb(shareType: String, imageBase64: String) {
        // Base64.decode throws IllegalArgumentException on malformed input.
        val bytes: ByteArray = Base64.decode(imageBase64, Base64.DEFAULT)
        // decodeByteArray returns null when the bytes are not an image, and that null is passed on
        // to the share call.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (shareType == "WXCircle") {
            ServiceFactory.get().thirdPartyService.shareImg2WXCircle(bitmap, "")
        } else if (shareType == "WXFriend") {
            ServiceFactory.get().thirdPartyService.shareImg2WxFriend(bitmap, "")
        }
    }

    /**
     * permissionCode is used twice: as the request code when asking for storage permission, and as
     * an argument to the image picker once permission is granted.
     */
    override fun openAlbum(
        permissionCode: Int,
        requestType: Int
    ) {
        // When permission is missing, only the request is made and the picker is not opened in
        // this call.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                permissionCode
            )
        } else {
            ServiceFactory.get().pictureService
                .toSelectImgGetPaths(activity, requestType, permissionCode)
        }
    }

    /**
     * Each call creates a new output file, replacing imageCameraUri and imageCameraPath, so only
     * the latest capture's path is kept.
     */
    override fun openCamera(requestCode: Int) {
        imageCameraUri = createImageUri()
        // The action string equals MediaStore.ACTION_IMAGE_CAPTURE.
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // "output" is the key of MediaStore.EXTRA_OUTPUT; the camera writes the full image to this
        // URI, and the read and write grant flags let it do so.
        intent.putExtra("output", imageCameraUri)
        // The photo is not returned in the Intent result; the caller reads it from
        // getImageCameraAbsolutePath.
        activity.startActivityForResult(intent, requestCode)
    }

    override fun openWXMiniAlert(
        alertTip: String?,
        userName: String,
        uri: String,
        isClose: Boolean
    ) {
        activity.runOnUiThread {
            openWXMiniAlertOnUi(
                alertTip,
                this,
                userName,
                uri,
                isClose
            )
        }
    }

    override fun openWeiXinMini(userName: String, uri: String?) {
        ServiceFactory.get().thirdPartyService.openWxMini(userName, uri)
    }

    /**
     * Finishes the top number pages, one by one from the top down. If number is larger than the
     * stack, finishAllEndActivity handles it instead.
     */
    override fun popPageCount(number: Int) {
        val activityStack = ActivityManager.activityStack
        val size = activityStack!!.size
        if (number > size) {
            finishAllEndActivity()
            return
        }
        if (number == size) {
            finishAllActivity()
        }
        // Index of the current top entry, re-read after the calls above.
        var stackSize = ActivityManager.activityStack!!.size - 1

        // For example, with size 5 and number 2, finalIndex is 3, so indexes 4 and 3 are finished
        // and pages 0 to 2 remain.
        val finalIndex = size - number
        if (stackSize >= finalIndex) {
            // Finish pages from the top of the stack down to finalIndex, inclusive
            do {

                // Indexes the stack live on every pass while moving downward, so finishing the top
                // entry does not shift the lower indexes still to be visited.
                ActivityManager.getInstance().finishActivity(ActivityManager.activityStack!![stackSize])
                if (stackSize == finalIndex) break
                stackSize--

            } while (true)
        }
    }

    /**
     * A non-null refreshTag pops with a refresh request for that tag; null does a plain pop.
     */
    override fun popPageNative(refreshTag: String?) {
        if (refreshTag != null) {
            RouteDispatcher.popWithRefresh(JsBridgeMode.NATIVE, refreshTag)
        } else {
            RouteDispatcher.pop()
        }
    }

    /**
     * getRebellionIndex chooses the page to return to and delivers the result to it; every page
     * above that page is then finished.
     */
    override fun popPageRebellion(
        fromUrl: String?,
        url: String,
        requestCode: Int
    ) {
        val index: Int = if (fromUrl != null) {
            getRebellionIndex(fromUrl, url, requestCode)
        } else {
            getRebellionIndex(null, url, requestCode)
        }
        // Example: stack size 5 and a match at index 1 give finalIndex 2, so indexes 4, 3 and 2
        // are finished. With a single-entry stack, index 0 gives finalIndex 1 > 0, so nothing is
        // finished.
        var stackSize = ActivityManager.activityStack!!.size - 1
        val finalIndex = index + 1
        if (stackSize >= finalIndex) {
            // Finish every page above the target page
            do {
                ActivityManager.getInstance().finishActivity(ActivityManager.activityStack!![stackSize])
                if (stackSize == finalIndex) break
                stackSize--
            } while (true)
        }
    }

    /**
     * Every path invokes callback exactly once and returns straight after it; failures are
     * reported as a HealthAuthResult with false, not thrown.
     */
    override fun requestHealthAuthorization(provider: String, callback: (HealthAuthResult) -> Unit) {
        val trimmedProvider = provider.trim()
        // A blank provider is reported with the raw, untrimmed value.
        if (trimmedProvider.isBlank()) {
            callback.invoke(HealthAuthResult(provider, false, "provider 不能为空"))
            return
        }
        // Build.VERSION_CODES.R is API 30, so all providers are rejected on older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            callback.invoke(
                HealthAuthResult(
                    trimmedProvider,
                    false,
                    "android 版本过低，需要 android11 以上版本"
                )
            )
            return
        }
        // Matching ignores case and surrounding spaces. For example, " HuaweiHealth " becomes
        // "huaweihealth" and matches, while the helper receives the trimmed original
        // "HuaweiHealth".
        when (trimmedProvider.lowercase(Locale.ROOT)) {
            "applehealth" -> {
                callback.invoke(
                    HealthAuthResult(
                        trimmedProvider,
                        false,
                        "当前 Android 暂不支持 appleHealth"
                    )
                )
                return
            }

            "samsunghealth",
            "oppohealth",
            "whoop",
            "huaweihealth",
            "xiaomihealth",
            "honorhealth",
            "viviohealth" -> {
                callback.invoke(HealthAuthorizationHelper.requestAuthorization(activity, trimmedProvider))
                return
            }
        }
        // Reached only when no branch above matched; the message lists the providers that are
        // accepted.
        callback.invoke(
            HealthAuthResult(
                trimmedProvider,
                false,
                "不支持的 provider: " + trimmedProvider +
                    "，仅支持 whoop / huaweiHealth / xiaomihealth / oppohealth / viviohealth / honorHealth / samsunghealth"
            )
        )
    }

    override fun requestPermission(permissions: List<String>) {
        baseView.requestPermission(permissions)
    }

    /**
     * Opens any ARouter path for a result, with the given request code.
     */
    override fun routerLocalPage(path: String, requestCode: Int) {
        ARouter.getInstance().build(path).navigation(activity, requestCode)
    }

    /**
     * The image is saved inside the Glide callback, so callback runs later, gets an empty string
     * if saving failed, and does not run at all if loading fails.
     */
    override fun saveImageByGlide(
        url: String,
        imageName: String,
        callback: ((String) -> Unit)?
    ) {
        Glide.with(activity).asBitmap()
            .load(url).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val bitmap = resource
                    val path = saveImageLocal(bitmap, imageName)
                    callback?.invoke(path.orEmpty())
                }
            })
    }

    /**
     * Writes the bitmap into createNewPath's folder, adds it to the gallery, and returns the
     * absolute path, or null if the name leads outside the folder or saving fails.
     */
    override fun saveImageLocal(bitmap: Bitmap, imageName: String): String? {
        val path = createNewPath()
        val file = File(path, imageName)
        // Rejects names that resolve outside the folder. For example, "../x.jpg" returns null
        // before anything is written.
        if (!isInsideFolder(File(path), file)) {
            return null
        }
        // The format comes from a case-sensitive suffix test. For example, "a.png" is saved as
        // PNG, while "a.PNG" and "a.webp" are saved as JPEG.
        val saved: Boolean = ImageUtils.save(
            bitmap,
            file,
            if (imageName.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        )
        if (saved) {
            insertImage(file, imageName)
        }
        return if (saved) file.absolutePath else null
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first; the added separator
     * stops a sibling such as "h5_images2" from passing as inside "h5_images".
     */
    private fun isInsideFolder(base: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Opens the scanner page for a result; the scanned text comes back through the activity
     * result, not from this method.
     */
    override fun scanQRCode(requestCode: Int) {
        val router = ARouter.getInstance()
        val pictureService = ServiceFactory.get().pictureService
        router.build(pictureService.toScanQRCodeUrl()).navigation(activity, requestCode)
    }

    /**
     * Forwards a scan result to the main page under the key "url".
     */
    override fun scanQRCodeDspose(result: String) {
        val param = HashMap<String, Any>()
        param["url"] = result
        yamatoNotify(
            "scanQRCodeDspose",
            param
        )
    }

    /**
     * Only sets the result, with data under the "jsonData" extra; the activity keeps running until
     * something finishes it.
     */
    override fun setActivityResultOk(data: String, resultCode: Int) {
        val intent = Intent()
        intent.putExtra("jsonData", data)
        activity.setResult(resultCode, intent)
    }

    /**
     * Copies plain text with the label "text" and reports success as whether a primary clip exists
     * afterwards.
     */
    override fun setClipboardData(text: String): Boolean {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clipData)
        clipboard.hasPrimaryClip()
        return clipboard.hasPrimaryClip()
    }

    override fun setKeyboardStatus(showInput: Boolean) {
        activity.runOnUiThread { setKeyboardStatusOnUi(showInput, this) }
    }

    override fun setLoadingStatus(isShow: Boolean, text: String?) {
        activity.runOnUiThread { setLoadingStatusOnUi(isShow, this, text) }
    }

    override fun setNavigationBar(fitWindow: Boolean, color: Int) {
        activity.runOnUiThread { setNavigationBarOnUi(this, fitWindow, color) }
    }

    override fun setStatusBarColor(dimColor: Int, color: String) {
        activity.runOnUiThread { setStatusBarColorOnUi(dimColor, this, color) }
    }

    override fun setStatusBarMode(isDark: Boolean) {
        activity.runOnUiThread { setStatusBarModeOnUi(isDark, this) }
    }

    override fun setTitleBarRightBtn(
        show: Boolean,
        text: String,
        textColor: String,
        drawableUrl: String?
    ) {
        activity.runOnUiThread {
            setTitleBarRightBtnOnUi(
                this,
                show,
                text,
                textColor,
                drawableUrl
            )
        }
    }

    /**
     * Posts the title-bar update to the UI thread; null texts and colors are passed to baseView as
     * they are.
     */
    override fun setTitleBarStatus(
        isShow: Boolean,
        text: String?,
        titleColor: String?,
        rightText: String?,
        rightTextColorStr: String?
    ) {
        activity.runOnUiThread {
            setTitleBarStatusOnUi(
                this,
                isShow,
                text,
                titleColor,
                rightText,
                rightTextColorStr
            )
        }
    }

    override fun setWebViewLongClick(longClick: Boolean) {
        activity.runOnUiThread { setWebViewLongClickOnUi(this, longClick) }
    }

    /**
     * Runs the interface's default handling first, then sends the page a "showErrorNativeMethod"
     * call with a fixed prefix and the message.
     */
    override fun showErrorTip(message: String) {
        super.showErrorTip(message)
        baseView.callHandler(
            "showErrorNativeMethod",
            "原生未实现业务方法错误提示: $message"
        )
    }

    /**
     * Posts the dialog to the UI thread and returns at once; listener later receives 0 for confirm
     * or -1 for cancel.
     */
    override fun showSystemDialog(
        title: String?,
        cancelText: String?,
        cancelColor: String?,
        confirmColor: String?,
        json: JSONObject,
        listener: (Int) -> Unit
    ) {
        activity.runOnUiThread {
            showSystemDialogImpl(
                this,
                title,
                json,
                cancelText,
                cancelColor,
                confirmColor,
                listener
            )
        }
    }

    /**
     * Starting and stopping both go through the shared speechHelper on the UI thread, so a stop is
     * always queued after an earlier start from the same thread.
     */
    override fun startSpeechRecognition(data: Any?) {
        activity.runOnUiThread { startSpeechOnUi(this) }
    }

    override fun stopSpeechRecognition(data: Any?) {
        activity.runOnUiThread { stopSpeechOnUi(data, this) }
    }

    /**
     * The payment methods all open the same pay-proxy page: payWay selects the flow there, and
     * each method uses its own RebellionUtils request code for the result.
     */
    override fun toAliPay(aliPayOrder: String) {
        ARouter
            .getInstance()
            .build(ServiceFactory.get().thirdPartyService.getPayProxyUrl())
            .withInt("payWay", 1)
            .withString("aliPayOrder", aliPayOrder)
            .navigation(activity, RebellionUtils.TO_ALI_PAY)
    }

    override fun toUnionPay(unionPayTN: String) {
        ARouter
            .getInstance()
            .build(ServiceFactory.get().thirdPartyService.getPayProxyUrl())
            .withInt("payWay", 14)
            .withString("unionPayTN", unionPayTN)
            .navigation(activity, RebellionUtils.TO_UNION_PAY)
    }

    /**
     * partnerId, nonceStr, timeStamp and sign are required; a missing one throws JSONException and
     * no navigation happens.
     */
    @Throws(JSONException::class)
    override fun toWxPay(json: JSONObject) {
        val wechat = WechatPay()
        wechat.appId = "YOUR_WECHAT_APP_ID"
        wechat.partnerId = json.getString("partnerId")
        // Accepts either "prepayId" or "prePayId". The first is preferred when present, and if
        // neither is present getString throws.
        wechat.prepayId = if (json.has("prepayId")) json.getString("prepayId") else json.getString("prePayId")
        wechat.packageValue = "Sign=WXPay"
        wechat.nonceStr = json.getString("nonceStr")
        wechat.timeStamp = json.getString("timeStamp")
        wechat.sign = json.getString("sign")
        ARouter
            .getInstance()
            .build(ServiceFactory.get().thirdPartyService.getPayProxyUrl())
            .withInt("payWay", 2)
            .withObject("wechat", wechat)
            .navigation(activity, RebellionUtils.TO_WX_PAY)
    }

    /**
     * Checks first that the target app is installed; if it is not, a toast is shown and nothing
     * else happens.
     */
    override fun toZhaoShangMiniPay(
        mchNo: String,
        orderId: String,
        sign: String,
        randomStr: String,
        shareType: String,
        appId: String,
        isYjdzOrder: Boolean
    ) {
        val thirdPartyService = ServiceFactory.get().thirdPartyService
        if (thirdPartyService.isWXAppInstalled()) {
            val wxMiniPath = ServiceFactory.get().thirdPartyService.getZhaoShangWxMiniPath(
                mchNo,
                orderId,
                randomStr,
                sign,
                shareType
            )
            ARouter
                .getInstance()
                .build(ServiceFactory.get().thirdPartyService.getPayProxyUrl())
                .withInt("payWay", 18)
                .withString("orderId", orderId)
                .withString("appId", appId)
                .withString("appPath", wxMiniPath)
                .withBoolean("isYjdzOrder", isYjdzOrder)
                .navigation(activity, RebellionUtils.TO_ZHANG_SHANG_PAY)
        } else {
            baseView.showToast("请安装微信后再支付")
        }
    }

    /**
     * Pushes a route through RouteDispatcher and, when close is true, finishes this activity right
     * after the push.
     */
    override fun yamatoNavigator(methodName: String, param: Map<String, Any>, close: Boolean) {

        // Only the exact pageType "flutter" selects FLUTTER mode; a missing, null or other value
        // falls back to NATIVE.
        val mode = when (param["pageType"]) {
            "flutter" -> JsBridgeMode.FLUTTER
            else -> JsBridgeMode.NATIVE
        }
        RouteDispatcher.push(mode, methodName, param)
        if (close) activityFinish()
    }

    /**
     * Posts to the UI thread before notifying, so callers on other threads, such as
     * initGpsLocationStatus and scanQRCodeDspose, are handled too.
     */
    override fun yamatoNotify(
        methodName: String,
        param: HashMap<String, Any>
    ) {
        activity.runOnUiThread { notifyMainPage(methodName, param) }
    }
}
