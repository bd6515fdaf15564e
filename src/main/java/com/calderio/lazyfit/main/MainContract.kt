/*
 * Defines the model-view-presenter contract for the main screen. MainActivity implements View and
 * drives a Presenter from its lifecycle callbacks, EventBus messages and onNotify channels, and
 * the Presenter reports results back through View methods such as setLzgameStatus. ViewModel pairs
 * request methods with LiveData properties such as lzgameStatus, guideTips and
 * uploadTreadmillResult.
 */
package com.calderio.lazyfit.main

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.home.AiBubble
import com.calderio.basicres.models.home.LzGameStatus
import com.calderio.lazyfit.http.HttpResultClude
import com.calderio.lazyfit.model.BodyBean
import com.calderio.lazyfit.model.RecordUrl
import okhttp3.ResponseBody
import com.google.gson.JsonObject

/**
 * Holds the nested interfaces only and has no members of its own.
 */
class MainContract {
    interface View: BaseView {

        /**
         * MainActivity returns itself here.
         */
        fun getActivity(): Activity
        /**
         * 健身房运动刷新结果
         */
        fun setLzgameStatus(status: LzGameStatus)
    }

    /**
     * MainActivity also adds its implementation as a lifecycle observer after casting it to
     * BasePresenter, so any implementation needs that base class.
     */
    interface Presenter {
        /**
         * 返回
         */
        fun activityResult(requestCode: Int, resultCode: Int, data: Intent?)
        /**
         * MainActivity calls this from the bottom bar game icon. The bubble may be null.
         */
        fun jumpLzGamePage(fromIcon: Boolean, bubble: AiBubble?)
        /**
         * 打开推送消息
         */
        fun handleOpenPushMessage()
        /**
         * 隐藏引导气泡
         */
        fun hideGuidePopup()
        /**
         * 健身房运动刷新
         */
        fun initLzGameStatus()

        /**
         * 打开一个 h5
         */
        fun openH5FirstUrl(url:String)
        /**
         * 刷新健身房运动
         */
        fun refreshLzGameStatus(isNotice: Boolean)

        /**
         * 路由原生页面
         */
        fun routingNativePage(params: JsonObject)
        /**
         * 路由web页面
         */
        fun routingWebPage(params: JsonObject)
        /**
         * 路由微信小程序
         */
        fun routingWxMini(params: JsonObject)
        /**
         * 保存扫码次数
         */
        fun saveScanCodeCount(channelId: String)
        /**
         * successImage comes from the "showGiveCouponPopup" EventBus message.
         */
        fun showGiveCouponPopup(successImage: String)
        /**
         * 展示引导弹窗
         */
        fun showGuidePopup()
        /**
         * Both arguments may be null.
         */
        fun openWxMini(wxappId: String?, url: String?)
        /**
         * 解析扫码路由
         */
        fun parsingRQCodeUrl(url: String)
        /**
         * 打开扫码
         */
        fun toScanQCode()
    }

    /**
     * Its LiveData properties expose the results that the request methods below work with.
     */
    interface ViewModel {
        /**
         * 清除订阅
         */
        fun clearCompositeDisposable()
        /**
         * 获取引导
         */
        val guideTips: LiveData<ResponseBody>
        /**
         * 获取健身房信息
         */
        val lzgameStatus: LiveData<HttpResultClude<LzGameStatus>>
        /**
         * Carries a RecordUrl wrapped in HttpResult.
         */
        val recordUrl: LiveData<HttpResult<RecordUrl>>
        /**
         * 获取降运力上传数据结果
         */
        val uploadTreadmillResult: LiveData<HttpResult<Any>>
        /**
         * 初始化
         */
        fun initLzGameStatus()
        /**
         * 刷新健身房信息
         */
        fun refreshLzGameStatus(isNotice: Boolean)
        /**
         * 请求运行指引
         */
        fun requestGuideTips()
        /**
         * 重置健身房状态
         */
        fun resetLzGameStatus()
        /**
         * 上传降运力数据
         */
        fun upLoadTreadmillData(uid:String, deviceInfo:String)
        /**
         * 上传数据
         */
        fun uploadBodyTestData(bean: BodyBean)
    }
}
