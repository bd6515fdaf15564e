/*
 * Implements the ThirdPartyService contract. It returns fixed router paths and a new share sheet,
 * builds a mini-program page path, and reports whether WeChat is installed. Each share and
 * mini-program launch request is forwarded to ShareUtils with its arguments unchanged.
 */
package com.calderio.third

import android.app.Activity
import android.graphics.Bitmap
import com.calderio.componentservice.third.ShareBottomSheet
import com.calderio.componentservice.third.ThirdPartyService
import com.calderio.third.share.ShareBottomSheetImpl
import com.calderio.third.share.ShareUtils
import unnamed.WechatApiHolder

class ThirdPartyServiceImpl : ThirdPartyService {
    /**
     * Must equal the key that ThirdAppModule maps to LoginProxyActivity, or navigation finds no
     * builder.
     */
    override fun getLoginProxyUrl(): String {
        return "/third/login"
    }

    /**
     * Must equal the key that ThirdAppModule maps to PayProxyActivity.
     */
    override fun getPayProxyUrl(): String {
        return "/third/pay/proxy"
    }

    override fun getShareBottomSheetImpl(): ShareBottomSheet {
        // Creates a new sheet on each call; no instance is cached.
        return ShareBottomSheetImpl()
    }

    override fun getZhaoShangWxMiniPath(
        cmbOrderId: String?, orderId: String?,
        encryptedTradeInfo: String?, merId: String?, encryptedCmbOrderId: String?
    ): String? {
        // Values are joined as given, and a null argument appears as the text null. For example,
        // cmbOrderId "A1" and orderId null give
        // pages/newPay/index?cmbOrderId=A1&orderId=null&encryptedTradeInfo=...
        return ("pages/newPay/index?cmbOrderId=" + cmbOrderId
                + "&orderId=" + orderId + "&encryptedTradeInfo=" + encryptedTradeInfo
                + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId)
    }

    override fun isWXAppInstalled(): Boolean {
        // Reads the installed state from the shared WeChat API holder registered at application
        // start.
        return WechatApiHolder.instance.isAppInstalled
    }


    override fun openWxMini(userName: String, path: String?) {
        ShareUtils.openWxMini(userName, path)
    }

    override fun openZhaoShangWxMini(userName: String, path: String) {
        ShareUtils.openZhaoShangWxMini(userName, path)
    }

    override fun share2Mini(title: String, thumb: ByteArray, miniProgramUserName: String, path: String) {
        ShareUtils.share2MiniProgram(title, thumb, miniProgramUserName, path)
    }

    /**
     * Same as the overload above, but passes a null mini-program user name.
     */
    override fun share2Mini(title: String, thumb: ByteArray, path: String) {
        ShareUtils.share2MiniProgram(title, thumb, null, path)
    }

    override fun shareImg2QQFriend(activity: Activity, imagePath: String) {
        ShareUtils.shareImg2QQFriend(activity, imagePath)
    }

    override fun shareImg2QQZone(activity: Activity, imagePath: String) {
        ShareUtils.shareImg2QQZone(activity, imagePath)
    }

    override fun shareImg2WXCircle(bitmap: Bitmap, text: String) {
        ShareUtils.shareImg2WxCricle(bitmap, text)
    }

    override fun shareImg2WxFriend(bitmap: Bitmap, text: String) {
        ShareUtils.shareImg2WxFriend(bitmap, text)
    }

    override fun shareMedia2QQFriend(activity: Activity, url: String, title: String?, description: String?) {
        ShareUtils.shareMedia2QQFriend(activity, url, title, description)
    }

    override fun shareMedia2QQImage(imagePath: String?) {
        ShareUtils.shareMedia2QQImage(imagePath)
    }

    override fun shareMedia2QQZone(activity: Activity, url: String, title: String?, description: String?) {
        ShareUtils.shareMedia2QQzone(activity, url, title, description)
    }

    override fun shareMedia2WXCircle(url: String, title: String?, description: String?, thumbnail: ByteArray?) {
        ShareUtils.shareMedia2WeCircle(url, title, description, thumbnail)
    }

    override fun shareMedia2WXFriend(url: String, title: String?, description: String?, thumbnail: ByteArray?) {
        ShareUtils.shareMeida2WeFriend(url, title, description, thumbnail)
    }

}
