/*
 * Copies the "cityId" string extra from a GuidanceActivity's intent into its cityId field when
 * ARouter injects into it. A missing extra leaves null, and any other object fails the cast.
 */
package com.calderio.home.ui.guidance

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GuidanceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = `object` as GuidanceActivity

        substitute.cityId = substitute.intent.getStringExtra("cityId")
    }
}
