/*
 * Exposes methods that page script in a WebView calls through the JavaScript bridge, turning each
 * JSON message into a native action. Those actions include routing to screens through ARouter or
 * ServiceFactory services, sharing or saving images fetched with Glide or decoded from Base64,
 * recording tracking info, and answering queries for location, token, user and version. The host
 * sets mActivity with setmActivity and a script callback with setWebViewCallHandler before the
 * page calls in. Many methods dereference mActivity with !!, and callHandler does nothing without
 * a listener. Bridge methods run off the main thread, so UI work is posted with runOnUiThread.
 */
package com.calderio.basicres.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.orhanobut.hawk.Hawk

import java.io.File
import java.io.FileNotFoundException

import org.json.JSONException
import org.json.JSONObject

import unnamed.JsBridgeMode
import unnamed.RouteDispatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Declared open so subclasses can override openAssistant and callHandler.
 */
open class BaseJavaScriptMode {
    /**
     * Used for posting UI work, dialogs, Glide loads and the pay result; methods that check for
     * null skip their UI work, while those using !! throw.
     */
    var mActivity: Activity? = null
    /**
     * Receives (handler name, arguments) from callHandler; downPicture uses it to send a saved
     * file path back to a named script function.
     */
    var callHandlerListener: ((String, Array<Any>) -> Unit)? = null
    /**
     * Written only from the optional boolean refresh key in payment, goOrderList and goLogin;
     * stays false until one of them reads it.
     */
    var canRefresh = false

    @JavascriptInterface
    open fun openAssistant(msg: Any) {
        // Needs both appId and path; a missing key throws JSONException, which is caught and
        // printed, so nothing opens. Unlike openWXMini there is no prompt and no post to the UI
        // thread.
        try {
            val jsonObject = JSONObject(msg.toString())
            val appId = jsonObject.getString("appId")
            val path = jsonObject.getString("path")

            val thirdPartyService = ServiceFactory.get().thirdPartyService!!
            thirdPartyService.openWxMini(appId, path)


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun yamatoNotify(msg: Any) {
        // msg must already be a JSONObject; the cast throws otherwise.
        val js = msg as JSONObject
        var data: MutableMap<String, Any> = HashMap<String, Any>()
        // notifyParam, when present, is JSON text flattened by getJsonToMap into the map passed to
        // RouteDispatcher.
        if (js.has("notifyParam")) {
            val params = js.getString("notifyParam")
            data = getJsonToMap(params)
            js.getString("notifyParam")
        }
        // Set after the params are copied, so a notifyParam key called name is overwritten by
        // notifyName.
        data["name"] = js.getString("notifyName")
        if (mActivity != null) {
            // Dispatches on the UI thread toward /main/MainActivity in NATIVE mode, passing a
            // lambda that returns the map's text.
            mActivity!!.runOnUiThread {
                val name = js.getString("notifyName")
                RouteDispatcher.dispatch(name, "/main/MainActivity", JsBridgeMode.NATIVE, data) {
                    data.toString()
                }
            }
        }
    }

    @JavascriptInterface
    fun payment(msg: Any) {
        try {
            val js = JSONObject(msg.toString())
            // refresh is read only when the raw message text contains the word refresh.
            if (msg.toString().contains("refresh")) {
                canRefresh = js.getBoolean("refresh")
            }
            val orderNum = js.getString("orderNum")
            // Tracking is recorded before navigating and uses mActivity!!, so an Activity must be
            // set.
            initTrackSetCoursePay(orderNum)
            // callBack defaults to onPaymentPageResult. jumpNextPage stays true unless the key
            // holds a real boolean, so the string "false" still yields true.
            val callBack = if (js.has("callBack")) js.getString("callBack") else "onPaymentPageResult"
            val jumpNextPage = if (js.has("jumpNextPage") && js.get("jumpNextPage") is Boolean) js.getBoolean("jumpNextPage") else true
            // orderNum, orderName, price, costBalance, remainingSeconds and type are all required,
            // and remainingSeconds is passed on as count. navigation with request code 1158 starts
            // the pay screen for a result delivered to mActivity.
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toPay())
                    .withString("orderNum", js.getString("orderNum"))
                    .withString("orderName", js.getString("orderName"))
                    .withDouble("price", js.getDouble("price"))
                    .withDouble("costBalance", js.getDouble("costBalance"))
                    .withInt("count", js.getInt("remainingSeconds"))
                    .withInt("type", js.getInt("type"))
                    .withString("flag", "isPrivateSet")
                    .withString("callBack", callBack)//交易完成回调的js函数名
                    .withBoolean("jumpNextPage", jumpNextPage)//交易完成后是否需要NGW里面进行页面跳转
                    .navigation(mActivity, 1158)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun showActivityToast(content: Any) {
        try {
            // The substring check decides whether to parse; the toastContent string is read inside
            // the posted block, on the UI thread.
            if (content.toString().contains("toastContent")) {
                if (mActivity != null) {
                    mActivity!!.runOnUiThread {
                        Toast.makeText(mActivity, JSONObject(content.toString()).getString("toastContent"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun getLocation(msg: Any?): String {
        // Ignores msg and returns JSON text with keys cityId, lat and lng taken from
        // LocationStatic.
        val params = JsonObject()
        params.addProperty("cityId", LocationStatic.cityId)
        params.addProperty("lat", LocationStatic.latitude)
        params.addProperty("lng", LocationStatic.longitude)
        return params.toString()
    }

    //保存图片到本地
    @JavascriptInterface
    fun saveImageLocal(msg: Any?) {
        val jsonObject: JSONObject
        try {
            // Loads with the application context, so the load does not depend on mActivity.
            jsonObject = JSONObject(msg.toString())
            val imageUrl = jsonObject.getString("imageUrl")
            // The name always ends in .png, so saveImageLocal(Bitmap, String) compresses as PNG.
            val imageName = "lryj_share_" + System.currentTimeMillis() + ".png"
            Glide.with(OAuthStatic.applicationContext).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                    val savedPath = saveImageLocal(resource, imageName)
                    // The file is saved even when mActivity is null; only the result toast is
                    // skipped.
                    if (mActivity == null) return
                    if (savedPath != null)
                        Toast.makeText(mActivity, "保存图片成功", Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(mActivity, "保存图片失败", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Writes bmp into createNewPath's directory as PNG when the name ends in .png, otherwise as
     * JPEG, then registers it with the media store. Returns the absolute path, or null when
     * ImageUtils.save reports failure.
     */
    private fun saveImageLocal(bmp: Bitmap, imageName: String): String? {
        //生成路径
        val root = createNewPath()
        val file = File(root, imageName)
        val saved = ImageUtils.save(bmp, file,
                if (imageName.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
        if (saved) {
            insertImage(file, imageName)
        }
        return if (saved) file.absolutePath else null
    }

    /**
     * Uses the app-specific external files dir plus /lrpt/h5_images/ when external storage is
     * mounted and that dir exists, otherwise the cache dir plus /h5_images/. The result always
     * ends with a slash.
     */
    private fun createNewPath(): String {
        val root: String
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {//外部存储可用
            val file = OAuthStatic.applicationContext.getExternalFilesDir(null)
            if (file != null && file.isDirectory) {
                root = file.absolutePath + "/lrpt/h5_images/"
            } else {
                root = OAuthStatic.applicationContext.getCacheDir().path + "/h5_images/"
            }
        } else {//外部存储不可用
            root = OAuthStatic.applicationContext.getCacheDir().path + "/h5_images/"
        }
        return root
    }

    /**
     * Inserts the image into the system gallery through MediaStore, then broadcasts a media
     * scanner request with the file's Uri. Only FileNotFoundException is caught, and it is
     * ignored.
     */
    private fun insertImage(myImg: File, imageName: String) {
        try {
            MediaStore.Images.Media.insertImage(OAuthStatic.applicationContext.getContentResolver(),
                    myImg.absolutePath, imageName, null)
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            val uri = Uri.fromFile(myImg)
            intent.data = uri
            OAuthStatic.applicationContext.sendBroadcast(intent)
        } catch (e: FileNotFoundException) {

        }

    }

    /**
     * 必要参数统计

     * @param msg
     */
    @JavascriptInterface
    fun trackData(msg: Any) {
        try {
            // Passes the raw message text on; initTrackSetCourse also catches its own exceptions.
            initTrackSetCourse(msg.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Expects keys ename, pname and b. initCommonInfo with mActivity runs first, then common, page
     * and business info are added in that order, the same sequence initTrackSetCoursePay uses.
     */
    private fun initTrackSetCourse(msg: String) {
        try {
            val jsonObject = JSONObject(msg)
            ServiceFactory.get().trackService!!.initCommonInfo(mActivity!!)
            ServiceFactory.get().trackService!!.addCommonInfo(jsonObject.getString("ename"))
            ServiceFactory.get().trackService!!.addPageInfo(jsonObject.getString("pname"))
            // getString returns b's text whether b is a nested object or a string holding JSON, so
            // both are parsed here.
            val js = JSONObject(jsonObject.getString("b"))
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "base initTrackSetCourse === " + js)
            val map = HashMap<String, Any>()
            // Copies only top-level keys, and values keep their org.json types. Example: b =
            // {"id":3,"t":{"x":1}} gives id -> 3 and t -> the JSONObject itself.
            for (item in js.keys()) {
                map[item] = js.get(item)
            }
            ServiceFactory.get().trackService!!.addBusinessInfo(map)
        } catch (e: Exception) {
            LogUtils.d("oyoung", e.message!!)
            e.printStackTrace()
        }

    }

    /**
     * Records the fixed event atv_pay_pay on page atv_pay, with the order number under order_num.
     * Unlike initTrackSetCourse, the three setup calls sit outside the try.
     */
    private fun initTrackSetCoursePay(orderNum: String) {
        ServiceFactory.get().trackService!!.initCommonInfo(mActivity!!)
        ServiceFactory.get().trackService!!.addCommonInfo("atv_pay_pay")
        ServiceFactory.get().trackService!!.addPageInfo("atv_pay")
        val map = HashMap<String, Any>()
        try {
            map["order_num"] = orderNum //订单编号
            ServiceFactory.get().trackService!!.addBusinessInfo(map)
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun startRebellionActivity(msg: Any?) {
        LogUtils.d("oyoung", "startRebellionActivity = " + msg.toString())
        // msg must be a JSONObject. linkUrl is required; requestData is optional and is passed as
        // param, or null when absent.
        val params = msg as JSONObject
        val requestData = if (params.has("requestData")) params.getString("requestData") else null
        ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", params.getString("linkUrl"))
                .withString("param", requestData)
                .navigation()
    }

    @JavascriptInterface
    fun navigationTabUnreadMsg(msg: Any?) {
        LogUtils.d("oyoung", "navigationTabUnreadMsg = " + msg.toString())
        val params = msg as JSONObject
        // index is required. msg is sent as text whatever its JSON type, so 5 becomes "5".
        ServiceFactory.get().appService!!.navigationTabUnreadMsg(params.getInt("index"), params.get("msg").toString())
    }

    @JavascriptInterface
    fun navigationTabTipMsg(msg: Any?) {
        LogUtils.d("oyoung", "navigationTabTipMsg = " + msg.toString())
        val params = msg as JSONObject
        // index and visibility must both be readable as ints; org.json's getInt also accepts
        // numeric strings such as "1".
        ServiceFactory.get().appService!!.navigationTabTipMsg(params.getInt("index"), params.getInt("visibility"))
    }

    @JavascriptInterface
    fun getCurrAppVersion(msg: Any?): String {
        // Appends _android to the version, so 1.2.0 gives 1.2.0_android; getVersion returns it
        // without the suffix.
        return AppUtils.version(OAuthStatic.applicationContext) + "_android"
    }

    @JavascriptInterface
    fun openWXMini(msg: Any) {
        try {
            val jsonObject = JSONObject(msg.toString())
            val appId = jsonObject.getString("appId")
            val path = jsonObject.getString("path")
            // optString gives an empty string when alertMsg is missing, and the private overload
            // treats that as no prompt.
            val alertMsg = jsonObject.optString("alertMsg")
            var backHome = false
            if (msg.toString().contains("backHome")) {
                backHome = jsonObject.getBoolean("backHome")
            }
            // Posted to the UI thread because the overload may show a dialog.
            mActivity!!.runOnUiThread { openWXMini(alertMsg, appId, path, backHome) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    //有提示语时先弹窗确认，再打开小程序
    private fun openWXMini(alertMsg: String?, appId: String, path: String, backHome: Boolean) {
        // With a non-empty alertMsg, opening waits for the confirm button, and backHome then
        // finishes mActivity. Without a prompt, backHome has no effect.
        if (alertMsg != null && alertMsg.length != 0) {
            AlertDialog.Builder(mActivity).setContent(alertMsg)
                    .setCancelButton("取消") { dialog -> dialog.dismiss() }
                    .setConfirmButton("允许") { dialog ->
                        dialog.dismiss()
                        ServiceFactory.get().thirdPartyService!!.openWxMini(appId, path)
                        if (backHome) {
                            mActivity?.finish()
                        }
                    }.show()
            return
        }
        ServiceFactory.get().thirdPartyService!!.openWxMini(appId, path)
    }

    @JavascriptInterface
    fun onNativeShareImage(msg: Any) {
        // msg must be a JSONObject. The image is fetched through Glide bound to mActivity, then
        // sent by platform key.
        val js = msg as JSONObject
        val platform = js.getString("platform")
        val shareImageUrl = js.getString("shareImageUrl")
        Glide.with(mActivity!!).asBitmap().load(shareImageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                val bitmap = resource
                // Unmatched platform values do nothing. The two WX branches receive the bitmap and
                // URL, while the QQ branches receive only the activity and URL.
                when (platform) {
                    "WXFriend" -> {
                        //多消息分享处理微信朋友消息
                        ServiceFactory.get().thirdPartyService!!.shareImg2WxFriend(bitmap, shareImageUrl)
                    }
                    "WXCircle" -> {
                        //处理微信朋友圈消息
                        ServiceFactory.get().thirdPartyService!!.shareImg2WXCircle(bitmap, shareImageUrl)
                    }
                    "QQFriend" -> {
                        //处理qq消息分享
                        ServiceFactory.get().thirdPartyService!!.shareImg2QQFriend(mActivity!!, shareImageUrl)
                    }
                    "QQZone" -> {
                        // 处理qq空间消息分享
                        ServiceFactory.get().thirdPartyService!!.shareImg2QQZone(mActivity!!, shareImageUrl)
                    }
                }
            }
        })
    }

    @JavascriptInterface
    fun onNativeShareImageThumb(msg: Any) {
        // Decodes synchronously on the bridge thread. decodeByteArray returns null for bytes that
        // are not an image.
        val js = msg as JSONObject
        val platform = js.getString("platform")
        val thumbBase64 = js.getString("shareImageThumb")
        val decode = Base64.decode(thumbBase64, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        // Only WXCircle and WXFriend are handled, each with an empty URL; other values are
        // ignored.
        if ("WXCircle" == platform) {
            //处理微信朋友圈消息
            ServiceFactory.get().thirdPartyService!!.shareImg2WXCircle(bitmap, "")

        } else if ("WXFriend" == platform) {
            //多消息分享处理微信朋友消息
            ServiceFactory.get().thirdPartyService!!.shareImg2WxFriend(bitmap, "")
        }
    }

    @JavascriptInterface
    fun getUserInfo(msg: Any?): String {
        // Both branches return directly: Gson JSON of the user, or an empty string when
        // authService has no user.
        val bean = ServiceFactory.get().authService!!.user

        val userInfoBean = if (bean == null) {
            return ""
        } else {
            return Gson().toJson(bean)
        }
    }

    @JavascriptInterface
    fun isNgw(msg: Any?): Boolean {
        // Always returns true, whatever msg holds.
        return true
    }

    @JavascriptInterface
    fun getToken(msg: Any?): String {
        // Reads authorToken from Hawk storage, or an empty string when it is not stored.
        return Hawk.get("authorToken", "")
    }

    @JavascriptInterface
    fun goHome(msg: Any?) {
        // Ignores msg; delegates closing activities to ActivityManager.finishAllEndActivity.
        ActivityManager.getInstance().finishAllEndActivity()
    }

    @JavascriptInterface
    fun goBack(msg: Any?) {
        // Ignores msg and closes the top activity through ActivityManager.
        ActivityManager.getInstance().finishTopActivity()
    }

    @JavascriptInterface
    fun goOrderList(msg: Any) {
        try {
            val js = JSONObject(msg.toString())
            // Same refresh rule as payment: read only when the raw text contains refresh.
            if (msg.toString().contains("refresh")) {
                canRefresh = js.getBoolean("refresh")
            }
            ServiceFactory.get().userService!!.toUserOrder()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    //跳转到优惠券列表
    @JavascriptInterface
    fun onGetCouponListClick(msg: Any?) {
        ServiceFactory.get().userService!!.toUserCoupon()
    }

    //跳转教练列表
    @JavascriptInterface
    fun onGetCoachClick(msg: Any?) {
        ARouter.getInstance()
                .build(ServiceFactory.get().homeService!!.getCoachList())
                .withString("cityId", LocationStatic.cityId)
                .withInt("labelCode", 11).navigation()
    }

    //跳转团课界面
    @JavascriptInterface
    fun onGetGroupClick(msg: Any?) {
        // A null cityId is passed as an empty string.
        ServiceFactory.get().homeService!!.routerGroupCourseList(LocationStatic.cityId ?: "", false)
    }

    //跳转医生列表
    @JavascriptInterface
    fun toDoctorList(msg: Any?) {
        ARouter.getInstance().build(ServiceFactory.get().homeService!!.getCoachList()).withString("cityId", LocationStatic.cityId).withInt("labelCode", 10).navigation()
    }

    //跳转教学列表
    @JavascriptInterface
    fun toTutorialList(msg: Any?) {
        ServiceFactory.get().homeService!!.routerTutorial()
    }

    //跳转教练详情
    @JavascriptInterface
    fun toCoachDetail(msg: Any) {
        // msg must be the plain-text id, such as "42". Non-numeric text throws
        // NumberFormatException, which is not caught here. The second argument is fixed at -1.
        ServiceFactory.get().homeService!!.gotoCoachDetail(msg.toString().toInt(), -1)
    }

    //跳转医生、教练介绍页面
    @JavascriptInterface
    fun toCoachOrDocIntro(msg: Any) {
        try {
            val js = JSONObject(msg.toString())

            // labelCode 10 maps to doctor; any other value, such as 11, maps to coach.
            val type = if (js.getInt("labelCode") == 10) "doctor" else "coach"

            // classMinute, bgImage, courseTypeId, title, videoUrl and videoDesc are all required
            // strings.
            ServiceFactory.get().homeService!!.routerPrivateCourseTypeDetails(
                    type,
                    LocationStatic.cityId ?: "",
                    js.getString("classMinute"),
                    js.getString("bgImage"),
                    js.getString("courseTypeId"),
                    js.getString("title"),
                    js.getString("videoUrl"),
                    js.getString("videoDesc"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    //跳转订单结果页面
    @JavascriptInterface
    fun toOrderResult(msg: Any) {
        try {
            val js = JSONObject(msg.toString())
            // payResult is fixed to true; orderNum, payType, type and price are required.
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toPayResult())
                    .withBoolean("payResult", true)
                    .withString("orderNum", js.getString("orderNum"))
                    .withInt("payType", js.getInt("payType"))
                    .withInt("type", js.getInt("type"))
                    .withDouble("price", js.getDouble("price"))
                    .navigation()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun getVersion(msg: Any?): String {
        return AppUtils.version(OAuthStatic.applicationContext)
    }

    /**
     * 检测登陆状态
     */
    @JavascriptInterface
    fun goLogin(msg: Any): Boolean {
        // Returns true only when already logged in. Otherwise it starts the login route and
        // returns false, and it also returns false on bad JSON. Login is not awaited, so the
        // caller still sees false if the user logs in afterwards.
        try {
            val js = JSONObject(msg.toString())
            if (msg.toString().contains("refresh")) {
                canRefresh = js.getBoolean("refresh")
            }
            if (ServiceFactory.get().authService!!.isLogin()) {
                return true
            }
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return false
    }

    @JavascriptInterface
    fun appointmentClass(msg: Any) {
        // Ignores msg and does the same as goHome.
        ActivityManager.getInstance().finishAllEndActivity()
    }

    @JavascriptInterface
    fun appNavigator(msg: Any) {
        // msg must be a JSONObject. uselogin counts only when it holds a real boolean; wxappId
        // falls back to an empty string and alertMsg to null.
        val jsonObject = msg as JSONObject
        var useLogin = false
        if (jsonObject.has("uselogin") && jsonObject.get("uselogin") is Boolean) {
            useLogin = jsonObject.getBoolean("uselogin")
        }
        if (mActivity != null) {
            mActivity!!.runOnUiThread {
                ServiceFactory.get().appService!!.appNavigator(
                        jsonObject.getInt("openType"),
                        jsonObject.getString("url"),
                        useLogin,
                        jsonObject.optString("wxappId"),
                        mActivity,
                        if (jsonObject.has("alertMsg")) jsonObject.getString("alertMsg") else null)
            }
        }
    }

    @JavascriptInterface
    fun getUid(msg: Any?): String {
        // Returns authService's user id; msg is ignored.
        return ServiceFactory.get().authService!!.getUserId()
    }

    @JavascriptInterface
    fun getNameSpace(msg: Any?): String {
        // Always returns an empty string.
        return ""
    }

    /**
     * define a function for h5 call
     * @param handlerName
     * *
     * @param args
     */
    open fun callHandler(handlerName: String, args: Array<Any>) {
        // Forwards to the listener from setWebViewCallHandler; without one the call is dropped.
        if (callHandlerListener != null) {
            callHandlerListener!!.invoke(handlerName, args)
        }
    }

    fun setmActivity(activity: Activity?) {
        mActivity = activity
    }

    fun setWebViewCallHandler(listener: (String, Array<Any>) -> Unit) {
        this.callHandlerListener = listener
    }

    //设置剪贴板的内容
    @JavascriptInterface
    fun setClipboardData(msg: Any): Boolean {
        //将文本内容放到系统剪贴板里。
        try {
            // Copies msg's text with the label text and reports whether a primary clip exists
            // afterwards. Any exception, including from a null mActivity, returns false.
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "setClipboardData ==== \$msg")
            val clipboard = mActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            clipboard.setPrimaryClip(ClipData.newPlainText("text", msg.toString()))
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "setClipboardData === ${clipboard.hasPrimaryClip()}")
            return clipboard.hasPrimaryClip()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    @JavascriptInterface
    fun downPicture(msg: Any) {
        // msg must be a JSONObject. A Base64 imageThumb is decoded and saved at once on the bridge
        // thread; otherwise imageUrl is loaded through Glide and saved in its callback.
        val jsonObject = msg as JSONObject
        // This .png name is kept only for the imageThumb branch.
        var imageName = "lryj_H5_" + System.currentTimeMillis() + ".png"


        if (jsonObject.has("imageThumb")) {
            val decode = Base64.decode(jsonObject.getString("imageThumb"), Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            //文件保存图片
            val path = saveImageLocal(bitmap, imageName)
            //回调图片
            if (jsonObject.has("backMethodHandler")) {
                callHandler(jsonObject.getString("backMethodHandler"), arrayOf("file://" + path))
            }
        } else {
            val url = jsonObject.getString("imageUrl")
            // The name ends in .png when the URL does and in .jpg otherwise, which decides whether
            // saveImageLocal writes PNG or JPEG.
            imageName = (if (url.endsWith(".png")) "lryj_H5_" else "lryj_H5_") + System.currentTimeMillis() + if (url.endsWith(".png")) ".png" else ".jpg"
            Glide.with(mActivity!!).asBitmap().load(jsonObject.getString("imageUrl")).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                    val bitmap = resource
                    //文件保存图片
                    val path = saveImageLocal(bitmap, imageName)
                    //回调图片
                    if (jsonObject.has("backMethodHandler")) {
                        // Same callback rule as the Base64 branch, run in Glide's ready callback.
                        callHandler(jsonObject.getString("backMethodHandler"), arrayOf("file://" + path))
                    }
                }
            })
        }
    }

    /**
     * 将json转为map，过滤多层嵌套json，保留json value
     * @param jsonStr
     * @return
     */

    @Throws(JSONException::class)
    private fun getJsonToMap(jsonStr: String): HashMap<String, Any> {
        // Converts a JSON object's text into a map, turning nested objects into nested HashMaps
        // while arrays and scalars keep their org.json values. Example: {"a":1,"b":{"c":"x"}}
        // gives a -> 1 and b -> {c -> x}. Text that is not a JSON object throws JSONException.
        val beanMap = HashMap<String, Any>()
        val jsonObject = JSONObject(jsonStr)
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (jsonObject.get(key) is JSONObject) {
                // Recurses by re-parsing the nested object's text.
                val valueJsonToMap = getJsonToMap(jsonObject.get(key).toString())
                beanMap.put(key, valueJsonToMap)
            } else {
                beanMap.put(key, jsonObject.get(key))
            }
        }
        return beanMap
    }

}
