/*
 * Holds one user's profile, account and health data as a mutable bean. Every property has a
 * default, so an instance can be created empty and then filled field by field. Many fields are
 * typed Any? and accept values of any type. A token, a dictionary of health options and a coupon
 * list are nested inside, and toString renders the whole tree through each nested type's own
 * toString.
 */
package com.calderio.data.dto

/**
 * There is no explicit constructor, so the implicit no-argument one yields an instance with every
 * field at its default.
 */
class UserBean  {

    var uid: Long = 0
    var createTime: Long = 0 /*注册时间*/
    var petName: String? = null /*昵称*/
    var toRegister: Int = 0 /*是否已注册*/
    var definedPhoto: String? = null /*头像*/
    /**
     * Fields typed Any? carry no type guarantee, so a caller must check or cast the value before
     * using it as text or a number.
     */
    var realityName: Any? = null /*真实姓名*/
    var password: Any? = null /*密码*/
    var lastLogoutTime: Any? = null /*最后一次登出时间？*/
    var email: Any? = null /*邮箱*/
    var mobile: String? = null /*手机号*/
    /**
     * The default 0 is neither of the codes 1 and 2, so an instance that was never filled reads as
     * having no sex set.
     */
    var sex: Int = 0 /*性别 1 男 2 女*/
    var age: Int = 0 /*年龄*/
    var birthday: String? = null /*生日*/
    var recommendTime: Any? = null /*推荐时间*/
    var recommendUserId: Int = 0 /*推荐用户id*/
    var profession: Any? = null /*职业*/
    var tastesDiffer: Any? = null
    var verifCode: Any? = null /*验证码*/
    var identityCard: Any? = null /*证件信息*/
    var activityOpenId: Any? = null /*用户创建图片的时候，生成的图片对应公众号ID*/
    var identityCardVerified: Any? = null
    var userId: Any? = null /*用户id*/

    var captchaCode: Any? = null
    var captchaValue: Any? = null
    var address: Any? = null  /*地址*/
    var uMengToken: Any? = null  /*友盟token*/
    var mobileCode: String? = null /*短信验证码*/
    var token: TokenBean? = null
    var cook: String? = null
    /**
     * 惰币可用余额
     */
    var balance: Double = 0.toDouble()
    var bankNo: Any? = null
    var defaultImage: Any? = null
    var teachable: Any? = null
    var updateTime: Any? = null
    var headBackgroundPhoto: String? = null /*个人主页背景*/
    var lazyCoin: Int = 0

    var healthGoals: String? = null
    var healthGrade: String? = null
    var dictMap: DictMapBean? = null
    var newPassword: Any? = null
    var test: Boolean = false
    var newRegister: Int = 0
    /**
     * A null list and an empty list are different states; callers must handle null before
     * iterating.
     */
    var couponList: List<MoneyCoupon>? = null
    var height: Int = 0
    var weight: Double = 0.toDouble()
    var thirdBinding: String? = null /// 第三方绑定 0 未绑定 1 绑定
    var payPassword: String? = null /*支付密码*/
    /**
     * This flag is a String, so it must be compared with "0" or "1" as text. The default "0" reads
     * as no pay password until the field is assigned.
     */
    var isPayPwd: String = "0" ///是否设置了 支付密码 0 未设置 1 已设置
    var friendMobile: String? = null /*推荐人手机号 */
    var personalCount: Int = 0 /*课程数*/
    var teamCourseCount: Int = 0 /*团课数*/
    var faceKey: String? = null
    var faceAvatar: String? = null
    /**
     * This list starts as a non-null empty ArrayList, so it can be iterated without a null check
     * unless it is reassigned.
     */
    var facePhotoId: List<String> = ArrayList()

    /**
     * Prints every property in declaration order, including nested beans and lists. Only isPayPwd
     * is wrapped in quotes.
     */
    override fun toString(): String {
        return "UserBean(uid=$uid, createTime=$createTime, petName=$petName, toRegister=$toRegister, definedPhoto=$definedPhoto, realityName=$realityName, password=$password, lastLogoutTime=$lastLogoutTime, email=$email, mobile=$mobile, sex=$sex, age=$age, birthday=$birthday, recommendTime=$recommendTime, recommendUserId=$recommendUserId, profession=$profession, tastesDiffer=$tastesDiffer, verifCode=$verifCode, identityCard=$identityCard, activityOpenId=$activityOpenId, identityCardVerified=$identityCardVerified, userId=$userId, captchaCode=$captchaCode, captchaValue=$captchaValue, address=$address, uMengToken=$uMengToken, mobileCode=$mobileCode, token=$token, cook=$cook, balance=$balance, bankNo=$bankNo, defaultImage=$defaultImage, teachable=$teachable, updateTime=$updateTime, headBackgroundPhoto=$headBackgroundPhoto, lazyCoin=$lazyCoin, healthGoals=$healthGoals, healthGrade=$healthGrade, dictMap=$dictMap, newPassword=$newPassword, test=$test, newRegister=$newRegister, couponList=$couponList, height=$height, weight=$weight, thirdBinding=$thirdBinding, payPassword=$payPassword, isPayPwd='$isPayPwd', friendMobile=$friendMobile, personalCount=$personalCount, teamCourseCount=$teamCourseCount, faceKey=$faceKey, faceAvatar=$faceAvatar, facePhotoId=$facePhotoId)"
    }


    /**
     * Because TokenBean is a data class with no default values, all four arguments must be given,
     * and equals, hashCode and copy all use these four properties.
     */
    data class TokenBean(var id: String?, var accessToken: String?, var tokenType: String?, var expiresIn: Int)


    /**
     * Groups two option lists under upper-case names. Both lists stay null until they are
     * assigned.
     */
    class DictMapBean {
        override fun toString(): String {
            return "DictMapBean(HEALTH_GOALS=$HEALTH_GOALS, HEALTH_GRADE=$HEALTH_GRADE)"
        }

        var HEALTH_GOALS: List<HEALTHGOALSBean>? = null
        var HEALTH_GRADE: List<HEALTHGRADEBean>? = null

        /**
         * This class and HEALTHGRADEBean declare the same seven fields but are distinct types, so
         * one cannot be assigned where the other is expected.
         */
        class HEALTHGOALSBean {
            override fun toString(): String {
                return "HEALTHGOALSBean(subid=$subid, typeCode=$typeCode, typeName=$typeName, seqNo=$seqNo, description=$description, value=$value, dictCode=$dictCode)"
            }

            var subid: Any? = null
            var typeCode: String? = null
            var typeName: String? = null
            /**
             * seqNo defaults to 0, so entries that were never given a value all share the same
             * sequence number.
             */
            var seqNo: Int = 0
            var description: String? = null
            var value: Any? = null
            var dictCode: String? = null
        }

        class HEALTHGRADEBean {
            override fun toString(): String {
                return "HEALTHGRADEBean(subid=$subid, typeCode=$typeCode, typeName=$typeName, seqNo=$seqNo, description=$description, value=$value, dictCode=$dictCode)"
            }

            var subid: Any? = null
            var typeCode: String? = null
            var typeName: String? = null
            var seqNo: Int = 0
            var description: String? = null
            var value: Any? = null
            var dictCode: String? = null
        }
    }
}
