/*
 * Fills cityId and expectId of a ChooseCourseTypeActivity from its intent's string extras of the
 * same names. A missing extra leaves the field null, and any other target type throws
 * ClassCastException.
 */
package com.calderio.home.ui.guidance.chooseCourseType

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChooseCourseTypeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChooseCourseTypeActivity
        substitute.cityId = substitute.intent.getStringExtra("cityId")
        substitute.expectId = substitute.intent.getStringExtra("expectId")


    }
}
