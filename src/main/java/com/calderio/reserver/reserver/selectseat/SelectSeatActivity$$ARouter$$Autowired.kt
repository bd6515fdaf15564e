/*
 * Copies the route's intent extras into a SelectSeatActivity when ARouter.inject is called on it.
 */
package com.calderio.reserver.reserver.selectseat

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.calderio.componentservice.reserver.SmallGroupDance
import com.alibaba.android.arouter.launcher.ARouter

open class `SelectSeatActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any other target type throws ClassCastException.
        val substitute = target as SelectSeatActivity

        // Without a serialization service, groupDance keeps its current value. Otherwise the
        // course extra is parsed as JSON.
        if (null != serializationService) {
            substitute.groupDance = serializationService!!.parseObject<SmallGroupDance>(
                    substitute.intent.getStringExtra("course"),
                    object : TypeWrapper<SmallGroupDance>() {}.type
            )
        }

        substitute.selectSeatName = substitute.intent.getStringExtra("selectSeatName")

        // A missing courseId keeps the field's current value, which is 0 by default. The string
        // extras become null when they are absent.
        substitute.courseId = substitute.intent.getIntExtra("courseId", substitute.courseId)

        substitute.courseTime = substitute.intent.getStringExtra("courseTime")

    }
}
