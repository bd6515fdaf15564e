/*
 * Turns a coupon's link payload into in-app navigation. toNativePage parses a JSON object with a
 * "path" and a "param" string, then dispatches on path to private helpers. Those helpers open
 * screens through the ServiceFactory services, ARouter or RouteDispatcher. Several helpers read
 * the shared LocationStatic.cityId at the moment of the call. getMarketIntent and getRouterUrl are
 * standalone helpers that build a store intent and strip a URL down to its route.
 */
package com.calderio.web.rebellion.utils

import android.content.Intent
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.componentservice.ServiceFactory
import com.calderio.rebellion.utils.DownloadUtils

import org.json.JSONException
import org.json.JSONObject

import unnamed.RouteDispatcher
import unnamed.JsBridgeMode

object CouponJumpUtils {

    private fun toCoachDetail(coachId: Int) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(coachId, -1)
    }

    /**
     *coachOrDoc 是否是教练还是医生  true：教练 false：医生
     */
    private fun toCoachOrDocList(coachOrDoc: Boolean, couponId: Int?) {
        // A true coachOrDoc sends labelCode 11 and title 私教, a false one sends 10 and 医生. A null
        // couponId is sent as -1, and studioId is always -1.
        ARouter.getInstance()
            .build(ServiceFactory.get().homeService!!.getSmallCoachList())
            .withString("cityID", LocationStatic.cityId)
            .withInt("labelCode", if (coachOrDoc) 11 else 10)
            .withInt("studioId", -1)
            .withInt("isShowFilter", 1)
            .withInt("couponId", couponId ?: -1)
            .withString("title", if (coachOrDoc) "私教" else "医生")
            .navigation()
    }

    private fun toGroupList() {
        ServiceFactory.get().homeService!!.routerGroupCourseList(LocationStatic.cityId ?: "", false)
    }

    private fun toGuidance() {
        ARouter.getInstance().build("/home/guidance").withString("cityId", LocationStatic.cityId).navigation()
    }

    private fun toHome() {
        // Activities are finished through ActivityManager first, and only then does the app
        // service switch to tab 0.
        ActivityManager.getInstance().finishAllEndActivity()
        ServiceFactory.get().appService!!.navigationTabSwitch(0)
    }

    private fun toIndexConfigH5Page(title: String, url: String) {
        ServiceFactory.get().activitiesService!!.toCommonActivity(title, url)
    }

    /**
     * 去订单详情
     */
    private fun toOrderDetail(orderNum: String, type: Int) {
        // Types 5 and 8 go to the Special route, and 4, 9 and 12 go to the Act route. Any other
        // type goes to the plain route, and type is forwarded unchanged in each case.
        when (type) {
            5, 8 -> {
                ServiceFactory.get().userService!!.routingOrderDetailActSpecial(orderNum, type)
            }
            4, 9, 12 -> {
                ServiceFactory.get().userService!!.routingOrderDetailAct(orderNum, type)
            }
            else -> {
                ServiceFactory.get().userService!!.routingOrderDetail(orderNum, type)
            }
        }
    }

    private fun toOrderList() {
        ServiceFactory.get().userService!!.toUserOrder()
    }

    /**
     * 去预约
     */
    private fun toReservation() {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/reserver/reserverCourseAll")
    }

    private fun toStudioDetail(studioId: Int, studioName: String) {
        ServiceFactory.get().homeService!!.routeStudioDetail(
            studioId,
            studioName,
            LocationStatic.cityId
        )
    }

    private fun toTutorialList() {
        ServiceFactory.get().homeService!!.routerTutorial()
    }

    /**
     * 获取市场的intent
     */
    fun getMarketIntent(): Intent {
        // Only builds the VIEW intent for a fixed package id. The caller must start it.
        val uri = Uri.parse("market://details?id=com.calderio.lazyfit")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * 获取路由地址
     */
    fun getRouterUrl(url: String): String {
        val deeplinkUri = android.net.Uri.parse(url)
        val host = DownloadUtils.getUrlHost(deeplinkUri)
        return url.replace("${host}", "").split("?")[0]
    }

    /**
     * 跳转原生页面
     */
    @Throws(JSONException::class)
    fun toNativePage(linkInfo: String, couponId: Int) {
        // getString throws JSONException when a key is missing, so both "path" and "param" are
        // required, even for paths that never read param.
        val path = JSONObject(linkInfo).getString("path")
        val param = JSONObject(linkInfo).getString("param")

        // An unknown path falls to the empty else branch and nothing happens.
        if (!path.isNullOrEmpty()) {
            when (path) {
                "DOCTOR_LIST" -> {
                    toCoachOrDocList(false, couponId)
                }
                "ORDER_LIST" -> {
                    toOrderList()
                }
                "ORDER_DETAIL" -> {
                    // param is itself a JSON string. A missing orderNum or type throws out of
                    // toNativePage before any navigation.
                    val jsonObject = JSONObject(param)
                    val orderNum = jsonObject.getString("orderNum")
                    val type = jsonObject.getInt("type")
                    toOrderDetail(orderNum, type)
                }
                "RESERVER_LIST" -> {
                    toReservation()
                }
                "HOME" -> {
                    toHome()
                }
                "PRIVATE_LIST" -> {
                    toCoachOrDocList(true, couponId)
                }
                "STUDIO-HOME" -> {
                    // studioId must be an int and studioName must be present, or JSONException
                    // propagates.
                    val jsonObject = JSONObject(param)
                    val studioId = jsonObject.getInt("studioId")
                    val studioName = jsonObject.getString("studioName")
                    toStudioDetail(studioId, studioName)
                }
                "COACH-HOME" -> {
                    val jsonObject = JSONObject(param)
                    toCoachDetail(jsonObject.getInt("cid"))
                }
                "SMALL_LIST" -> {
                    toTutorialList()
                }
                "GROUP_LIST" -> {
                    toGroupList()
                }
                "EXPECT-LIST" -> {
                    toGuidance()
                }
                else -> {
                }
            }
        }

    }

}
