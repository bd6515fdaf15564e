/*
 * A mutable holder for one user's profile and account state, with nested types for dictionary
 * entries, tags, training info and token data. Every property has a default, so an instance can be
 * built with no arguments and filled in field by field. Unset numeric fields read as zero, most
 * reference fields as null, and the two lists as empty. The nested types are reached only through
 * fields of the outer bean, and each toString renders the nested values through their own
 * toString.
 */
package com.calderio.componentservice.auth

class UserBean {

    /*用户信息*/
    var coupons = 0
    var couponRedPoint = 0
    var remainingDate = 0
    var uid: String? = null
    var createTime: Long = 0
    var petName: String? = null
    var toRegister = 0
    /** 定义头像地址  */
    var definedPhoto: String? = null
    /** 现实名  */
    var realityName: Any? = null
    var password: Any? = null
    var lastLogoutTime: Any? = null
    var email: Any? = null
    /** 用户手机号  */
    var mobile: String? = null
    var sex = 0
    var age = 0
    /** 生日  */
    var birthday: String? = null
    var recommendTime: Any? = null
    var recommendUserId = 0
    var profession: Any? = null
    var tastesDiffer: Any? = null
    var verifCode: Any? = null
    var identityCard: Any? = null
    var activityOpenId: Any? = null
    var identityCardVerified: Any? = null
    var userId: Any? = null
    var captchaCode: Any? = null
    var captchaValue: Any? = null
    var address: Any? = null
    var uMengToken: Any? = null
    var mobileCode: String? = null
    /* token 相关内容*/
    var token: TokenBean? = null
    var authToken: String? = null
    var cook: String? = null
    /** 账户余额  */
    var balance = 0.0
    var attendClassCount = 0//已上课
    var bankNo: Any? = null
    var defaultImage: Any? = null
    var teachable: Any? = null
    var updateTime: Any? = null
    /**个人中心背景图 */
    var headBackgroundPhoto: String? = null
    var lazyCoin = 0
    var healthGoals: String? = null
    var healthGrade: String? = null
    var dictMap: DictMapBean? = null
    var confirmCount = 0
    var newPassword: Any? = null
    var test: Boolean = false
    var newRegister = 0
    var height = 0
    var weight = 0.0
    var thirdBinding: String? = null
    var payPassword: String? = null
    /** 用户是否设置了支付密码  */
    var isPayPwd: String = "0"
    /** 绑定的手机号  */
    var friendMobile: String? = null
    var personalCount = 0
    var teamCourseCount = 0
    /** 人脸活体id  */
    var faceKey: String? = null
    /** 人脸url  */
    var faceAvatar: String? = null
    /**
     * Starts as an empty list, so reading it without assigning first gives no elements instead of
     * null.
     */
    var facePhotoId: List<String> = ArrayList()
    var evaluateCount = 0
    //取消上课
    var cancelCourseCount = 0
    var tags: ArrayList<TagBean> = ArrayList()
    /**
     * Nullable, yet starting at non-null defaults (0 and 1), so null appears only if it is
     * assigned.
     */
    var vipLevel: Int? = 0
    var userLongState: Int? = 1
    var joinUrl: String? = null
    var trainingInfo: TrainingInfo? = null

    /**
     * Groups two lists of entries under upper-case property names; both lists stay null until
     * assigned.
     */
    class DictMapBean {
        var HEALTH_GOALS: List<HEALTHBean>? = null
        var HEALTH_GRADE: List<HEALTHBean>? = null

        class HEALTHBean {
            var subid: Any? = null
            var typeCode: String? = null
            var typeName: String? = null
            var seqNo = 0
            var description: String? = null
            var value: Any? = null
            var dictCode: String? = null

            override fun toString(): String {
                return "HEALTHBean(subid=$subid, typeCode=$typeCode, typeName=$typeName, seqNo=$seqNo, description=$description, value=$value, dictCode=$dictCode)"
            }
        }

        override fun toString(): String {
            return "DictMapBean(HEALTH_GOALS=$HEALTH_GOALS, HEALTH_GRADE=$HEALTH_GRADE)"
        }
    }

    /**
     * Lists most fields, but couponRedPoint, authToken, vipLevel, userLongState, joinUrl and
     * trainingInfo are not included, so the output does not show them.
     */
    override fun toString(): String {
        return "UserBean(coupons=$coupons, remainingDate=$remainingDate, uid=$uid, createTime=$createTime, petName=$petName, toRegister=$toRegister, definedPhoto=$definedPhoto, realityName=$realityName, password=$password, lastLogoutTime=$lastLogoutTime, email=$email, mobile=$mobile, sex=$sex, age=$age, birthday=$birthday, recommendTime=$recommendTime, recommendUserId=$recommendUserId, profession=$profession, tastesDiffer=$tastesDiffer, verifCode=$verifCode, identityCard=$identityCard, activityOpenId=$activityOpenId, identityCardVerified=$identityCardVerified, userId=$userId, captchaCode=$captchaCode, captchaValue=$captchaValue, address=$address, uMengToken=$uMengToken, mobileCode=$mobileCode, token=$token, cook=$cook, balance=$balance, bankNo=$bankNo, defaultImage=$defaultImage, teachable=$teachable, updateTime=$updateTime, headBackgroundPhoto=$headBackgroundPhoto, lazyCoin=$lazyCoin, healthGoals=$healthGoals, healthGrade=$healthGrade, dictMap=$dictMap, newPassword=$newPassword, test=$test, newRegister=$newRegister, height=$height, weight=$weight, thirdBinding=$thirdBinding, payPassword=$payPassword, isPayPwd='$isPayPwd', friendMobile=$friendMobile, personalCount=$personalCount, teamCourseCount=$teamCourseCount, faceKey=$faceKey, faceAvatar=$faceAvatar, facePhotoId=$facePhotoId, attendClassCount=$attendClassCount, confirmCount=$confirmCount, evaluateCount=$evaluateCount, cancelCourseCount=$cancelCourseCount, tags=$tags)"
    }


    /**
     * As a data class, equals, hashCode and copy come from these constructor values. tagName and
     * bgUrl are non-null, so a tag cannot be built without them.
     */
    data class TagBean(
        var medalUrl: String?,
        var ornamentUrl: String?,  //头像装饰
        var tagId: Int?,  //tagId
        var tagName: String,
        //背景图
        var bgUrl: String
    )

    /**
     * count is a non-null Int, while the timestamp, link and appId may be null.
     */
    data class TrainingInfo(
        var timeStamp: Long?,
        var count: Int,
        var jumpUrl: String?,
        var appId: String?
    )
    /**
     * expiresIn is a non-null Int, so a token always carries some value there even when the other
     * fields are null.
     */
    data class TokenBean(
        var id: String?,
        var accessToken: String?,
        var tokenType: String?,
        var expiresIn: Int
    )
}
