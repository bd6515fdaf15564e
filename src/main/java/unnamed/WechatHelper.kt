/*
 * Connects the app to WeChat through one IWXAPI held by WechatApiHolder. Sign-in, payment, sharing
 * and mini program launches all send through it, and each answers false when registerWxApp has not
 * run. WeChat's answers arrive separately: WxRespDispatcher.dispatch flattens a response into a
 * map and passes it to the callbacks registered in WechatHelper. A callback must be added before a
 * request is sent if it is to hear the answer.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Listener of WeChat answers, each given as a map of the response's fields. */
interface WechatCallback {
    /**
     * Empty default bodies let a listener override only the answers it cares about.
     */
    fun onAuthResponse(resp: Map<String?, Any?>?) {}
    fun onPayResponse(resp: Map<String?, Any?>) {}
    fun onShareResponse(resp: Map<String?, Any?>?) {}
    fun onLaunchMiniProgramResponse(resp: Map<String?, Any?>?) {}
}

/** Holds the app's IWXAPI once registerWxApp has run. */
object WechatApiHolder {
    /**
     * Null until registerWxApp, which makes every send report false.
     */
    private var api: IWXAPI? = null

    val instance: WechatApiHolder get() = this

    fun registerWxApp(appId: String, application: Application) {
        // createWXAPI is asked to check the app signature, and the app id is registered right
        // away.
        api = WXAPIFactory.createWXAPI(application, appId, true).also { it.registerApp(appId) }
    }

    /**
     * Reads false before registration.
     */
    val isAppInstalled: Boolean
        get() = api?.isWXAppInstalled ?: false

    fun isInitialized(): Boolean = api != null
    fun wxApi(): IWXAPI? = api
    fun api(): IWXAPI? = api
}

/** Sign-in and payment through WeChat, and the callbacks that get WeChat's answers. */
object WechatHelper {
    /**
     * The set ignores a callback that is added twice and calls callbacks in the order they were
     * added.
     */
    internal val callbacks = LinkedHashSet<WechatCallback>()

    val instance: WechatHelper get() = this

    fun addCallback(callback: WechatCallback) { callbacks.add(callback) }
    fun removeCallback(callback: WechatCallback) { callbacks.remove(callback) }

    /**
     * Needs both an installed WeChat and a supported API level above zero.
     */
    fun isWxAppInstalledAndSupported(): Boolean =
        WechatApiHolder.api()?.let { it.isWXAppInstalled && it.wxAppSupportAPI > 0 } ?: false

    fun sendAuth(scope: String, state: String?, openId: String?, callback: (Boolean) -> Unit) =
        WechatAuthSender.requestAuth(scope, state, openId, callback)

    fun pay(
        appId: String?, partnerId: String?, prepayId: String?, packageValue: String?,
        nonceStr: String?, timeStamp: String?, sign: String?, callback: (Boolean) -> Unit
    ) {
        // The order fields are copied as given, and null values pass through unchanged.
        val req = PayReq().apply {
            this.appId = appId
            this.partnerId = partnerId
            this.prepayId = prepayId
            this.packageValue = packageValue
            this.nonceStr = nonceStr
            this.timeStamp = timeStamp
            this.sign = sign
        }
        // The callback learns only whether WeChat accepted the request, and false when there is no
        // api; the payment result arrives later through onPayResponse.
        callback(WechatApiHolder.api()?.sendReq(req) ?: false)
    }
}

/** Hands a WeChat response to every registered WechatCallback. */
object WxRespDispatcher {
    fun dispatch(resp: BaseResp) {
        // These fields are filled for every response type before the type-specific ones are added.
        val map = HashMap<String?, Any?>()
        map["errCode"] = resp.errCode
        map["errStr"] = resp.errStr
        map["openId"] = resp.openId
        map["type"] = resp.type
        // A copy is iterated, so a callback can add or remove callbacks during dispatch without
        // breaking the loop.
        val callbacks = ArrayList(WechatHelper.callbacks)
        when (resp) {
            is SendAuth.Resp -> {
                map["code"] = resp.code
                map["state"] = resp.state
                map["lang"] = resp.lang
                map["country"] = resp.country
                // Every callback gets the same map instance, so a change one callback makes is
                // seen by the ones after it.
                callbacks.forEach { it.onAuthResponse(map) }
            }
            is PayResp -> {
                map["prepayId"] = resp.prepayId
                map["returnKey"] = resp.returnKey
                map["extData"] = resp.extData
                callbacks.forEach { it.onPayResponse(map) }
            }
            is SendMessageToWX.Resp -> callbacks.forEach { it.onShareResponse(map) }
            is WXLaunchMiniProgram.Resp -> {
                // Mini program launches add their extMsg, then only onLaunchMiniProgramResponse is
                // called.
                map["extMsg"] = resp.extMsg
                callbacks.forEach { it.onLaunchMiniProgramResponse(map) }
            }
            else -> Logger.log(Log.WARN, Logger.tag(), "unhandled resp type ${resp.type}")
        }
    }
}

/** Where the bytes of a shared image are kept. */
enum class ImageStorage { Memory }

/** An image to share: its bytes and file suffix. */
class ShareImage(val storage: ImageStorage, val suffix: String, val bytes: ByteArray, val compress: Boolean)

/** Sharing to WeChat and opening mini programs; each callback gets whether the request was sent. */
object WxShareApi {
    val instance: WxShareApi get() = this

    /**
     * The type becomes the request's miniprogramType.
     */
    fun openMiniProgram(userName: String, path: String?, type: Int, callback: (Boolean) -> Unit) {
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            this.miniprogramType = type
        }
        callback(send(req))
    }

    fun shareMiniProgram(
        context: Context, webpageUrl: String?, userName: String?, path: String?, withShareTicket: Boolean,
        type: Int, title: String?, description: String?, image: ShareImage, callback: (Boolean) -> Unit
    ) {
        val obj = WXMiniProgramObject().apply {
            this.webpageUrl = webpageUrl
            this.userName = userName
            this.path = path
            this.withShareTicket = withShareTicket
            this.miniprogramType = type
        }
        // Mini program shares always go to the session scene, whatever the caller might prefer.
        callback(sendMessage(obj, title, description, image, SendMessageToWX.Req.WXSceneSession))
    }

    fun shareWebpage(
        context: Context, url: String?, title: String?, description: String?, image: ShareImage?,
        scene: Int, callback: (Boolean) -> Unit
    ) {
        // The optional image serves only as the thumbnail.
        callback(sendMessage(WXWebpageObject(url), title, description, image, scene))
    }

    fun shareImage(
        context: Context, image: ShareImage, title: String?, description: String?, scene: Int,
        callback: (Boolean) -> Unit
    ) {
        // The bytes are decoded into a bitmap here, and decodeByteArray returns null when they are
        // not an image.
        val obj = WXImageObject(BitmapFactory.decodeByteArray(image.bytes, 0, image.bytes.size))
        // No thumbnail is attached to an image share.
        callback(sendMessage(obj, title, description, null, scene))
    }

    private fun sendMessage(
        obj: WXMediaMessage.IMediaObject, title: String?, description: String?, thumb: ShareImage?, scene: Int
    ): Boolean {
        val msg = WXMediaMessage(obj).apply {
            this.title = title
            this.description = description
            // The thumbnail bytes are sent as given, with no resizing here.
            if (thumb != null) thumbData = thumb.bytes
        }
        val req = SendMessageToWX.Req().apply {
            // The transaction is "share" followed by the current milliseconds, so two shares sent
            // in the same millisecond share a transaction.
            transaction = "share" + System.currentTimeMillis()
            message = msg
            this.scene = scene
        }
        return send(req)
    }

    /**
     * Answers false when no api is registered.
     */
    private fun send(req: com.tencent.mm.opensdk.modelbase.BaseReq): Boolean =
        WechatApiHolder.api()?.sendReq(req) ?: false
}
