/*
 * When ARouter runs inject on a PrivateCourseIntroActivity, this fetches the SerializationService
 * and parses the intent's "args" string extra into a Map<String, Any> for the activity's args
 * field; if no service is found, args stays unset.
 */
package com.calderio.home.ui.guidance.privateCourse

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * AROUTER自动注解
 */
class `PrivateCourseIntroActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject gets any other target type.
        val substitute = target as PrivateCourseIntroActivity
        if (serializationService != null) {
            substitute.args =  serializationService!!.parseObject(substitute.intent.getStringExtra("args"), object : TypeWrapper<Map<String, Any>>(){}.type)
        }
    }
}
