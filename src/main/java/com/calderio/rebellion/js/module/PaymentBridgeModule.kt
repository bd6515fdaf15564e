/*
 * Validates payment requests from page script and hands them to rebellionImp: payment opens a
 * checkout page with the whole request object, and onNativePayAction starts a payment on the
 * platform named by payPlatform. Required keys are checked one at a time in a fixed order. The
 * first key that is missing or has the wrong type is reported through consoleLog, and nothing else
 * happens. onNativePayAction stores backMethodHandler in payMethodHandler before the
 * platform-specific checks run.
 */
package com.calderio.rebellion.js.module

import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.RebellionJsImp
import org.json.JSONObject

class PaymentBridgeModule(view: BaseRebellionView, imp: RebellionJsImp) : BridgeModule(view, imp) {

    /**
     * 收银台
     * @param param orderNum：订单号
     *              orderName：商品名称
     *              price：订单金额
     *              costBalance：余额抵扣
     *              remainingSeconds：订单有效时间（秒）
     *              type：订单类型 Int
     */
    fun payment(param: Any?) {
        // Each else branch pairs with the check at the same depth, so only the first failing key
        // is reported, in the order orderNum, orderName, price, costBalance, remainingSeconds,
        // type.
        if (param is JSONObject) {
            val paymentData: JSONObject = param

            // Only remainingSeconds and type are checked to be Int; price and costBalance only
            // need to be present. The object is forwarded unchanged, extra keys included, so
            // remainingSeconds given as the string "900" stops at its check even when every other
            // key is valid.
            if (paymentData.has("orderNum")) {
                if (paymentData.has("orderName")) {
                    if (paymentData.has("price")) {
                        if (paymentData.has("costBalance")) {
                            if (paymentData.has("remainingSeconds") && paymentData.get("remainingSeconds") is Int) {
                                if (paymentData.has("type") && paymentData.get("type") is Int) {
                                    rebellionImp.goPaymentPage(paymentData)
                                } else {
                                    consoleLog("payment() -> 缺少参数/参数类型错误  type: Int")
                                    println(Unit)
                                }
                            } else {
                                consoleLog("payment() -> 缺少参数/参数类型错误  remainingSeconds: Int")
                                println(Unit)
                            }
                        } else {
                            consoleLog("payment() -> 缺少参数/参数类型错误 costBalance: Double")
                            println(Unit)
                        }
                    } else {
                        consoleLog("payment() -> 缺少参数/参数类型错误 price: Double")
                        println(Unit)
                    }
                } else {
                    consoleLog("payment() -> 缺少参数 orderName")
                    println(Unit)
                }
            } else {
                consoleLog("payment() -> 缺少参数 orderNum")
                println(Unit)
            }
        } else {
            consoleLog("payment() -> 参数需要是个对象")
            println(Unit)
        }
    }

    /**
     * Set from backMethodHandler by every onNativePayAction call that has both payPlatform and
     * backMethodHandler, even when the platform data then fails validation or payPlatform matches
     * no branch. It therefore holds the handler name from the latest such call, and starts as
     * null.
     */
    var payMethodHandler: String? = null
    /**
     * 直接调起支付
     */
    fun onNativePayAction(param: Any?) {
        if (param is JSONObject) {
            val onNativePayData: JSONObject = param
            // payPlatform is checked before backMethodHandler, so a call missing both logs only
            // the payPlatform message.
            if (onNativePayData.has("payPlatform")) {
                if (onNativePayData.has("backMethodHandler")) {
                    payMethodHandler = onNativePayData.getString("backMethodHandler")
                    val payPlatform = onNativePayData.getString("payPlatform")
                    // payPlatform is matched exactly against four strings. Any other value,
                    // including a change of letter case, matches no branch, so no payment starts
                    // and nothing is logged.
                    when (payPlatform) {
                        "toAliPay" -> {
                            if (onNativePayData.has("aliPayOrder")) {
                                // aliPayOrder is read with getString and passed on with no other
                                // check.
                                val aliPayOrder = onNativePayData.getString("aliPayOrder")
                                rebellionImp.toAliPay(aliPayOrder)
                            } else {
                                consoleLog("onNativePayAction() -> 缺少参数 aliPayOrder: 阿里支付订单号")
                                println(Unit)
                            }
                        }
                        "toWxPay" -> {  //微信
                            // wxPayObj must be a nested JSON object, not JSON text in a string.
                            // Its keys are checked for presence only, in the order partnerId,
                            // prepayId, nonceStr, timeStamp, sign. The whole object, extra keys
                            // included, then goes to toWxPay rather than the separate values.
                            if (onNativePayData.has("wxPayObj") && onNativePayData.get("wxPayObj") is JSONObject) {
                                val wxPayObj = onNativePayData.getJSONObject("wxPayObj") // 微信支付参数对象
                                if (wxPayObj.has("partnerId")) {
                                    // Either spelling of the prepay id passes; neither is renamed
                                    // here before the object is forwarded.
                                    if (wxPayObj.has("prepayId") || wxPayObj.has("prePayId")) {
                                        if (wxPayObj.has("nonceStr")) {
                                            if (wxPayObj.has("timeStamp")) {
                                                if (wxPayObj.has("sign")) {
                                                    rebellionImp.toWxPay(wxPayObj)
                                                } else {
                                                    consoleLog("onNativePayAction() -> 缺少参数 微信支付 sign")
                                                    println(Unit)
                                                }
                                            } else {
                                                consoleLog("onNativePayAction() -> 缺少参数 微信支付 timeStamp")
                                                println(Unit)
                                            }
                                        } else {
                                            consoleLog("onNativePayAction() -> 缺少参数 微信支付 nonceStr")
                                            println(Unit)
                                        }
                                    } else {
                                        consoleLog("onNativePayAction() -> 缺少参数 微信支付 prepayId")
                                        println(Unit)
                                    }
                                } else {
                                    consoleLog("onNativePayAction() -> 缺少参数 微信支付 partnerId")
                                    println(Unit)
                                }
                            } else {
                                consoleLog("onNativePayAction() -> 缺少参数/参数类型错误 微信支付 wxPAyObj")
                                println(Unit)
                            }
                        }
                        "toUnionPay" -> {
                            // unionPayTN is read as a string; this platform requires no other key.
                            if (onNativePayData.has("unionPayTN")) {
                                val unionPayTN = onNativePayData.getString("unionPayTN")
                                rebellionImp.toUnionPay(unionPayTN)
                            } else {
                                consoleLog("onNativePayAction() -> 请添加参数 unionPayTN: 云支付订单TN")
                                println(Unit)
                            }
                        }
                        "toZhaoShangMini" -> { //招行小程序支付
                            // zsPayObj must be a nested JSON object holding six required keys,
                            // checked in the nesting order below. Their values are read with
                            // getString and passed by position to toZhaoShangMiniPay, so the
                            // argument order of that call must match its parameters.
                            if (onNativePayData.has("zsPayObj") && onNativePayData.get("zsPayObj") is JSONObject) {
                                val zsPayObj = onNativePayData.getJSONObject("zsPayObj")
                                // A missing key is reported by name in the matching else branch
                                // and stops the call before any value is read.
                                if (zsPayObj.has("cmbOrderId")) {
                                    if (zsPayObj.has("orderId")) {
                                        if (zsPayObj.has("merId")) {
                                            if (zsPayObj.has("encryptedTradeInfo")) {
                                                if (zsPayObj.has("encryptedCmbOrderId")) {
                                                    if (zsPayObj.has("cmbMiniAppId")) {
                                                        // isYjdzOrder is optional and counts only as a JSON
                                                        // Boolean: a missing key and the string "true" both
                                                        // give false.
                                                        val isYjdzOrder = if (zsPayObj.has("isYjdzOrder") && zsPayObj.get("isYjdzOrder") is Boolean)
                                                            zsPayObj.getBoolean("isYjdzOrder") else false

                                                        val cmbOrderId = zsPayObj.getString("cmbOrderId")
                                                        val orderId = zsPayObj.getString("orderId")
                                                        val merId = zsPayObj.getString("merId")
                                                        val encryptedTradeInfo = zsPayObj.getString("encryptedTradeInfo")
                                                        val encryptedCmbOrderId = zsPayObj.getString("encryptedCmbOrderId")
                                                        val cmbMiniAppId = zsPayObj.getString("cmbMiniAppId")

                                                        rebellionImp.toZhaoShangMiniPay(cmbOrderId, orderId, merId, encryptedTradeInfo, encryptedCmbOrderId, cmbMiniAppId, isYjdzOrder);
                                                    } else {
                                                        consoleLog("onNativePayAction() -> 缺少参数 招商小程序 cmbMiniAppId")
                                                        println(Unit)
                                                    }
                                                } else {
                                                    consoleLog("onNativePayAction() -> 缺少参数 招商小程序 encryptedCmbOrderId")
                                                    println(Unit)
                                                }
                                            } else {
                                                consoleLog("onNativePayAction() -> 缺少参数 招商小程序 encryptedTradeInfo")
                                                println(Unit)
                                            }
                                        } else {
                                            consoleLog("onNativePayAction() -> 缺少参数 招商小程序 merId")
                                            println(Unit)
                                        }
                                    } else {
                                        consoleLog("onNativePayAction() -> 缺少参数 招商小程序 orderId")
                                        println(Unit)

                                    }
                                } else {
                                    consoleLog("onNativePayAction() -> 缺少参数 招商小程序 cmbOrderId")
                                    println(Unit)
                                }
                            } else {
                                consoleLog("onNativePayAction() -> 缺少参数/参数类型错误 招商小程序 zsPayObj")
                                println(Unit)
                            }
                        }
                    }
                } else {
                    consoleLog("onNativePayAction() -> 缺少参数 backMethodHandler: 支付结果返回回调方法名称")
                    println(Unit)
                }
            } else {
                consoleLog("onNativePayAction() -> 缺少参数 payPlatform: \"toAliPay\"-阿里支付  \"toWxPay\"-微信支付  \"toUnionPay\"-云闪付")
                println(Unit)
            }
        } else {
            consoleLog("onNativePayAction() -> 参数需要是个对象")
            println(Unit)
        }
    }

}
