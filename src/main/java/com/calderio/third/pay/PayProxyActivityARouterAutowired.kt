package com.calderio.third.pay

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.calderio.componentservice.third.WechatPay
import com.alibaba.android.arouter.launcher.ARouter

class `PayProxyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any ) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = `object` as PayProxyActivity
        // The current payWay is the fallback, so a missing extra keeps 0, which matches no branch
        // in onCreate.
        // Read through BaseActivity, so the module route's params (ThirdAppModule) are seen as well.
        substitute.payWay = substitute.getIntExtra("payWay",
                substitute.payWay
         )
        // Missing extras leave the lateinit properties uninitialized
        substitute.intent.getStringExtra("aliPayOrder")?.let { substitute.aliPayOrder = it }
        // Without a SerializationService the wechat extra is never parsed and wechatPay stays
        // uninitialized, so reading it in weChatPay throws.
        if (null != serializationService) {
            serializationService!!.parseObject<WechatPay>(substitute.intent.getStringExtra("wechat"),
                object : TypeWrapper<WechatPay?>() {}.type
             )?.let { substitute.wechatPay = it }
        }
        // The extra key unionPayTN fills the property tn.
        substitute.intent.getStringExtra("unionPayTN")?.let { substitute.tn = it }
        substitute.intent.getStringExtra("orderId")?.let { substitute.orderId = it }
        substitute.intent.getStringExtra("appId")?.let { substitute.appId = it }
        substitute.intent.getStringExtra("appPath")?.let { substitute.appPath = it }
    }
}
