/*
 * Fills LazyHelperIntroActivity.args by reading the intent's "args" string extra and parsing it
 * into a Map<String, Any> through ARouter's SerializationService. ARouter.inject calls it on the
 * activity.
 */
package com.calderio.home.ui.guidance.helper

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LazyHelperIntroActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LazyHelperIntroActivity
        // When no serialization service is registered, args is not set.
        if(serializationService!=null) {
            substitute.args = serializationService!!.parseObject(
                substitute.intent.getStringExtra("args"),
                object : TypeWrapper<Map<String, *>>() {}.type) as Map<String, Any> 
        }
    }
}
