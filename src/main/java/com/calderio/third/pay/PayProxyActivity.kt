/*
 * Runs one payment for a caller and hands back its outcome. After ARouter injection, onCreate
 * picks Alipay, WeChat Pay, UnionPay or a WeChat mini program according to payWay. Each channel
 * reports back in its own way: Alipay through mHandler, WeChat Pay through onPayResponse, UnionPay
 * through onActivityResult, and the mini program through onLaunchMiniProgramResponse or an
 * order-status query in onResume. Every reporting path ends in onPayResult, which sets the result
 * and finishes the activity, while wxPayStatus and isPauseThisPage are shared between the
 * callbacks and onResume.
 */
package com.calderio.third.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.ReserverService
import com.calderio.componentservice.third.ThirdPartyService
import com.calderio.third.databinding.ThirdActivityPayProxyBinding
import com.calderio.third.http.WebService
import com.calderio.third.pay.models.PayResult
import com.calderio.componentservice.third.WechatPay
import com.calderio.third.pay.models.YjdzOrderResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.unionpay.UPPayAssistEx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers
import unnamed.WechatCallback
import unnamed.WechatHelper

@Route(path = "/third/pay/proxy")
class PayProxyActivity : BaseActivity<ThirdActivityPayProxyBinding>(), WechatCallback {
    private var serverMode = "00"
    private var isOpenWeChat = false

    //微信支付回调处理状态：success / fail / cancel / error
    var wxPayStatus = ""

    /**
     * Compared against the companion constants to choose the flow in onCreate and the callbacks
     * removed in onDestroy.
     */
    @Autowired(name = "payWay")
    @JvmField
    var payWay = 0

    /**
     * Passed unchanged to PayTask.payV2, and read only on the ALI path.
     */
    @Autowired(name = "aliPayOrder")
    lateinit var aliPayOrder: String

    /**
     * Each field is copied into the PayReq built in weChatPay.
     */
    @Autowired(name = "wechat")
    lateinit var wechatPay: WechatPay

    /**
     * Passed as the fourth argument of UPPayAssistEx.startPay, and read only on the UNION_PAY
     * path.
     */
    @Autowired(name = "unionPayTN")
    lateinit var tn: String
    /**
     * Set by onPause and cleared by onResume or onLaunchMiniProgramResponse, so the mini program
     * path queries the order only when the user comes back to this page, not on the first onResume
     * after onCreate.
     */
    var isPauseThisPage = false

    /**
     * 预约小程序支付回调
     */
    @Autowired(name = "orderId")
    lateinit var orderId: String

    /**
     * This and appPath are handed to openZhaoShangWxMini to open the mini program.
     */
    @Autowired(name = "appId")
    lateinit var appId :String

    @Autowired(name = "appPath")
    lateinit var appPath :String

    /**
     * Chooses which status query onResume runs: WebService when true, ReserverService otherwise.
     */
    private  var isYjdzOrder = false
    /**
     * Built during construction, so it posts to the main thread and onPayResult runs there even
     * though aliPay works on a background thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = PayResult(msg!!.obj as Map<String, String>)
            val resultInfo = payResult.result
            val resultStatus = payResult.resultStatus
            // Alipay's resultStatus codes map to the shared status words; any code not listed
            // becomes "error".
            val finalResultStatus = when (resultStatus) {
                "9000" -> "success"
                "4000" -> "fail"
                "6001" -> "cancel"
                else -> "error"
            }
            onPayResult(finalResultStatus)
        }
    }

    private fun aliPay() {
        // payV2 blocks until Alipay returns, so it runs on a new thread and posts its result map
        // to mHandler.
        Thread(Runnable {
            val alipay = PayTask(this@PayProxyActivity)
            val result: Map<String, String> = alipay.payV2(aliPayOrder, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }).start()
    }
    private fun isWxAppInstalledAndSupported(): Boolean {
       return WechatHelper.instance.isWxAppInstalledAndSupported()
    }

    private fun weChatPay() {
        // If WeChat is missing, the activity finishes without setResult, so the caller gets
        // RESULT_CANCELED with no payStatus.
        if (isWxAppInstalledAndSupported()) {
            val request = PayReq().apply {
                appId = wechatPay.appId
                partnerId = wechatPay.partnerId
                prepayId = wechatPay.prepayId
                packageValue = wechatPay.packageValue
                nonceStr = wechatPay.nonceStr
                timeStamp = wechatPay.timeStamp
                sign = wechatPay.sign
            }
            // Registered before wxPay so that this activity receives onPayResponse; onDestroy
            // removes it again.
            WechatPayManager.setCallback(this)
            WechatPayManager.wxPay(request)
            isOpenWeChat = true
        } else {
            showToast("请安装微信后再支付")
            finish()
        }
    }

    /**预约小程序支付回调结果查询**/
    private fun initYjdzOrderStatus(callBack: (String) -> Unit) {
       // Delivers on the main thread: tradeStatus 1 gives "success", any other value gives
       // "cancel", and a network error gives "fail". If isOK is false, callBack is not called.
       val getPayResultObservable =  WebService.instance.queryPayOrderStatus(orderId)
        getPayResultObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<HttpResultV2<YjdzOrderResult>> {
                override fun onSubscribe(d: Disposable) { }

                override fun onNext(tHttpResultV2: HttpResultV2<YjdzOrderResult>) {
                    if (tHttpResultV2.isOK()){
                        val orderResult = tHttpResultV2.data!!
                        val orderStatus  = if (orderResult.getTradeStatus()==1) "success" else "cancel"
                        callBack(orderStatus)
                    }
                }

                override fun onError(e: Throwable) {
                    callBack("fail")
                }

                override fun onComplete() { }
            })
    }

    private fun unionPay() {
        try {
            // Without the UnionPay wallet the caller gets "NO_INSTALL". When the wallet is
            // present, its outcome arrives later in onActivityResult.
            val isInstall = UPPayAssistEx.checkWalletInstalled(this)
            if (isInstall) {
                // 参数1：当前Activity实例
                // 参数2：tn值
                UPPayAssistEx.startPay(this, null, null, tn, "00")
                LogUtils.d("pay_debug", "unionPay--->tn:$tn")
            } else {
                onPayResult("NO_INSTALL")
            }
        } catch (e: Exception) {
            LogUtils.d("pay_debug", "unionPay--->e:$e")
        }

    }

    /**显示招行小程序**/
    private fun zhaoShangWeChatPay() {
        // Registered so that onLaunchMiniProgramResponse can deliver the mini program's payment
        // outcome.
        WechatPayManager.setCallback(this)
        var appId = appId
        var path = appPath
        val service = ServiceFactory.get().getThirdPartyService() as ThirdPartyService
        service.openZhaoShangWxMini(appId, path)
    }


    /**
     * All outcomes, including fail and cancel, are returned with RESULT_OK, so callers must read
     * the "payStatus" extra to learn the result.
     */
    private fun onPayResult(result: String) {
        val intentResult = Intent()
        intentResult.putExtra("payStatus", result)
        setResult(RESULT_OK, intentResult)
        finish()
    }

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = "pay_proxy_activity"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent leaves the activity open. Otherwise the "pay_result" value is matched
        // case-insensitively, so "SUCCESS" gives "success" and any unknown value gives an empty
        // status.
        if (null != data) {
            val bundle = data.extras
            val str = bundle?.getString("pay_result")

            val responsePayResult = if ("success".equals(str, ignoreCase = true)) "success" else if ("fail".equals(str, ignoreCase = true)) "fail" else if ("cancel".equals(str, ignoreCase = true)) "cancel" else ""
            onPayResult(responsePayResult)
        }
    }

    override fun onAuthResponse(resp: Map<String?, Any?>?) {
        super<WechatCallback>.onAuthResponse(resp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the when, because payWay and the order fields are filled
        // here.
        ARouter.getInstance().inject(this)
        when (payWay) {
            WECHAT -> weChatPay()
            ALI -> aliPay()
            UNION_PAY -> unionPay()
            ZHAOSHANGWECHAT ->zhaoShangWeChatPay()
        }
        // Read after the flow starts, which is enough because only onResume uses it, and that runs
        // after onCreate.
        isYjdzOrder = getBooleanExtra("isYjdzOrder",false)
    }

    override fun onDestroy() {
        // Removes the callback only for the two ways that registered one.
        when (payWay) {
             WECHAT -> WechatPayManager.removeCallback(this)
            ZHAOSHANGWECHAT ->WechatPayManager.removeCallback(this)
        }
        super.onDestroy()
    }

    override fun onLaunchMiniProgramResponse(resp: Map<String?, Any?>?) {
        // The outcome comes from a substring of extMsg: "requestPayment:ok" gives "success",
        // "requestPayment:fail cancel" gives "cancel", and anything else gives "error".
        if (resp != null && resp.containsKey("extMsg")) {
            // Cleared so that the onResume following the return from WeChat does not also query
            // the order status.
            isPauseThisPage = false
            var msg: String = resp["extMsg"].toString()
            wxPayStatus = when {
                msg.contains("requestPayment:fail cancel") -> {
                    "cancel"
                }
                msg.contains("requestPayment:ok") -> {
                    "success"
                }
                else -> {
                    "error"
                }
            }
            onPayResult(wxPayStatus)
        }
    }

    override fun onPause() {
        super.onPause()
        isPauseThisPage = true
    }

    override fun onPayResponse(resp: Map<String?, Any?>) {
        // errCode must be present and numeric, or parseInt throws. The codes map as 0 to success,
        // -1 to fail, -2 to cancel, and any other code to error.
        val status = Integer.parseInt(resp?.get("errCode").toString())
        when (status) {
            0 -> {
                wxPayStatus = "success"
            }
            -1 -> {
                wxPayStatus = "fail"
            }
            -2 -> {
                wxPayStatus = "cancel"
            }
            else -> {
                wxPayStatus = "error"
            }
        }
        LogUtils.log(
            Log.DEBUG,
            LogUtils.TAG,
            "wxPayCallback === " + Integer.parseInt(resp["errCode"].toString())
        )
        onPayResult(wxPayStatus)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "PayProxyActivity === onResume ==== " + wxPayStatus)
        // Example: the mini program opens, onPause sets the flag, the user returns, and this
        // branch clears the flag and asks the server for the order status once.
        if (payWay == ZHAOSHANGWECHAT ) { //小程序预约支付回调
            if (isPauseThisPage){//小程序预约
                isPauseThisPage = false
                if (isYjdzOrder){
                    initYjdzOrderStatus { status->
                        applyYjdzPayResult(status)
                    }
                }else{
                    val reserverService = ServiceFactory.get().getReserverService() as ReserverService
                    reserverService.getOrderPayResult(orderId) {status ->
                        applyPayResult(status)
                    }
                }
            }
        }
    }

    /**预约小程序支付回调**/
    private fun applyYjdzPayResult(status: String) {
        // Stored before returning, so wxPayStatus holds the final status.
        wxPayStatus = status
        onPayResult(wxPayStatus)
    }
    /**预约小程序支付回调**/
    private fun applyPayResult(orderPayResult: String) {
        wxPayStatus = orderPayResult
        onPayResult(wxPayStatus)
    }

    override fun onShareResponse(resp: Map<String?, Any?>?) {
        super<WechatCallback>.onShareResponse(resp)
    }

    companion object {
        /**
         * The payWay values matched in onCreate and onDestroy. SDK_PAY_FLAG tags Alipay messages,
         * but handleMessage does not check it.
         */
        val ALI = 1
        val WECHAT = 2
        val UNION_PAY = 14
        val ZHAOSHANGWECHAT = 18
        private val SDK_PAY_FLAG = 1
    }
}
