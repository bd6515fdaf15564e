/*
 * Declares sharing and opening operations for WeChat and QQ. It covers sharing a Bitmap to WeChat
 * friends or Moments, sharing a file path to QQ friends or QQ Zone, sharing web pages with an
 * optional title, description and thumbnail bytes, and sharing mini program cards. It also opens
 * mini programs, checks whether WeChat is installed and supplies the login and pay proxy URLs.
 * None of the share methods return a value.
 */
package com.calderio.componentservice.third

import android.app.Activity
import android.graphics.Bitmap

/**
 * 第三方对接
 */
interface ThirdPartyService {

    /**
     * 获取分享到微信小程序的路径
     */
    fun getZhaoShangWxMiniPath(url: String?, path: String?, miniType: String?, id: String?, referrer: String?): String?

    /**
     * 分享当前图片到微信朋友圈
     */
    fun shareImg2WXCircle(bitmap: Bitmap, title: String)

    /**
     * 分享当前图片到微信好友
     */
    fun shareImg2WxFriend(bitmap: Bitmap, title: String)

    /**
     * The QQ image shares take an Activity and a file path, whereas the WeChat image shares take a
     * Bitmap and a title.
     */
    fun shareImg2QQFriend(activity: Activity, filePath: String)

    fun shareImg2QQZone(activity: Activity, filePath: String)

    fun shareMedia2QQImage(url: String?)

    fun shareMedia2QQFriend(activity: Activity, url: String, title: String?, description: String?)

    fun shareMedia2QQZone(activity: Activity, url: String, title: String?, description: String?)

    /**
     * 分享多媒体到微信好友
     */
    fun shareMedia2WXFriend(webpageUrl: String, title: String?, description: String?, thumb: ByteArray?)

    /**
     * 分享多媒体到微信朋友圈
     */
    fun shareMedia2WXCircle(webpageUrl: String, title: String?, description: String?, thumb: ByteArray?)

    /**
     * Same as the next overload but without miniProgramUserName, which is passed on as null.
     */
    fun share2Mini(title: String, thumb: ByteArray, path: String)

    /**
     * Unlike the three-argument overload, this one names the target mini program through
     * miniProgramUserName.
     */
    fun share2Mini(title: String, thumb: ByteArray, miniProgramUserName: String, path: String)

    /**打开微信小程序**/
    fun openWxMini(miniProgramUserName: String, path:String?)

    /**打开合作方微信小程序**/
    fun openZhaoShangWxMini(url: String, path: String)

    /**是否安装了微信**/
    fun isWXAppInstalled(): Boolean
    /**获取登录的代理链接url**/
    fun getLoginProxyUrl():String
    /**获取支付的代理链接url**/
    fun getPayProxyUrl():String
    /**
     * Returns a ShareBottomSheet implementation rather than a String.
     */
    fun getShareBottomSheetImpl(): ShareBottomSheet
}
