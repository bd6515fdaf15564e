/*
 * Holds the share title and text along with the addresses of web pages opened inside the app. Each
 * page address is formed by appending a route to baseUrl.
 */
package com.calderio.data.model

object WebHtmlUrl {
    /**
     * The page constants below are concatenated once when the object is initialized, so changing
     * baseUrl afterwards leaves them pointing at the old host.
     */
    var baseUrl = "https://html.app.example/#/"
    var SHARE_URL = "https://www.app.example/"
    val TITLE = "我有一次免费健身的机会，想和你一起分享！"
    val CONTENT = "健身，也要享乐主义"
    /**
     * Party is the only mutable page address, so it can be reassigned independently of baseUrl.
     */
    var Party = baseUrl + "newactive"                     //活动
    val MyOrders = baseUrl + "umyorders"                   //我的预约
    val Wallet = baseUrl + "uwallet"                      //钱包
    val LazyCoin = baseUrl + "ulazypoint"                 //懒币
    val PrivateCourseDetails = baseUrl + "uselfclassdetail"     //私教课
    val PublicCourseDetails = baseUrl + "ugroupclassdetail"     //团课
    val AboutUs = baseUrl + "aboutus"                     //关于我们
    val Suggestion = baseUrl + "suggestion"                 //意见反馈
    val BuyCardRules = baseUrl + "upromiserule"              //购卡须知
    val BoxRules = baseUrl + "uusehelper"                   //寄存瓶规则
    val HelpCenter = baseUrl + "helpcenter"                //帮助中心
    val CouponManager = baseUrl + "ucouponlist"             //优惠券管理
    val CouponRules = baseUrl + "ucouponsuseandget"          //优惠券使用和领取规则
    val CoachDetails = baseUrl + "ucoashdetail"              //教练详情
    val MyMedal = baseUrl + "umyachievement"                //我的成就
    val OfferTime = baseUrl + "uredecedtime"                 //优惠时段规则
    val FaceHelpRules = baseUrl + "facehelpcenter"          //自定义活动（人脸）
}
