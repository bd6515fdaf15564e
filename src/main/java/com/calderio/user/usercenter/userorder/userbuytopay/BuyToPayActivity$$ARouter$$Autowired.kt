/*
 * Injects routing extras into BuyToPayActivity: when ARouter calls inject, flag takes the intent's
 * "flag" string extra, or keeps its current value if that extra is absent. The target must be a
 * BuyToPayActivity, or the cast fails.
 */
package com.calderio.user.usercenter.userorder.userbuytopay

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BuyToPayActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BuyToPayActivity
        substitute.flag = substitute.intent.getStringExtra("flag") ?: substitute.flag
    }
}
