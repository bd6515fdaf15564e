/*
 * Collects the web page addresses the user module opens or shares. Plain vals are joined from
 * baseUrl or baseUrlV2 once, when the object is first loaded, so reassigning those vars later
 * changes none of them. The policy addresses are getters that rebuild from BaseUrl.USRMY on every
 * read.
 */
package com.calderio.user.http

import com.calderio.basicres.statics.BaseUrl

object UserWebHtmlUrl {
    //分享到用户页面
    var SHARE_URL = "https://www.fitness-share.example/"
    val TITLE = "我有一次免费健身的机会，想和你一起分享！"
    val CONTENT = "健身，也要享乐主义"
    var baseUrl = "https://h5.fitness-app.example/#/"
    /**
     * Copied from BaseUrl.H5 when the object loads, and each V2 address below appends a path to it
     * directly, so the value needs its trailing slash.
     */
    var baseUrlV2 = BaseUrl.H5
    val familyClub = "${baseUrlV2}family-apply"//家庭俱乐部
    val enterpriseClub = "${baseUrlV2}company-apply"//企业健身俱乐部
    val sixWeekPlan = "${baseUrlV2}six-week"//6期增肌
    val rechargePlan = "${baseUrlV2}recharge"//年卡付充值页面

    val AboutUs = baseUrl + "aboutus"
    val privacyrule: String
        get() {
            return BaseUrl.USRMY + "/index.html#/privacyPolicy"
        }
    val protocal: String
        get() {
            return BaseUrl.USRMY + "/index.html#/userPolicy"
        }
    val BuyCardRules = baseUrlV2 + "promise-rule"
    val BoxRules = baseUrlV2 + "use-helper"
    val helpCenter = baseUrlV2 + "help-center"
    val offerTime = baseUrlV2 + "redeced-time"
    val FaceHelpRules = baseUrlV2 + "face-helper-center"
    val couponRules = baseUrlV2 + "coupons-helper-center"
    val shareCoupon = baseUrlV2 + "share-send-coupon"
    val Suggestion = baseUrl + "suggestion"

    //分享
    val shareNow = baseUrlV2 + "login-send-coupon?uid="
    /**
     * Both this and shareNow end in an open uid= parameter, and the id is appended to it.
     */
    val INVITE_SHARE_URL = baseUrlV2 + "get-coupon?uid="
    val rulesOfPrivacy: String
        get() {
            return "${BaseUrl.USRMY}/index.html#/privacyPolicy"
        }
    val rulesOfUser: String
        get() {
            return "${BaseUrl.USRMY}/index.html#/userPolicy"
        }

    //课程登记等级说明
    val coachLevelExplainUrl = baseUrlV2 + "grade-explain"

    val companyintroduction = baseUrl + "companyintroduction"

    /**
     * Yields the same address as protocal and rulesOfUser.
     */
    val serviceagreement: String
        get() {
            return BaseUrl.USRMY + "/index.html#/userPolicy"
        }
    /**
     * Ends in an open assessId= parameter, and the id is appended to it.
     */
    val assessDetail = baseUrlV2 + "assess/user?assessId="
}
