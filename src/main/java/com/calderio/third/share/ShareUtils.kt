/*
 * Sends share and open requests to WeChat through WxShareApi and to QQ or Qzone through
 * ThirdPartyLayer.tencentApi. WeChat paths wrap image bytes in an in-memory ShareImage, passing
 * caller bytes through scaleImage first. QQ paths fill a Bundle with QQShare keys. The only shared
 * mutable state is qqImage, which shareMedia2QQImage sets and which shareMedia2QQFriend and
 * shareMedia2QQzone read later, so it must be set before those calls and stays in effect until
 * replaced. Every result callback and QQ listener discards its outcome.
 */
package com.calderio.third.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.ImageUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.third.R
import com.calderio.third.ThirdPartyLayer
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

import java.io.ByteArrayOutputStream

import unnamed.ImageStorage
import unnamed.ShareImage
import unnamed.WxShareApi

object ShareUtils {

    /**
     * Used by the QQ paths and createWechatMediaMessage when the caller's summary or description
     * is null or empty. TITLE fills the title the same way.
     */
    val CONTENT="健身，也要享乐主义"
    val TITLE="我有一次免费健身的机会，想和你一起分享！"
    /**
     * Process-wide and never cleared after a share, so one caller's image URL also applies to
     * later QQ shares until shareMedia2QQImage is called again.
     */
    private var qqImage: String? = null

    /**
     * Fallback image for shareMedia2QQzone when qqImage is null. It is a public var, so other code
     * can change it at runtime.
     */
    var SHARE_QQZONE_URL="https://cdn.example/logo192x192.png"

    //生成唯一的事务标记
    private fun buildTransaction(type: String?): String {
        // Appends the current millisecond time to type, e.g. "img" at 1234 ms gives "img1234". A
        // null type gives just the number.
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * The mini program type is 1 for a debug build and 0 otherwise. The !! throws if no app
     * service is registered.
     */
    fun openWxMini(miniProgramUserName: String, path: String?) {
        WxShareApi.instance.openMiniProgram(
            miniProgramUserName,
            path,
            if (ServiceFactory.get().getAppService()!!.isDebug()) 1 else 0
        ) { success: Boolean ->  onMiniProgramOpenResult(miniProgramUserName, path, success) }
    }

    /**
     * Unlike openWxMini, the type is fixed at 0 whatever the build mode.
     */
    fun openZhaoShangWxMini(miniProgramUserName: String, path: String) {
        WxShareApi.instance.openMiniProgram(
            miniProgramUserName,
            path,
            0
        ) { success: Boolean ->  onZhaoShangMiniProgramResult(miniProgramUserName, path, success) }
    }

    fun share2MiniProgram(
        title: String,
        imageBytes: ByteArray,
        miniProgramUserName: String?,
        path: String
    ) {
        val miniProgramObj = WXMiniProgramObject()
        // Low-version web page link.
        miniProgramObj.webpageUrl = "https://www.example/" // 兼容低版本的网页链接
        miniProgramObj.miniprogramType =
            if (ServiceFactory.get().getAppService()!!.isDebug())
                1
            else
                0
        // A null userName falls back to the fixed placeholder string rather than failing.
        miniProgramObj.userName = miniProgramUserName ?: "YOUR_MINIPROGRAM_ID"
        miniProgramObj.path = path
        // Always scaled, so a thumbnail of 128 KB or more is re-encoded as JPEG first.
        val image = ShareImage(
            ImageStorage.Memory,
            ".png",
            scaleImage(imageBytes),
            false
        )
        // Fields are read back from miniProgramObj, so the object only collects values and is
        // never itself sent.
        WxShareApi.instance.shareMiniProgram(
            OAuthStatic.applicationContext,
            miniProgramObj.webpageUrl,
            miniProgramObj.userName,
            miniProgramObj.path,
            true,
            miniProgramObj.miniprogramType,
            title,
            null,
            image,
            ::onMiniProgramShareResult
        )
    }

    fun shareMeida2WeFriend(
        link: String,
        title: String?,
        description: String?,
        imageBytes: ByteArray?
    ) {
        // Null bytes send the webpage with no thumbnail instead of a default image.
        val image = if (imageBytes == null) null else ShareImage(
            ImageStorage.Memory,
            ".png",
            scaleImage(imageBytes),
            false
        )
        WxShareApi.instance.shareWebpage(
            OAuthStatic.applicationContext,
            link,
            title,
            description,
            image,
            0,
            ::onWeFriendMediaShareResult
        )
    }

    fun shareMedia2WeCircle(
        link: String,
        title: String?,
        description: String?,
        imageBytes: ByteArray?
    ) {
        val image = if (imageBytes == null) null else ShareImage(
            ImageStorage.Memory,
            ".png",
            scaleImage(imageBytes),
            false
        )
        // Identical to shareMeida2WeFriend except for the 1 passed here instead of 0 and the
        // result callback.
        WxShareApi.instance.shareWebpage(
            OAuthStatic.applicationContext,
            link,
            title,
            description,
            image,
            1,
            ::onWeCircleMediaShareResult
        )
    }

    //分享图片到微信朋友圈
    fun shareImg2WxCricle(bitmap: Bitmap, message: String) {
        var bitmap = bitmap
        // The reassigned bitmap is then encoded as JPEG by bitmap2Bytes. The !! throws if that
        // encoding returns null.
        bitmap = ImageUtilShare.compressImage(bitmap, 128)
        val shareImage = ShareImage(
            ImageStorage.Memory,
            ".png",
            ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG)!!,
            false
        )
        WxShareApi.instance.shareImage(
            OAuthStatic.applicationContext,
            shareImage,
            null,
            null,
            1,
            ::onWeCircleImageShareResult
        )
    }

    //分享图片到微信好友
    fun shareImg2WxFriend(bitmap: Bitmap, message: String) {
        var bitmap = bitmap
        bitmap = ImageUtilShare.compressImage(bitmap, 128)
        val shareImage = ShareImage(
            ImageStorage.Memory,
            ".png",
            ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG)!!,
            false
        )
        // Same as shareImg2WxCricle except for the 0 passed here instead of 1 and the callback.
        WxShareApi.instance.shareImage(
            OAuthStatic.applicationContext,
            shareImage,
            null,
            null,
            0,
            ::onWeFriendImageShareResult
        )
    }


    //分享至qq
    fun shareMedia2QQFriend(
        activity: Activity,
        targetUrl: String,
        title: String?,
        summary: String?
    ) {
        // The default type sends a link card of title, summary, target URL and an optional image.
        val bundle = Bundle()
        bundle.putInt(
            QQShare.SHARE_TO_QQ_KEY_TYPE,
            QQShare.SHARE_TO_QQ_TYPE_DEFAULT
        )
        // 分享的标题
        bundle.putString(
            QQShare.SHARE_TO_QQ_TITLE,
            if (title.isNullOrEmpty()) TITLE else title
        )
        // 分享的消息摘要
        bundle.putString(
            QQShare.SHARE_TO_QQ_SUMMARY,
            if (summary.isNullOrEmpty()) CONTENT else summary
        )
        // 需要跳转的H5链接
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
        // The image key is set only when shareMedia2QQImage stored a URL earlier. Otherwise the
        // card goes out without an image.
        qqImage?.let {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, it)
        }

        // All four listener methods are empty, so completion, errors, cancel and warnings are
        // ignored.
        ThirdPartyLayer.tencentApi.shareToQQ(
            activity,
            bundle,
            object : IUiListener {
                override fun onComplete(o: Any) {}
                override fun onError(uiError: UiError) {}
                override fun onCancel() {}
                override fun onWarning(i: Int) {}
            })
    }

    fun shareMedia2QQImage(qqImageUrl:String?){
        // Passing null clears the stored URL, after which shareMedia2QQzone falls back to
        // SHARE_QQZONE_URL.
        this.qqImage = qqImageUrl
    }

    fun shareImg2QQFriend(activity: Activity, imgLocalUrl: String) {
        val bundle = Bundle()
        if(imgLocalUrl.startsWith("http://")||imgLocalUrl.startsWith("https://")){
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,imgLocalUrl)
        }else{
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,imgLocalUrl)
        }
        bundle.putInt(
            QQShare.SHARE_TO_QQ_KEY_TYPE,
            QQShare.SHARE_TO_QQ_TYPE_IMAGE
        )
        ThirdPartyLayer.tencentApi.shareToQQ(
            activity,
            bundle,
            object : IUiListener {
                override fun onComplete(o: Any) {}
                override fun onError(uiError: UiError) {}
                override fun onCancel() {}
                override fun onWarning(i: Int) {}
            })
    }

    fun shareImg2QQZone(activity: Activity, imgLocalUrl: String) {
        val bundle = Bundle()
        bundle.putInt(
            QQShare.SHARE_TO_QQ_KEY_TYPE,
            QQShare.SHARE_TO_QQ_TYPE_IMAGE
        )
        // Qzone takes the image as a list, here of one entry. The path is added as given, with no
        // remote or local check as in shareImg2QQFriend.
        val imageUrl = ArrayList<String>()
        imageUrl.add(imgLocalUrl)
        bundle.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
        // Same extra int value as in shareMedia2QQzone.
        bundle.putInt(
            QQShare.SHARE_TO_QQ_EXT_INT,
            1
        )
        ThirdPartyLayer.tencentApi.shareToQzone(
            activity,
            bundle,
            object : IUiListener {
                override fun onComplete(o: Any) {}
                override fun onError(uiError: UiError) {}
                override fun onCancel() {}
                override fun onWarning(i: Int) {}
            })
    }


    //分享至QQ空间
    fun shareMedia2QQzone(
        activity: Activity,
        targetUrl: String,
        title: String?,
        description: String?
    ) {
        val bundle = Bundle()
        bundle.putInt(
            QQShare.SHARE_TO_QQ_KEY_TYPE,
            QQShare.SHARE_TO_QQ_TYPE_DEFAULT
        )
        bundle.putString(
            QQShare.SHARE_TO_QQ_TITLE,
            if (title.isNullOrEmpty()) TITLE else title
        )
        bundle.putString(
            QQShare.SHARE_TO_QQ_SUMMARY,
            if (description.isNullOrEmpty()) CONTENT else description
        )
        // 这条分享消息被好友点击后的跳转URL。
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
        // 分享的图片URL，未设置时使用默认图片
        val imageUrl = ArrayList<String>()
        // Order of choice: the URL from shareMedia2QQImage, then SHARE_QQZONE_URL.
        imageUrl.add(qqImage ?: SHARE_QQZONE_URL)
        bundle.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
        bundle.putInt(
            QQShare.SHARE_TO_QQ_EXT_INT,
            1
        )
        ThirdPartyLayer.tencentApi.shareToQzone(
            activity,
            bundle,
            object : IUiListener {
                override fun onComplete(o: Any) {}
                override fun onError(uiError: UiError) {}
                override fun onCancel() {}
                override fun onWarning(i: Int) {}
            })
    }

    //图片不小于128K时循环压缩为JPEG
    private fun scaleImage(imageBytes: ByteArray): ByteArray {
        //得到原始图片
        val preBitmapArray=imageBytes
        // Integer division sets the threshold: 131071 bytes gives 127 and is returned untouched,
        // while 131072 gives 128 and is re-encoded. The loop below uses a strict >, so a first
        // JPEG encode of exactly 128 KB stops at once.
        if (preBitmapArray.size / 1024 >= 128) {
            val baos = ByteArrayOutputStream()
            // The !! throws if the bytes cannot be decoded as an image.
            val bitmap = ImageUtils.bytes2Bitmap(preBitmapArray)!!
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            var options = 100
            //如果图片大于128K,进行循环压缩
            while (baos.toByteArray().size / 1024 > 128) {
                // Quality steps 100, 90, ... 10, 0. At 10 the check still passes, so 0 is tried,
                // and the next pass breaks. The result can therefore still be above 128 KB.
                if (options < 10) {
                    break
                }
                //每次都减少10
                options -= 10
                //重置baos即清空baos
                baos.reset()
                //这里压缩options%，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            }
            //释放位图的像素信息
            bitmap.recycle()
            // Input that was PNG comes back as JPEG bytes even though callers label it ".png".
            return baos.toByteArray()
        }
        // Small inputs come back as the same array, not a copy.
        return preBitmapArray
    }

    private fun createWechatMediaMessage(
        webpageUrl: String,
        title: String?,
        content: String?,
        thumbBitmapArray: ByteArray?
    ): WXMediaMessage {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageUrl
        val mediaMessage = WXMediaMessage(webpage)
        // Null and empty titles both take the default, matching isNullOrEmpty in the QQ paths.
        mediaMessage.title = if (title == null || title.isEmpty()) TITLE else title
        mediaMessage.description = if (content == null || content.isEmpty()) CONTENT else content
        // With no thumbnail, the launcher icon is scaled to 120 by 120 and encoded as PNG. Given
        // bytes go through scaleImage instead.
        mediaMessage.thumbData = if (thumbBitmapArray == null)
            ImageUtils.bitmap2Bytes(
                ImageUtils.compressByScale(
                    BitmapFactory.decodeResource(
                        ThirdPartyLayer.mContext.resources,
                        R.mipmap.ic_launcher
                    ), 120, 120, true
                ), Bitmap.CompressFormat.PNG
            ) else scaleImage(
            thumbBitmapArray
        )
        return mediaMessage
    }

    /**
     * These callbacks return Unit and ignore success, so no share or open result leaves this
     * object.
     */
    private fun onWeFriendImageShareResult(success: Boolean) = Unit

    private fun onWeFriendMediaShareResult(success: Boolean) = Unit

    private fun onWeCircleImageShareResult(success: Boolean) = Unit

    private fun onWeCircleMediaShareResult(success: Boolean) = Unit

    private fun onMiniProgramOpenResult(userName: String, path: String?, success: Boolean) = Unit

    private fun onZhaoShangMiniProgramResult(userName: String, path: String, success: Boolean) = Unit

    private fun onMiniProgramShareResult(success: Boolean) = Unit
}
